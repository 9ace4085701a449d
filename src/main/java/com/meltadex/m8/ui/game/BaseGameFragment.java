/*
 * Shared base for game screens that show a game view, keep a score, play sounds and talk to the
 * device through the BleClient singleton. Subclasses supply the view through createGameView, which
 * initView stores. initData calls gameView.setCallback, so initView must have run first. Starting
 * sends command 12288 with 1 and sets isPlaying. It may also start DataCollectRunnable, which
 * feeds seek-bar values to the client until isPlaying turns false. Pause and destroy send 12288
 * with 0. onDestroy removes the listener that initData registered.
 */
package com.meltadex.m8.ui.game;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.meltadex.m8.R;
import com.meltadex.m8.helper.DataCollectHelper;
import com.meltadex.m8.view.dialog.GameChooseDialog;

import app.ui.common.ActionClickListener;
import app.ui.common.BaseFragment;
import ui.dialog.MediaDialog;
import ui.dialog.TwoButtonDialog;
import dialog.DialogDismissListener;
import dialog.GameRunnable;
import dialog.PlaybackController;
import dialog.GameCallback;

import app.listener.AssessResultListener;
import app.listener.DialogClickListener;
import app.listener.MessageListener;
import app.media.AudioPlayer;
import app.media.MediaCompletionListener;
import app.media.TimeUtils;
import ble.protocol.BleClient;
import ble.protocol.MessageHandler;
import app.util.AppUtils;
import app.util.SessionStore;

public abstract class BaseGameFragment<T extends PlaybackController> extends BaseFragment {

    @BindView(R.id.tv_mode)
    public TextView tvMode;
    @BindView(R.id.tv_score)
    public TextView tvScore;
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    @BindView(R.id.seekBar_imitate)
    public SeekBar seekBarImitate;
    @BindView(R.id.countdown_time)
    public TextView tvCountdown;
    @BindView(R.id.btn_start)
    public Button btnStart;

    /**
     * Set in initView from createGameView. Most uses null-check it.
     */
    public T gameView;

    // 分数
    public int score = 0;

    /**
     * volatile because DataCollectRunnable reads isPlaying on its own thread and stops looping
     * once it is false.
     */
    public volatile boolean isPlaying = false;
    public volatile boolean isPaused = false;

    /**
     * 5*60*1000 + 30*1000 = 330000 ms, i.e. 5 min 30 s, the same value the start button sets.
     */
    public int totalTime = 5 * 60 * 1000 + 30 * 1000;

    public MediaDialog loadingDialog;
    public GameChooseDialog chooseDialog;

    public BleClient gameManager;
    public DataCollectHelper dataCollectHelper = new DataCollectHelper(DataCollectHelper.SceneType.GAME);

    public int soundId;
    public int streamId;
    public SoundPool soundPool;
    public Thread soundThread;

    /**
     * updateLocation divides 0 to levelMax into thirds. With 30, the cut points are 10 and 20.
     */
    public int levelMax = 30;

    public static final int defaultMode = 0;

    @Override
    public void initData() {
        gameManager = BleClient.SingletonHolder.instance;
        gameListener = new MessageListener(this);
        gameManager.packetListeners.add(gameListener);

        // Runs GameRunnable with code 0 after 1000 ms on this thread's looper.
        new Handler().postDelayed(new GameRunnable(this, 0), 1000);

        // soundPool is created further down, so a score change before then still counts but plays
        // no sound. Each nonzero delta stops the previous effect stream before playing again, so
        // effects do not overlap. runOnUiThread keeps the text update on the main thread whichever
        // thread calls.
        gameView.setCallback(new ScoreReceiver() {
            @Override
            public void onScoreChanged(final int delta) {
                if (delta != 0) {
                    if (soundPool != null) {
                        if (streamId != 0) {
                            soundPool.stop(streamId);
                        }
                        streamId = soundPool.play(soundId, 1.0F, 1.0F, 1, 0, 1.0F);
                    }
                }
                score += delta;
                _mActivity.runOnUiThread(() -> tvScore.setText(String.valueOf(score)));
            }
        });
        // Background music starts from SoundDelayThread after 2 s, unless the thread is
        // interrupted first.
        if (soundThread == null) {
            soundThread = new SoundDelayThread();
            soundThread.start();
        }
        // Up to 100 simultaneous streams on the music stream. soundId is what onScoreChanged
        // plays.
        soundPool = new SoundPool(100, AudioManager.STREAM_MUSIC, 0);
        soundId = soundPool.load(getContext(), R.raw.effect, 1);

        loadingDialog = new MediaDialog(_mActivity);
    }

    @Override
    public void initView(View view) {
        gameView = createGameView();
        tvScore.setText(String.valueOf(score));
        tvMode.setText(String.format(getString(R.string.game_mode), getString(R.string.hard_mode)));
        chooseDialog = new GameChooseDialog(_mActivity);
        chooseDialog.setCanceledOnTouchOutside(false);
        chooseDialog.selectMode(1);
        chooseDialog.setConfirmClickListener(new ActionClickListener(this));
        chooseDialog.show();
        // The seek bar, and the data collection started with the game, are both used only when
        // SessionStore.initialized is true.
        if (SessionStore.initialized) {
            seekBarImitate.setVisibility(View.VISIBLE);
            seekBarImitate.setMax(AppUtils.isHardwareVersionAtLeast("1.0.0.0") ? 100 : 512);
        }
    }

    @OnClick({R.id.tv_mode, R.id.btn_start, R.id.btn_pause})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_mode:
                if (isPlaying) {
                    break;
                }
                if (!chooseDialog.isShowing()) {
                    chooseDialog.show();
                }
                break;
            case R.id.btn_start:
                // From idle, this sets a 330 s countdown, sends 12288 with 1, clears
                // gameManager.enabled and marks the game playing. Once playing, the same button
                // toggles pause instead.
                if (!isPlaying) {
                    btnStart.setBackgroundResource(R.drawable.pause);
                    tvCountdown.setText(TimeUtils.formatMillis(330 * 1000));
                    totalTime = 330 * 1000;
                    gameManager.sendCommand((short) 12288, (short) 1);
                    gameManager.enabled = false;
                    isPlaying = true;
                    isPaused = false;
                    if (soundThread != null) {
                        // An interrupt during SoundDelayThread's 2 s sleep throws, which is
                        // caught, so the background music does not start once a game has begun.
                        soundThread.interrupt();
                    }
                    loadingDialog.showDialog(getString(R.string.collecting_data), false);

                    if (SessionStore.initialized) {
                        new Thread(new DataCollectRunnable()).start();
                    }
                    AudioPlayer.playResource(gameView.getTestMedia(), false, new AssessResultListener(this));
                } else {
                    toggleStart();
                }
                break;
            case R.id.btn_pause:
                if (!isPlaying) {
                    break;
                }
                // The pause button ends the game: it sends 12288 with 0, clears isPlaying and runs
                // endGame.
                gameManager.sendCommand((short) 12288, (short) 0);
                isPlaying = false;
                endGame();
                break;
        }
    }

    /**
     * Decides from gameView.isPlaying(), not from isPaused, then sets the icon, the view and
     * isPaused together.
     */
    public final void toggleStart() {
        if (!gameView.isPlaying()) {
            btnStart.setBackgroundResource(R.drawable.pause);
            gameView.setPause(false);
            isPaused = false;
        } else {
            btnStart.setBackgroundResource(R.drawable.start);
            gameView.setPause(true);
            isPaused = true;
        }
    }

    /**
     * Maps a reading to one of three view positions. With levelMax 30: r = 4 gives 0, r = 15 gives
     * 50, and r = 25 gives 100.
     */
    public final void updateLocation(float r) {
        if (gameView != null) {
            if (r < levelMax / 3.0F) {
                gameView.setLocation(0);
            } else if (r < 2 * levelMax / 3.0F) {
                gameView.setLocation(50);
            } else {
                gameView.setLocation(100);
            }
        }
    }

    public abstract T createGameView();

    @OnLongClick({R.id.countdown_time})
    public void onLongClick() {
        tvTip.setVisibility(tvTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick({R.id.iv_return})
    public void onReturnClick() {
        // Pauses a running game while the give-up dialog is open.
        if (isPlaying && !isPaused) {
            toggleStart();
        }
        TwoButtonDialog dialog = new TwoButtonDialog(_mActivity,
                getString(R.string.give_up_game), "",
                getString(R.string.confirm), getString(R.string.cancel)
        );
        dialog.setConfirmClickListener(new DialogClickListener(this, dialog));
        dialog.setCancelClickListener(new DialogDismissListener(dialog, 0));
        dialog.show();
    }

    /**
     * Runs once. It skips the music if interrupted before starting, and any exception during the
     * sleep or playback is swallowed.
     */
    public static class SoundDelayThread extends Thread {
        @Override
        public void run() {
            if (!Thread.interrupted()) {
                try {
                    Thread.sleep(2 * 1000);
                    AudioPlayer.playResource(R.raw.game_back, true, MediaCompletionListener.pauseListener);
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Resets the view first. If the view still reports playing and the fragment is shown, it posts
     * GameRunnable codes 3 and 5. Otherwise it clears isPlaying, interrupts a live countdownThread
     * and posts code 5.
     */
    public void endGame() {
        if (gameView != null) {
            gameView.reset();
        }
        // 游戏测试结束
        if (gameView != null && gameView.isPlaying()) {
            if (isAdded() && isVisible()) {
                _mActivity.runOnUiThread(new GameRunnable(this, 3));

                _mActivity.runOnUiThread(new GameRunnable(this, 5));
            }
        } else {
            isPlaying = false;
            if (countdownThread != null && countdownThread.isAlive()) {
                countdownThread.interrupt();
            }
            if (countdownThread != null && countdownThread.isAlive()) {
                countdownThread.interrupt();
            }

            _mActivity.runOnUiThread(new GameRunnable(this, 5));
        }
    }

    /**
     * Does nothing when the fragment is not visible. Otherwise it clears both flags, zeroes the
     * score, posts GameRunnable code 4, stops and drops countdownThread, and pauses the view.
     */
    public final void resetGame() {
        if (!isVisible()) {
            return;
        }
        isPlaying = false;
        isPaused = false;

        score = 0;
        _mActivity.runOnUiThread(new GameRunnable(this, 4));

        if (countdownThread != null) {
            countdownThread.interrupt();
            countdownThread = null;
        }
        if (gameView != null) {
            gameView.setPause(true);
        }
    }

    /**
     * Loops while isPlaying. Each pass waits 100 ms on newer hardware or 10 ms on older, builds a
     * packet from the seek-bar progress and passes it to gameManager.dispatchBytes. An interrupted
     * sleep is printed and the loop carries on.
     */
    public class DataCollectRunnable implements Runnable {

        /**
         * Evaluated once, when the runnable is created at game start.
         */
        public boolean useNewAlgorithm = AppUtils.isHardwareVersionAtLeast("1.0.0.0");

        @Override
        public void run() {
            while (isPlaying) {
                try {
                    Thread.sleep(useNewAlgorithm ? 100 : 10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                gameManager.dispatchBytes(dataCollectHelper.buildPacket(
                        useNewAlgorithm ? DataCollectHelper.DataType.NEW : DataCollectHelper.DataType.OLD,
                        seekBarImitate.getProgress()
                ));
            }
        }
    }

    /**
     * Clears isPlaying first so the collection loop exits. It then sends 12288 with 0 and 21778
     * with 11, sets enabled back to true and removes the listener added in initData. Audio is
     * released last.
     */
    @Override
    public void onDestroy() {
        isPlaying = false;
        if (gameView != null) {
            gameView.stop();
        }
        if (gameManager != null) {
            gameManager.sendCommand((short) 12288, (short) 0);
            gameManager.sendCommand((short) 21778, (short) 11);
            gameManager.enabled = true;
            gameManager.packetListeners.remove(gameListener);
        }
        if (soundThread != null) {
            soundThread.interrupt();
            soundThread = null;
        }
        if (soundPool != null) {
            soundPool.stop(streamId);
            soundPool.release();
        }
        AudioPlayer.stop();
        super.onDestroy();
    }

    /**
     * The fragment's score callback. The game views reach the fragment through it, and nothing is
     * done when a view finishes.
     */
    public abstract class ScoreReceiver implements GameCallback {
        public final BaseGameFragment<T> fragment = BaseGameFragment.this;

        @Override
        public void onFinish() {
        }
    }

    /**
     * Registered in initData and removed in onDestroy, so the same instance must stay in this
     * field in between.
     */
    public MessageHandler gameListener;
    /**
     * endGame and resetGame interrupt this thread, and resetGame also sets it to null.
     */
    public Thread countdownThread;
    public Runnable tickRunnable = new GameRunnable(this, 1);
}
