/*
 * Shows a customer-service screen whose telephone row opens the dialer with a fixed number filled
 * in, and whose return button goes back.
 */
package com.meltadex.m8.ui.settings;

import android.content.Intent;
import android.net.Uri;

import butterknife.OnClick;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;

/**
 * 客服界面Activity
 */
public class FeedbackActivity extends BaseActivity {

    public static final int DEFAULT_VALUE = 0;

    @Override
    public void initView() {
        super.initView();
    }

    @OnClick({R.id.llt_telephone})
    public void onClick() {
        // ACTION_DIAL only fills in the dialer, so the user still confirms the call and no call
        // permission is needed.
        Intent phoneIntent = new Intent(Intent.ACTION_DIAL);
        Uri uri = Uri.parse("tel:" + 5550100100L);
        phoneIntent.setData(uri);
        startActivity(phoneIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback;
    }

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        super.onBackPressedSupport();
    }
}
