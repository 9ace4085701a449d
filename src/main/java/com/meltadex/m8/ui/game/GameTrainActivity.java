/*
 * Hosts one game full screen and keeps the display awake. The "game" extra picks
 * CatchFishGameFragment for 0 or BearFruitGameFragment for 1, and the choice is loaded into
 * R.id.container. As a CustomAdapt, the activity asks the screen-adapt library to size its layout
 * against 375 dp.
 */
package com.meltadex.m8.ui.game;

import android.view.WindowManager;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;

import me.jessyan.autosize.internal.CustomAdapt;

public class GameTrainActivity extends BaseActivity implements CustomAdapt {
    @Override
    public void initView() {
        super.initView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // When the extra is missing it defaults to 0, so the fish game loads. Any value other than
        // 0 or 1 leaves the container empty.
        int game = getIntent().getIntExtra("game", 0);
        if (game == 0) {
            loadRootFragment(R.id.container, new CatchFishGameFragment());
        } else if (game == 1) {
            loadRootFragment(R.id.container, new BearFruitGameFragment());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game;
    }

    @Override
    public float getSizeInDp() {
        return 375;
    }

    @Override
    public boolean isBaseOnWidth() {
        // Because this returns false, the 375 dp from getSizeInDp is measured along the screen
        // height, not the width.
        return false;
    }
}
