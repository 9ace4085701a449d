/*
 * Runs the steps of a timed game for a BaseGameFragment, chosen by kind. Kind 0 sends two commands
 * to the game manager. Kind 1 is the game-clock loop, which sleeps and posts UI work back through
 * the fragment's activity. Kinds 2 to 4 update the countdown, the start button and the scoreboard,
 * and any other kind shows the final score in a CounterDialog and resets the game. The loop and
 * these UI tasks share the fragment's isPlaying, isPaused, totalTime and score fields.
 */
package dialog;

import android.app.Dialog;

import com.meltadex.m8.R;
import com.meltadex.m8.ui.game.BaseGameFragment;

import app.media.TimeUtils;
import ui.dialog.CounterDialog;

public final class GameRunnable implements Runnable {

    public final int kind;
    public final BaseGameFragment fragment;


    @Override
    public final void run() {
        switch (kind) {
            case 0:
                fragment.gameManager.sendCommand((short) 16640,
                        (short) 90);
                fragment.gameManager.sendCommand((short) 12288,
                        (short) 0);
                break;
            case 1:
                // Each pass sleeps 500 ms. While isPaused is set, the pass skips the countdown, so
                // paused time is not taken off totalTime.
                while (fragment.isPlaying) {
                    // 暂停时等待
                    if (fragment.isPaused) {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // A null tvCountdown ends the loop without ending the game.
                    if (fragment.tvCountdown == null) {
                        break;
                    }
                    // totalTime is in milliseconds. Starting from 330000, it takes 660 unpaused
                    // ticks, five and a half minutes, to reach 0, and each remaining value is
                    // redrawn by a posted kind 2 task.
                    fragment.totalTime -= 500;
                    if (fragment.totalTime > 0) {
                        fragment._mActivity.runOnUiThread(new GameRunnable(fragment, 2));
                    } else { // 停止游戏
                        // isPlaying is cleared first so the loop stops. Then the same (12288, 0)
                        // command as kind 0 is sent, and the manager is marked stopped before the
                        // reset, which the score dialog (kind 5) does once it has read the score.
                        fragment.isPlaying = false;
                        fragment.endGame();
                        fragment.gameManager.sendCommand((short) 12288,
                                (short) 0);
                        fragment.gameManager.enabled = true;
                        break;
                    }
                }
                break;
            case 2:
                if (fragment.tvCountdown != null) {
                    fragment.tvCountdown.setText(TimeUtils.formatMillis(fragment.totalTime));
                }
                break;
            case 3:
                fragment.btnStart.setBackground(fragment.getResources().getDrawable(R.drawable.btn_play_start));
                break;
            case 4:
                if (fragment.tvScore != null) {
                    fragment.tvScore.setText(String.valueOf(fragment.score));
                }
                if (fragment.tvTip != null) {
                    fragment.tvTip.setText("");
                }
                if (fragment.tvCountdown != null) {
                    // Restores the full 330000 ms clock on screen and in totalTime, but only when
                    // tvCountdown exists.
                    fragment.tvCountdown.setText(TimeUtils.formatMillis(330000));
                    fragment.totalTime = 330000;
                }
                if (fragment.btnStart != null) {
                    fragment.btnStart.setBackground(fragment.getResources().getDrawable(R.drawable.btn_play_start));
                }
                break;

            default:
                // The dialog is shown only while the activity is not finishing, but resetGame runs
                // either way, after the score has been passed to the dialog.
                Dialog dialog = new CounterDialog(fragment._mActivity, fragment.score);
                if (!fragment._mActivity.isFinishing()) {
                    dialog.show();
                }
                fragment.resetGame();

                break;

        }
    }

    public GameRunnable(final BaseGameFragment fragment, final int kind) {
        this.kind = kind;

        // Every kind stores the same fragment. Kinds 1 and 5 take the default branch, which keeps
        // the final field assigned on every path.
        switch (kind) {
            case 0:
                this.fragment = fragment;
                break;
            case 2:
                this.fragment = fragment;
                break;
            case 3:
                this.fragment = fragment;
                break;
            case 4:
                this.fragment = fragment;
                break;
            default:
                this.fragment = fragment;
                break;
        }
    }
}
