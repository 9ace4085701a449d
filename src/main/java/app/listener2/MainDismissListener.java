/*
 * Dismiss listener for main-screen dialogs. Kind 0 cancels the app download when its dialog
 * closes, if a download manager exists; any other kind closes and clears the main dialog.
 */
package app.listener2;

import android.content.DialogInterface;

import com.azhon.appupdate.manager.DownloadManager;
import com.meltadex.m8.ui.main.MainActivity;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final MainActivity activity;

    public MainDismissListener(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 0:
                DownloadManager downloadManager = this.activity.downloadManager;
                if (downloadManager != null) {
                    downloadManager.cancel();
                    return;
                }
                return;
            default:
                MainActivity mainActivity = this.activity;
                mainActivity.dialog.dismiss();
                // Clearing the field makes MainClickListener's tip button skip showing this dialog
                // later, because it checks for null first.
                mainActivity.dialog = null;
                return;
        }
    }
}
