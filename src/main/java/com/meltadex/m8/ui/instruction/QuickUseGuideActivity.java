/*
 * Shows one guide picture and a return button. The bitmap is decoded on a new thread so a large
 * resource does not block the main thread. The result is passed back with runOnUiThread, because a
 * view may only be changed on the main thread.
 */
package com.meltadex.m8.ui.instruction;

import android.widget.ImageView;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import butterknife.BindView;
import butterknife.OnClick;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;

public class QuickUseGuideActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.img_guide)
    public ImageView imgGuide;

    @Override
    public void initView() {
        super.initView();
        // The guide picture is decoded off the main thread
        new Thread(() -> {
            Bitmap guide = BitmapFactory.decodeResource(getResources(), R.drawable.quick_use_guide);
            runOnUiThread(() -> imgGuide.setImageBitmap(guide));
        }).start();
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_quick_use_guide;
    }

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        super.onBackPressedSupport();
    }


}
