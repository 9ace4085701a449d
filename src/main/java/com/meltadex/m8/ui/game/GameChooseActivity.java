/*
 * Shows two game buttons and a return button. Each game button opens GameTrainActivity with an
 * integer "game" extra of 0 or 1, and that activity reads the extra to pick which game fragment to
 * load. The generated view binding connects the clicks to the handlers.
 */
package com.meltadex.m8.ui.game;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;

public class GameChooseActivity extends BaseActivity {
    public static final int DEFAULT_INDEX = 0;

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_choose_game;
    }

    /**
     * Both game buttons share this handler, and it tells them apart by view id. Any other id
     * matches no case and does nothing.
     */
    @OnClick({R.id.btn_game_zero, R.id.btn_game_one})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_game_zero:
                Intent intent0 = new Intent(GameChooseActivity.this, GameTrainActivity.class);
                intent0.putExtra("game", 0);
                startActivity(intent0);
                break;

            case R.id.btn_game_one:
                Intent intent1 = new Intent(GameChooseActivity.this, GameTrainActivity.class);
                intent1.putExtra("game", 1);
                startActivity(intent1);
                break;
        }
    }

    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        super.onBackPressedSupport();
    }

}
