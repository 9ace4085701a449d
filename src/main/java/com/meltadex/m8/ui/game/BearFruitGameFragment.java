/*
 * Game screen whose game view is the BearFruitSurfaceView bound from its own layout. initData only
 * defers to the base class.
 */
package com.meltadex.m8.ui.game;

import butterknife.BindView;

import com.meltadex.m8.R;
import com.meltadex.m8.view.game.BearFruitSurfaceView;

import dialog.PlaybackController;

public class BearFruitGameFragment extends BaseGameFragment {

    @BindView(R.id.sv_bear_fruit)
    public BearFruitSurfaceView fruitSurfaceView;

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public PlaybackController createGameView() {
        return fruitSurfaceView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_bear_fruite;
    }
}
