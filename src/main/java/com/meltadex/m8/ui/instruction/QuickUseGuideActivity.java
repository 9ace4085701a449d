package com.meltadex.m8.ui.instruction;

import android.widget.ImageView;

import androidx.appcompat.widget.a_2;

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
        new Thread(new a_2(QuickUseGuideActivity.this)).start();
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
