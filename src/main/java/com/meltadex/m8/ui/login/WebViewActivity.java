/*
 * Shows a titled page loaded from a URL in a WebView, with a return button. start packs title and
 * url into the Intent under the keys "title" and "url", and initView reads the same keys back, so
 * the two must stay in step. initView writes to tvTitle and webView, so it must run after the
 * views are bound.
 */
package com.meltadex.m8.ui.login;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;

public class WebViewActivity extends BaseActivity {

    public String title, url;

    public static void start(Context context, String title, String url) {
        Intent starter = new Intent(context, WebViewActivity.class);
        starter.putExtra("title", title);
        starter.putExtra("url", url);
        context.startActivity(starter);
    }

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.wb_webview)
    public WebView webView;

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        // Back navigation is delegated to the base class's onBackPressedSupport.
        super.onBackPressedSupport();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        super.initView();
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tvTitle.setText(title);
        WebSettings settings = webView.getSettings();
        // Every load bypasses the cache, and both pinch zoom and the built-in zoom controls are
        // enabled.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
    }
}
