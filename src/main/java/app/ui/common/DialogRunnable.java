/*
 * Runs dialog actions for an activity and is meant to be posted with runOnUiThread. Type 0 shows
 * the loading dialog kept in deviceHelper, creating it on first use. Type 1 dismisses that dialog.
 * Any other type dismisses stateHelper.
 */
package app.ui.common;

import com.meltadex.m8.base.BaseActivity;

import ui.dialog.LoadingDialog;

public final class DialogRunnable implements Runnable {

    public final int type;
    public final BaseActivity activity;

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Creating the dialog lazily means one LoadingDialog instance is reused for the
                // whole activity.
                if (activity.deviceHelper == null) {
                    activity.deviceHelper = new LoadingDialog(activity);
                }
                activity.deviceHelper.show();
                break;

            case 1:
                // The null and isShowing checks cover a dialog that was never created or is
                // already closed.
                if (activity.deviceHelper != null && activity.deviceHelper.isShowing()) {
                    activity.deviceHelper.dismiss();
                }
                break;

            default:
                if (activity.stateHelper != null && activity.stateHelper.isShowing()) {
                    activity.stateHelper.dismiss();
                }
                break;
        }
    }

    /**
     * Both branches assign the same activity, so every type stores the activity it is given.
     */
    public DialogRunnable(BaseActivity baseActivity, int type) {
        this.type = type;
        switch (type) {
            default:
                activity = baseActivity;
                break;

            case 1:
                activity = baseActivity;
                break;
        }
    }
}
