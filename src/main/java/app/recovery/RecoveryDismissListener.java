/*
 * When media playback finishes, closes the dialog that showed it and then moves the recovery
 * screen to stage 0 through showStage.
 */
package app.recovery;

import android.media.MediaPlayer;

import com.meltadex.m8.ui.recovery.RecoveryActivity;

import ui.dialog.MediaDialog;

public final class RecoveryDismissListener implements MediaPlayer.OnCompletionListener {
    public final RecoveryActivity activity;
    public final MediaDialog dialog;

    public RecoveryDismissListener(RecoveryActivity activity, MediaDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        dialog.dismiss();
        activity.showStage(0);
    }
}
