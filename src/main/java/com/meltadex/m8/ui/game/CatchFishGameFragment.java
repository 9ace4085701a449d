/*
 * Game screen whose game view is the CatchFishSurfaceView bound from its layout. Everything else
 * comes from the base class.
 */
package com.meltadex.m8.ui.game;

import butterknife.BindView;

import com.meltadex.m8.R;
import com.meltadex.m8.view.game.CatchFishSurfaceView;

import dialog.PlaybackController;

public class CatchFishGameFragment extends BaseGameFragment {

    @BindView(R.id.sv_catch_fish)
    public CatchFishSurfaceView catchFishSurfaceView;

    @Override
    public PlaybackController createGameView() {
        return catchFishSurfaceView;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_game_catch_fish;
    }
}
