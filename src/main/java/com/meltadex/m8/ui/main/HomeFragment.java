/*
 * Home screen with four entry buttons that open the assessment, recovery, training and game
 * screens. Each click proceeds only if SessionStore.initialized is true or the BleClient singleton
 * reports isConnected2. Otherwise a toast asks the user to select a device and nothing opens. The
 * game button is hidden at view setup when isConnected2 is false.
 */
package com.meltadex.m8.ui.main;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import app.ui.common.BaseFragment;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.assess.AssessActivity;
import com.meltadex.m8.ui.game.GameChooseActivity;
import com.meltadex.m8.ui.recovery.RecoveryChooseActivity;
import com.meltadex.m8.ui.train.TrainChooseActivity;

import app.util.AppUtils;
import app.util.SessionStore;

import ble.protocol.BleClient;

public class HomeFragment extends BaseFragment {

    @OnClick({R.id.btn_assess, R.id.btn_recovery, R.id.btn_train, R.id.btn_game})
    public void onClick(View v) {
        // With initialized false and no connection, the toast shows and the method returns; if
        // either is true, the switch runs.
        if (!SessionStore.initialized && !BleClient.SingletonHolder.instance.isConnected2()) {
            AppUtils.showToast(getString(R.string.select_device_notify));
            return;
        }
        switch (v.getId()) {
            case R.id.btn_assess:
                _mActivity.startActivity(new Intent(_mActivity, AssessActivity.class));
                break;
            case R.id.btn_recovery:
                RecoveryChooseActivity.start(_mActivity, true);
                break;
            case R.id.btn_train:
                _mActivity.startActivity(new Intent(_mActivity, TrainChooseActivity.class));
                break;
            case R.id.btn_game:
                _mActivity.startActivity(new Intent(_mActivity, GameChooseActivity.class));
                break;
        }
    }

    @BindView(R.id.btn_game)
    public View btnGame;


    @Override
    public int getLayoutId() {
        return R.layout.fm_home;
    }

    @Override
    public void initView(View view) {
        // This check runs once per view setup, and nothing in this class shows the button again.
        if (!BleClient.SingletonHolder.instance.isConnected2()) {
            btnGame.setVisibility(View.GONE);
        }
    }

}
