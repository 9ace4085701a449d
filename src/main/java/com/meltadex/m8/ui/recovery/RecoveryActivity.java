/*
 * Runs one recovery course session against a device through the shared BleClient. In a setup phase
 * the user steps through the course's stages and picks a seek-bar intensity for each stage's
 * frequencies. Start then sends mode and remaining time, runs startTask, and lets the +/- buttons
 * change the live intensity. Every device change is a sendCommand call with a short code and a
 * value. A MessageListener is registered on the client in initView and removed in onDestroy, held
 * buttons repeat through a single-thread executor that polls pressReleased and pressTime, and
 * stopping with trained time uploads a TrainRecord whose result returns to showUploadResult.
 */
package com.meltadex.m8.ui.recovery;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTouch;

import app.ui.common.Releasable;

import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;
import com.meltadex.m8.bean.RecoveryCourse;
import com.meltadex.m8.bean.TrainRecord;

import app.listener.ConfirmClickListener;
import app.listener.MessageListener;

import app.recovery.RecoveryDismissListener;
import app.recovery.RecoveryProgressTask;
import app.recovery.RecoveryTask;

import app.train.TrainUploadPresenter;
import app.train.TrainUploadPresenterImpl;
import app.train.TrainUploadView;

import app.media.AudioPlayer;
import app.media.TimeUtils;

import app.util.AppUtils;
import app.util.SessionStore;

import ble.protocol.BleClient;
import ble.protocol.MessageHandler;

import dialog.DialogDismissListener;

import ui.dialog.MediaDialog;
import ui.dialog.TwoButtonDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecoveryActivity extends BaseMvpActivity<TrainUploadPresenter> implements TrainUploadView {

    @BindView(R.id.layout_setting)
    public View layoutSetting;
    @BindView(R.id.seek_bar)
    public SeekBar seekBar;
    @BindView(R.id.tv_pre_stage)
    public TextView tvPreStage;
    @BindView(R.id.tv_pre_intensity)
    public TextView tvPreIntensity;
    @BindView(R.id.tv_pre_hz)
    public TextView tvPreHz;
    @BindView(R.id.btn_next)
    public Button btnNext;
    @BindView(R.id.tv_course_name)
    public TextView tvCourseName;
    @BindView(R.id.tv_time)
    public TextView tvTime;
    @BindView(R.id.tv_intensity)
    public TextView tvIntensity;
    @BindView(R.id.img_work)
    public ImageView imgWork;
    @BindView(R.id.btn_minus5)
    public Button btnMinus5;
    @BindView(R.id.btn_minus1)
    public Button btnMinus1;
    @BindView(R.id.btn_plus1)
    public Button btnPlus1;
    @BindView(R.id.btn_plus5)
    public Button btnPlus5;
    @BindView(R.id.tv_hz)
    public TextView tvHz;
    @BindView(R.id.tv_us)
    public TextView tvUs;
    @BindView(R.id.btn_start)
    public Button btnStart;

    // command codes sent to the device: 21776 intensity, 21778 mode, 21780 remaining time, 21792 frequency
    public BleClient deviceManager;
    /**
     * Maps a stage's frequencies joined by commas, for example "10,20", to the intensity chosen
     * for them; btn_next stores the seek-bar value here and adjustIntensity overwrites every key
     * that lists the frequency shown in tvHz.
     */
    public Map<String, Integer> intensityByHz = new HashMap<>();
    private static final int ZERO_VALUE = 0;
    public RecoveryCourse course;
    public boolean stageActive = false;
    public int stageIndex = ZERO_VALUE;
    /**
     * Live intensity, kept within 0..60 by adjustIntensity; resuming from pause resends this value
     * to the device.
     */
    public int intensity = ZERO_VALUE;
    /**
     * Seconds trained in the session; a value above zero when stopTraining runs produces an
     * uploaded TrainRecord, after which it is reset to zero.
     */
    public int trainedSeconds = ZERO_VALUE;
    public boolean training;
    public boolean paused;
    /**
     * Set when initData finds a nonzero "work_intensity" extra; back then reopens the course
     * chooser instead of the normal back handling.
     */
    public boolean resumedFromRecord;
    /**
     * Each executor has one thread, so its tasks run one after another; a new repeater waits in
     * the queue until the previous one sees pressReleased and exits.
     */
    public ExecutorService workAnimationExecutor = Executors.newSingleThreadExecutor();
    public ExecutorService trainExecutor = Executors.newSingleThreadExecutor();
    public ExecutorService repeatExecutor = Executors.newSingleThreadExecutor();
    /**
     * Shared between the touch handler and the repeater loops: a repeater keeps stepping until
     * ACTION_UP or ACTION_CANCEL sets this back to true.
     */
    public volatile boolean pressReleased = true;
    /**
     * Time of the latest accepted ACTION_DOWN in milliseconds, read by the repeaters and by
     * ACTION_UP to tell a tap from a hold.
     */
    public long pressTime = 0;
    public MessageHandler deviceListener;

    @Override
    public TrainUploadPresenter createPresenter() {
        return new TrainUploadPresenterImpl(this);
    }

    /**
     * Changes the live intensity by delta, from the UI thread or an IntensityRepeater thread. A
     * step is dropped when not training, when it would push past 0 or 60 from that edge, or while
     * paused unless it lowers the intensity or raises it from zero. Otherwise the sum is clamped:
     * 58 with +5 gives 60, and 3 with -5 gives 0.
     */
    public final void adjustIntensity(int delta) {
        int edge = intensity;
        boolean ignore = !training ||
                (edge == 0 && delta < ZERO_VALUE)
                || (edge == 60 && delta > ZERO_VALUE) ||
                (paused && !(delta < ZERO_VALUE || (edge == 0 && delta > ZERO_VALUE)));
        if (ignore) {
            return;
        }
        intensity = Math.max(0, Math.min(60, edge + delta));
        // The view update goes through runOnUiThread because this method also runs on
        // repeatExecutor's thread.
        runOnUiThread(new RecoveryTask(this, 2));
        // parseInt needs tvHz to hold a plain integer; otherwise NumberFormatException ends the
        // step before the device command is sent.
        int hz = Integer.parseInt(tvHz.getText().toString());
        // Keys are split on commas so the frequency matches whole: with tvHz 20, key "10,20" is
        // updated but "120" is not.
        for (String key : intensityByHz.keySet()) {
            String[] values = key.split(",");
            for (String value : values) {
                if (value.equals(String.valueOf(hz))) {
                    intensityByHz.put(key, intensity);
                }
            }
        }
        deviceManager.sendCommand((short) 21776, (short) intensity);
    }

    /**
     * Steps the setup seek bar by delta for the seek +/- buttons and their repeater. Steps past 0
     * or 60 at that edge are dropped, and the result is clamped to 1..60, so from 1 a step of -1
     * stays at 1 and from 58 a step of +5 gives 60. The progress is applied through
     * RecoveryProgressTask on the UI thread.
     */
    public final void adjustSeekBar(int delta) {
        if ((seekBar.getProgress() == 0 && delta < ZERO_VALUE)
                || (seekBar.getProgress() == 60 && delta > ZERO_VALUE)) {
            return;
        }
        int value = Math.max(1, Math.min(60, (seekBar.getProgress() + delta)));
        runOnUiThread(new RecoveryProgressTask(this, value, 0));
    }

    /**
     * Ends the session: clears the three state flags, zeroes intensity and remaining time on the
     * device, and uploads a record when trainedSeconds is positive. btnStart is null once the view
     * binding is cleared, and this early return then skips all of it.
     */
    public final void stopTraining() {
        if (btnStart == null) {
            return;
        }
        paused = false;
        training = false;
        stageActive = false;
        runOnUiThread(new RecoveryTask(this, 3));
        deviceManager.sendCommand((short) 21776, (short) ZERO_VALUE);
        deviceManager.sendCommand((short) 21780, (short) ZERO_VALUE);
        if (trainedSeconds > ZERO_VALUE) {
            TrainRecord record = new TrainRecord(ZERO_VALUE, SessionStore.currentUser.getUid(), course.getTrainId(), course.getTrainName(), TimeUtils.currentTimestamp(), trainedSeconds);
            refreshView();
            presenter.uploadRecord(record);
            // Reset after the upload call so a second stop does not send the same seconds again.
            trainedSeconds = ZERO_VALUE;
        }
    }

    public final void setWorkImageVisible(boolean visible) {
        imgWork.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows the stage with its zero-based index displayed one-based, so 0 shows as 1. It sends
     * that stage's first frequency to the device and resets the seek bar to 1; when that changes
     * the progress, the seek-bar listener sends intensity 1 as well. The stage must hold at least
     * one frequency, or get(0) throws.
     */
    public final void showStage(int stage) {
        tvPreStage.setText(String.format(getString(R.string.train_stage), stage + 1));
        stageIndex = stage;
        int hz = course.getHzList().get(stageIndex).get(0);
        tvPreHz.setText(String.valueOf(hz));
        deviceManager.sendCommand((short) 21792, (short) hz);
        seekBar.setProgress(1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recovery;
    }

    @Override
    public void showUploadResult(boolean success, TrainRecord record) {
        updateView();
        if (success) {
            AppUtils.showToast(getString(R.string.record_upload_success));
        } else {
            TwoButtonDialog dialog = new TwoButtonDialog(this, getString(R.string.record_upload_failed),
                    getString(R.string.train_record_not_saved),
                    getString(R.string.btn_notify_retry),
                    getString(R.string.btn_cancel));
            dialog.setConfirmClickListener(new ConfirmClickListener(this, dialog, record));
            dialog.setCancelClickListener(new DialogDismissListener(dialog, 5));
            dialog.show();
        }
    }

    @Override
    public void initView() {
        super.initView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        course = (RecoveryCourse) getIntent().getSerializableExtra("course");
        tvCourseName.setText(String.format(getString(R.string.train_name), course.getTrainName()));
        deviceManager = BleClient.SingletonHolder.instance;
        deviceListener = new MessageListener(this);
        deviceManager.packetListeners.add(deviceListener);
    }

    @Override
    public void onBackPressedSupport() {
        if (training) {
            AppUtils.showToast(getString(R.string.train_ongoing_exit));
        } else {
            if (resumedFromRecord) {
                RecoveryChooseActivity.start(this, false);
                finish();
            } else {
                super.onBackPressedSupport();
            }
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_start, R.id.btn_pause})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next: {
                // the stage's frequencies joined with "," are the key of its intensity
                List<Integer> hzValues = course.getHzList().get(stageIndex);
                String key;
                // A null or empty list gives an empty key, and the seek-bar value is still stored
                // under it.
                if (hzValues != null && hzValues.size() != 0) {
                    StringBuilder builder = new StringBuilder();
                    for (Integer hzValue : hzValues) {
                        builder.append(hzValue.intValue());
                        builder.append(",");
                    }
                    // The loop leaves a trailing comma: [10, 20] builds "10,20," and this removes
                    // the last comma to give "10,20".
                    builder.deleteCharAt(builder.lastIndexOf(","));
                    key = builder.toString();
                } else {
                    key = "";
                }
                intensityByHz.put(key, seekBar.getProgress());
                // Before the last stage the next one is shown; after it, the setup panel closes
                // and the device intensity drops to zero.
                if (stageIndex < course.getHzList().size() - 1) {
                    showStage(stageIndex + 1);
                } else {
                    imgWork.setVisibility(View.INVISIBLE);
                    stageActive = false;
                    layoutSetting.setVisibility(View.GONE);
                    deviceManager.sendCommand((short) 21776, (short) ZERO_VALUE);
                }
                break;
            }
            case R.id.btn_start:
                // The first press starts the session. The mode sent is the course id minus one,
                // and the remaining time is read back from tvTime, so a resumed session starts
                // from its restored time.
                if (!training) {
                    training = true;
                    btnStart.setText(getString(R.string.pause));
                    btnStart.setBackgroundResource(R.drawable.btn_pause_bg);
                    deviceManager.sendCommand((short) 21778, (short) (course.getTrainId() - 1));
                    deviceManager.sendCommand((short) 21780, (short) TimeUtils.parseMinutesSeconds(tvTime.getText().toString()));
                    // startTask runs only when SessionStore.initialized is set; otherwise only the
                    // commands above go out.
                    if (SessionStore.initialized) {
                        trainExecutor.execute(startTask);
                    }
                } else {
                    // While training, the same button either resumes from pause, resending the
                    // stored intensity, or stops.
                    if (paused) {
                        paused = false;
                        deviceManager.sendCommand((short) 21776, (short) intensity);
                        btnStart.setText(getString(R.string.pause));
                        btnStart.setBackgroundResource(R.drawable.btn_pause_bg);
                    } else {
                        stageActive = false;
                        setWorkImageVisible(false);
                        deviceManager.sendCommand((short) 21776, (short) ZERO_VALUE);
                        // Trained seconds are the course duration minus the remaining time parsed
                        // from tvTime: a duration of 1200 with 900 remaining gives 300.
                        trainedSeconds = (int) (course.getTrainDuration() - TimeUtils.parseMinutesSeconds(tvTime.getText().toString()));
                        stopTraining();
                    }
                }
                break;
            case R.id.btn_pause:
                // Pause applies only to a running, unpaused session; it zeroes the device
                // intensity but keeps the stored value for resume.
                if (training && !paused) {
                    paused = true;
                    stageActive = false;
                    setWorkImageVisible(false);
                    deviceManager.sendCommand((short) 21776, (short) ZERO_VALUE);
                    btnStart.setText(getString(R.string.start));
                    btnStart.setBackgroundResource(R.drawable.btn_start_bg);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Before unregistering, the device is sent mode 11 and remaining time 1800.
        if (deviceManager != null) {
            deviceManager.sendCommand((short) 21778, (short) 11);
            deviceManager.sendCommand((short) 21780, (short) 1800);
            deviceManager.packetListeners.remove(deviceListener);
        }
        // Their threads exit once the tasks under way end.
        workAnimationExecutor.shutdown();
        trainExecutor.shutdown();
        repeatExecutor.shutdown();
    }


    @OnClick(R.id.btn_return)
    public void onReturnClick() {
        onBackPressedSupport();
    }

    @OnTouch({R.id.btn_minus1_seek, R.id.btn_plus1_seek, R.id.btn_minus5, R.id.btn_minus1, R.id.btn_plus1, R.id.btn_plus5})
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A further ACTION_DOWN before release is ignored, so only one repeater is queued
                // per press.
                if (!pressReleased) break;
                pressTime = System.currentTimeMillis();
                pressReleased = false;
                if(repeatExecutor == null){
                    break;
                }
                view.setSelected(true);
                if (view.getId() == R.id.btn_minus1_seek) {
                    repeatExecutor.execute(new SeekBarRepeater(-1));
                } else if (view.getId() == R.id.btn_plus1_seek) {
                    repeatExecutor.execute(new SeekBarRepeater(1));
                } else if (view.getId() == R.id.btn_minus5) {
                    repeatExecutor.execute(new IntensityRepeater(-5));
                } else if (view.getId() == R.id.btn_minus1) {
                    repeatExecutor.execute(new IntensityRepeater(-1));
                } else if (view.getId() == R.id.btn_plus1) {
                    repeatExecutor.execute(new IntensityRepeater(1));
                } else if (view.getId() == R.id.btn_plus5) {
                    repeatExecutor.execute(new IntensityRepeater(5));
                }
                break;
            case MotionEvent.ACTION_UP:
                pressReleased = true;
                long duration = System.currentTimeMillis() - pressTime;
                view.setSelected(false);
                // A longer press was already stepped by the repeater, so no extra step is added.
                if (duration < 500) {
                    if (view.getId() == R.id.btn_minus1_seek) {
                        adjustSeekBar(-1);
                    } else if (view.getId() == R.id.btn_plus1_seek) {
                        adjustSeekBar(1);
                    } else if (view.getId() == R.id.btn_minus5) {
                        adjustIntensity(-5);
                    } else if (view.getId() == R.id.btn_minus1) {
                        adjustIntensity(-1);
                    } else if (view.getId() == R.id.btn_plus1) {
                        adjustIntensity(1);
                    } else if (view.getId() == R.id.btn_plus5) {
                        adjustIntensity(5);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A gesture the system takes away ends the press without a step.
                pressReleased = true;
                view.setSelected(false);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void initData() {
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Every progress change, whether from the user or from showStage and
                // adjustSeekBar, is sent to the device at once; Next stays disabled until a
                // progress above zero is seen.
                tvPreIntensity.setText(String.valueOf(progress));
                deviceManager.sendCommand((short) 21776, (short) progress);
                if (progress > ZERO_VALUE) {
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        int intent_intensity = getIntent().getIntExtra("work_intensity", ZERO_VALUE);
        if (intent_intensity != ZERO_VALUE) {
            resumedFromRecord = true;
            intensity = intent_intensity;
            tvTime.setText(TimeUtils.formatSeconds(getIntent().getIntExtra("work_time", ZERO_VALUE)));
            tvHz.setText(String.valueOf(getIntent().getIntExtra("work_hz", ZERO_VALUE)));
            deviceManager.sendCommand((short) 21776, (short) ZERO_VALUE);
            if (SessionStore.initialized) {
                trainExecutor.execute(startTask);
            }
        } else {
            tvTime.setText(TimeUtils.formatSeconds(course.getTrainDuration()));
        }
        // These run on both paths: the remaining time as now shown in tvTime, then mode 10, then
        // intensity 0.
        deviceManager.sendCommand((short) 21780, (short) TimeUtils.parseMinutesSeconds(tvTime.getText().toString()));
        deviceManager.sendCommand((short) 21778, (short) 10);
        deviceManager.sendCommand((short) 21776, (short) 0);
        // The key-points dialog is shown while the setup audio plays, and RecoveryDismissListener
        // is handed the dialog.
        MediaDialog dialog = new MediaDialog(this);
        dialog.showTitleAndMessage(getString(R.string.recovery_key_action), getString(R.string.recovery_action_key_point_description), true);
        AudioPlayer.playResource(AppUtils.getRawResourceId(this, "train_setting"), false, new RecoveryDismissListener(this, dialog));
    }

    /**
     * RecoveryTask is built with codes 0 and 1 for these two; startTask is the one run on
     * trainExecutor.
     */
    public final Runnable startTask = new RecoveryTask(this, 0);

    public final Runnable workAnimationTask = new RecoveryTask(this, 1);

    /**
     * Polls pressReleased without sleeping until 500 ms have passed since pressTime, then steps
     * every 60 ms until release. An exception from a step or from the sleep ends the loop
     * silently.
     */
    public class SeekBarRepeater implements Runnable {
        public final int delta;

        public SeekBarRepeater(int delta) {
            this.delta = delta;
        }

        @Override
        public void run() {
            try {
                while (!pressReleased) {
                    long elapsed = System.currentTimeMillis() - pressTime;
                    if (elapsed > 500) {
                        adjustSeekBar(delta);
                        Thread.sleep(60);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Same loop as SeekBarRepeater, but it steps the live intensity through adjustIntensity, which
     * applies its own limits to each step.
     */
    public class IntensityRepeater implements Runnable {
        public final int delta;

        public IntensityRepeater(int delta) {
            this.delta = delta;
        }

        @Override
        public void run() {
            try {
                while (!pressReleased) {
                    long elapsed = System.currentTimeMillis() - pressTime;
                    if (elapsed > 500) {
                        adjustIntensity(delta);
                        Thread.sleep(60);
                    }
                }
            } catch (Exception ignored) {
            }
        }
    }
}
