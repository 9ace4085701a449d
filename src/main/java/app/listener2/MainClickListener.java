/*
 * Click handler for two main-screen dialog buttons. Kind 0 closes the low-charge tip and brings up
 * the main dialog; any other kind sends a device command and closes the main dialog.
 */
package app.listener2;

import android.view.View;

import com.meltadex.m8.ui.main.MainActivity;

import java.util.Objects;

import app.util.SessionStore;

public final class MainClickListener implements View.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainClickListener(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                Objects.requireNonNull(mainActivity);
                // The tip is marked seen before it closes. The main dialog is shown only if
                // it exists and is not already showing.
                SessionStore.lowChargeTipSeen = true;
                mainActivity.tipDialog.dismiss();
                if (mainActivity.dialog != null && !mainActivity.dialog.isShowing()) {
                    mainActivity.dialog.show();
                    return;
                }
                return;
            default:
                MainActivity mainActivity2 = this.activity;
                // Sends the fixed command pair through the activity's BLE client, then dismisses
                // the dialog. This branch expects dialog to be non-null.
                mainActivity2.bleClient.sendCommand((short) 21776, (short) 0);
                mainActivity2.dialog.dismiss();
                return;
        }
    }
}
