/*
 * Runnable whose kind picks a deferred main-screen step: 0 makes the home fragment's game button
 * visible, and any other value shows the tip dialog.
 */
package app.listener2;

import android.view.View;

import com.meltadex.m8.ui.main.MainActivity;

public final class MainDelayedAction implements Runnable {
    public final int kind;
    public final MainActivity activity;

    public MainDelayedAction(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public final void run() {
        switch (this.kind) {
            case 0:
                this.activity.homeFragment.btnGame.setVisibility(View.VISIBLE);
                return;
            default:
                this.activity.tipDialog.show();
                return;
        }
    }
}
