/*
 * Applies one step to the recovery screen. Mode 0 sets the seek bar progress to step. Any other
 * mode shows the work frame numbered step in imgWork, if that view exists. RecoveryTask mode 1
 * posts this with steps cycling from 0 to 5.
 */
package app.recovery;

import android.widget.ImageView;

import com.meltadex.m8.ui.recovery.RecoveryActivity;

public final class RecoveryProgressTask implements Runnable {
    public final int mode;
    public final RecoveryActivity activity;
    public final int step;

    public RecoveryProgressTask(RecoveryActivity activity, int step, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.step = step;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                activity.seekBar.setProgress(step);
                return;
            default:
                ImageView imgWork = activity.imgWork;
                if (imgWork != null) {
                    // Frames are the drawables recovery_work_0 .. recovery_work_5
                    String name = "recovery_work_" + step;
                    // getIdentifier resolves the frame by name at run time, so each step needs a
                    // drawable of exactly that name.
                    imgWork.setImageResource(activity.getResources().getIdentifier(name, "drawable", activity.getPackageName()));
                }
                return;
        }
    }
}
