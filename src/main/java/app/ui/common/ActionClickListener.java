/*
 * Handles clicks with one listener class whose action depends on which constructor built it. Each
 * constructor stores a type code and the object to act on, and onClick switches on that code and
 * casts the target back to its class. Code 0 opens BleActivity from an activity if the phone
 * supports BLE, and otherwise shows a toast. Code 1 applies the game mode picked in a fragment's
 * choose dialog. Codes 2 and 3 dismiss a notice dialog or an update dialog.
 */
package app.ui.common;

import android.content.Intent;
import android.view.View;

import com.clj.fastble.BleManager;
import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseActivity;
import com.meltadex.m8.ui.ble.BleActivity;
import com.meltadex.m8.ui.game.BaseGameFragment;

import app.util.AppUtils;
import ui.dialog.NoticeDialog;
import ui.dialog.UpdateDialog;

import java.util.Objects;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Only the constructors set this code, which keeps it matched to the class of target, so the
     * casts in onClick succeed.
     */
    public final int type;
    public final Object target;

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                final BaseActivity baseActivity = (BaseActivity) target;
                Objects.requireNonNull(baseActivity);
                // BLE support is checked first, so BleActivity is only started on devices that
                // report support.
                if (!BleManager.getInstance().isSupportBle()) {
                    AppUtils.showToast(baseActivity.getResources().getString(R.string.error_ble_not_supported));
                } else {
                    baseActivity.startActivity(new Intent(baseActivity, BleActivity.class));
                }
                break;

            case 1:
                final BaseGameFragment baseGameFragment = (BaseGameFragment) target;
                // The selected index sets the maximum level: 0 gives 20, 1 gives 30 and 2 gives
                // 50. The label is built by putting the matching mode string into mode_fmt. Any
                // other index leaves levelMax and the label unchanged, but the dialog is still
                // dismissed.
                switch (baseGameFragment.chooseDialog.selectedIndex) {
                    case 0:
                        baseGameFragment.levelMax = 20;
                        baseGameFragment.tvMode.setText(String.format(baseGameFragment.getString(R.string.mode_fmt), baseGameFragment.getString(R.string.mode_0)));
                        break;
                    case 1:
                        baseGameFragment.levelMax = 30;
                        baseGameFragment.tvMode.setText(String.format(baseGameFragment.getString(R.string.mode_fmt), baseGameFragment.getString(R.string.mode_1)));
                        break;
                    case 2:
                        baseGameFragment.levelMax = 50;
                        baseGameFragment.tvMode.setText(String.format(baseGameFragment.getString(R.string.mode_fmt), baseGameFragment.getString(R.string.mode_2)));
                        break;
                }
                baseGameFragment.chooseDialog.dismiss();
                break;

            case 2:
                final NoticeDialog noticeDialog = (NoticeDialog) target;
                noticeDialog.dismiss();
                break;

            // The default branch covers type 3, which only the UpdateDialog constructor sets.
            default:
                final UpdateDialog updateDialog = (UpdateDialog) target;
                updateDialog.dismiss();
                break;
        }
    }



    public ActionClickListener(BaseActivity baseActivity) {
        type = 0;
        target = baseActivity;
    }

    public ActionClickListener(BaseGameFragment baseGameFragment) {
        type = 1;
        target = baseGameFragment;
    }

    public ActionClickListener(NoticeDialog noticeDialog) {
        type = 2;
        target = noticeDialog;
    }

    public ActionClickListener(UpdateDialog updateDialog) {
        type = 3;
        target = updateDialog;
    }
}
