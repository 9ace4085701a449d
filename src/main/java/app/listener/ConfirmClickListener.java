/*
 * Handles the confirm button of five dialogs. Each constructor fixes type so that onClick can cast
 * target, dialog and data back to the types it was built with. The assess, recovery and train
 * cases refresh the screen, close the dialog and upload the record through the target's presenter.
 * The update case starts an APK download, and the permission case reports back to a permission
 * listener.
 */
package app.listener;

import android.view.View;

import com.azhon.appupdate.manager.DownloadManager;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.bean.TrainRecord;
import com.meltadex.m8.bean.UpdateInfo;
import com.meltadex.m8.ui.assess.AssessActivity;
import com.meltadex.m8.ui.main.MainActivity;
import com.meltadex.m8.ui.recovery.RecoveryActivity;
import com.meltadex.m8.ui.train.TrainActivity;

import ui.dialog.TwoButtonDialog;
import ui.dialog.UpdateDialog;
import app.listener2.DownloadProgressListener;

public final class ConfirmClickListener implements View.OnClickListener {
    /**
     * These fields are held as Object and cast by type in onClick, so the constructors are the
     * only place that pairs a type with its argument types.
     */
    public final Object target;
    public final int type;
    public final Object data;
    public final Object dialog;

    public ConfirmClickListener(AssessActivity target, TwoButtonDialog dialog, AssessRecord data) {
        this.type = 0;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    public ConfirmClickListener(MainActivity target, UpdateDialog dialog, UpdateInfo data) {
        this.type = 1;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    public ConfirmClickListener(RecoveryActivity target, TwoButtonDialog dialog, TrainRecord data) {
        this.type = 2;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    public ConfirmClickListener(TrainActivity target, TwoButtonDialog dialog, TrainRecord data) {
        this.type = 3;
        this.target = target;
        this.dialog = dialog;
        this.data = data;
    }

    /**
     * Here data comes before dialog, unlike the argument order of the other four constructors.
     */
    public ConfirmClickListener(OnRequestPermissionListener target, String[] data, TwoButtonDialog dialog) {
        this.type = 4;
        this.target = target;
        this.data = data;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                AssessActivity target = (AssessActivity) this.target;
                TwoButtonDialog dialog = (TwoButtonDialog) this.dialog;
                AssessRecord data = (AssessRecord) this.data;
                // The view is refreshed and the dialog closed before the upload starts.
                target.refreshView();
                dialog.dismiss();
                target.presenter.uploadAssessRecord(data);
                return;
            }
            case 1: {
                MainActivity target = (MainActivity) this.target;
                UpdateDialog dialog = (UpdateDialog) this.dialog;
                UpdateInfo data = (UpdateInfo) this.data;
                DownloadProgressListener listener = new DownloadProgressListener(target, dialog);
                // The download starts only when no DownloadManager exists yet. A later click does
                // nothing and leaves the running download alone.
                if (target.downloadManager == null) {
                    // The builder takes the URL from UpdateInfo and reports progress to
                    // DownloadProgressListener, which is handed the same dialog.
                    target.downloadManager = new DownloadManager.Builder(target).apkName("m8.apk")
                            .smallIcon(2131689473)
                            .apkUrl(data.getDownLoadUrl())
                            .onDownloadListener(listener)
                            .build();
                    target.downloadManager.download();
                    // Once the download starts, the dialog's message is swapped for the progress
                    // bar and the dialog stays open.
                    dialog.messageView.setVisibility(View.GONE);
                    dialog.progressBar.setVisibility(View.VISIBLE);
                }
                return;
            }
            case 2: {
                RecoveryActivity target = (RecoveryActivity) this.target;
                TwoButtonDialog dialog = (TwoButtonDialog) this.dialog;
                TrainRecord data = (TrainRecord) this.data;
                // Same order as the assess case: refresh, close, then upload.
                target.refreshView();
                dialog.dismiss();
                target.presenter.uploadRecord(data);
                return;
            }
            case 3: {
                TrainActivity target = (TrainActivity) this.target;
                TwoButtonDialog dialog = (TwoButtonDialog) this.dialog;
                TrainRecord data = (TrainRecord) this.data;
                target.refreshView();
                dialog.dismiss();
                target.presenter.uploadRecord(data);
                return;
            }
            default: {
                OnRequestPermissionListener listener = (OnRequestPermissionListener) this.target;
                String[] permissions = (String[]) this.data;
                TwoButtonDialog dialog = (TwoButtonDialog) this.dialog;
                // The listener is called with false before the dialog is dismissed, the reverse of
                // the other cases.
                listener.onCall(permissions, false);
                dialog.dismiss();
            }
        }
    }
}
