/*
 * Runs a timed training session for one course. A setting panel first fixes the stimulus intensity
 * and a target band, then the course items play in turn while live samples are drawn and timed
 * against each item's length. Samples enter through addSample and land in sampleValues and
 * sessionValues. The course loop in CourseRunner polls sampleValues to know when an item has run
 * its full length. When SessionStore.initialized is set, SampleLoop also feeds the device client
 * packets built from the imitate slider. The flags training, paused and calibrating, the tick
 * counter and the sample lists are read and written from the UI thread and from worker threads.
 * playItem returns as soon as training is false, so startTraining must have set it first.
 * stopTraining resets everything and uploads a record only when at least one tick was counted.
 */
package com.meltadex.m8.ui.train;

import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.chart.ColoredLineChart;
import app.chart.SparkLineChart;
import app.listener.ConfirmClickListener;
import app.listener.MessageListener;
import app.listener.UiUpdateRunnable;
import app.media.AudioPlayer;
import app.media.TimeUtils;
import app.train.TrainChartTask;
import app.train.TrainCompletionListener;
import app.train.TrainStartTask;
import app.train.TrainTask;
import app.train.TrainUploadPresenter;
import app.train.TrainUploadPresenterImpl;
import app.train.TrainUploadView;
import app.ui.common.Releasable;
import app.util.AppUtils;
import app.util.SessionStore;
import ble.protocol.BleClient;
import ble.protocol.MessageHandler;
import dialog.DialogDismissListener;
import ui.dialog.MediaDialog;
import ui.dialog.TwoButtonDialog;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;
import com.meltadex.m8.bean.TrainCourse;
import com.meltadex.m8.bean.TrainCourseItem;
import com.meltadex.m8.bean.TrainRecord;
import com.meltadex.m8.helper.DataCollectHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 训练
 */
public class TrainActivity extends BaseMvpActivity<TrainUploadPresenter> implements TrainUploadView {

    @BindView(R.id.chart_preview)
    public LineChart chartPreview;//准备界面的曲线区域
    @BindView(R.id.chart_simple)
    public LineChart chartSimple;//训练界面的曲线区域
    @BindView(R.id.tv_current)
    public TextView tvCurrent;//训练界面-实时强度
    @BindView(R.id.tv_max)
    public TextView tvMax;//训练界面-历史最大强度
    @BindView(R.id.tv_remain_time)
    public TextView tvRemainTime;//训练界面-剩余时间
    @BindView(R.id.tv_tip)
    public TextView tvTip;//训练界面-提示文字
    @BindView(R.id.seekbar_imitate)
    public SeekBar seekBarImitate;//准备界面-模拟信号
    @BindView(R.id.btn_start)
    public Button btnStart;//训练界面-开始按钮
    @BindView(R.id.layout_setting)
    public View layoutSetting;//设置界面
    @BindView(R.id.tv_intensity)
    public TextView tvIntensity;//设置界面-当前强度
    @BindView(R.id.seekbar_intensity)
    public SeekBar seekBarIntensity;//设置界面-设置强度
    @BindView(R.id.tv_range)
    public TextView tvRange;//设置界面-区间显示
    @BindView(R.id.seekbar_range)
    public SeekBar seekBarRange;//设置界面-设置区间
    /**
     * Created in initView and reused for the setting prompt and the in-training message; onDestroy
     * dismisses it, so it must exist by then.
     */
    public MediaDialog loadingDialog;

    public boolean training = false;//是否正在训练中
    public boolean paused = false;//是否处在暂停状态
    public boolean calibrating = false;//是否处在校准中：仅用于训练界面
    /**
     * Starts true, and while it is true onClick ignores the start button entirely, including the
     * stop and resume paths.
     */
    public boolean locked = true;//是否处于锁定状态：用于防止连续按开始按钮
    public TrainCourse course;
    /**
     * Course duration times 2, e.g. a 1800 s course gives 3600; being static, it is shared by
     * every instance of the activity.
     */
    public static int totalDuration;//训练的总时长（半秒为单位）
    /**
     * Each of these executors has a single thread, so tasks given to one run one at a time in
     * submit order.
     */
    public ExecutorService taskExecutor = Executors.newSingleThreadExecutor();//线程池
    public ExecutorService samplingExecutor = Executors.newSingleThreadExecutor();//线程池：采样线程
    public ExecutorService playbackExecutor = Executors.newSingleThreadExecutor();//线程池
    public BleClient device;//肌电设备
    /**
     * Grows only when an item finishes (by its duration times 2) or jumps to totalDuration on
     * timeout, so a stop mid-item leaves that partial item out of the uploaded time.
     */
    public int elapsedTicks = 0;//已经经历的训练时长（半秒为单位）
    public DataCollectHelper dataCollector = new DataCollectHelper(DataCollectHelper.SceneType.ASSESS);//采样仿真器
    /**
     * Per-item buffer: playItem clears it when an item starts and uses its size as the item clock,
     * at pointsPerSecond samples per second; synchronized so appends in addSample and reads in
     * playItem and checkItem do not collide.
     */
    public List<Float> sampleValues = Collections.synchronizedList(new ArrayList<>());//当前训练项目的实时曲线数据
    /**
     * Holds every accepted sample of the whole session; startTraining and stopTraining both clear
     * it.
     */
    public List<Float> sessionValues = Collections.synchronizedList(new ArrayList<>());//本次训练的采样值序列
    public ColoredLineChart simpleChartHelper;
    public SparkLineChart previewChartHelper;
    public List<Float> cachedValues = new ArrayList<>();

    public MessageHandler deviceListener;//设备返回的数据包处理器
    /**
     * Taken from the intensity slider on confirm, just before the slider is zeroed, and sent again
     * after a triggered item.
     */
    public int lastIntensity = 0;//上次的刺激强度，用于发送刺激的间隙时间恢复强度
    /**
     * Set to 10 in initView; every sample index and time check multiplies or divides by it, e.g. a
     * 10 s item ends after 101 samples.
     */
    public int pointsPerSecond;
    public int maxIntensity;
    public int baseRange = 25;//底线
    /**
     * Always baseRange plus the range slider progress; the band runs from rangeMin to rangeMin +
     * rangeWidth, e.g. progress 10 gives 35 to 55.
     */
    public int rangeMin = 25;//区间左轴
    public int rangeWidth = 20;//区间宽度
    public int rangeSpan = 20;
    /**
     * Wraps modulo the item count, so a 3-item course plays 0, 1, 2, 0, ... until time runs out.
     */
    public int itemIndex = 0;//训练项目序号：循环递增
    public Runnable refreshRunnable = new TrainTask(this, 1);
    public int counter;//校准倒计时（秒）

    @Override
    public int getLayoutId() {
        return R.layout.activity_train;
    }

    @Override
    public TrainUploadPresenter createPresenter() {
        return new TrainUploadPresenterImpl(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared before the executors are shut down, so SampleLoop's while test fails once its
        // interrupted sleep returns.
        training = false;
        if (device != null) {
            device.sendCommand((short) 12288, (short) 0);//发送停止指令
            device.sendCommand((short) 21778, (short) 11);
            device.enabled = true;//恢复数据注入
            device.packetListeners.remove(deviceListener);
        }
        AudioPlayer.stop();//停止播放提示语音
        loadingDialog.dismiss();
        // Interrupting the workers ends a calibration countdown before its register writes.
        taskExecutor.shutdownNow();
        samplingExecutor.shutdownNow();
        playbackExecutor.shutdownNow();
    }

    @Override
    public void initView() {
        super.initView();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);//保持屏幕常亮

        // Set before the chart helper below is built, since that helper takes it as its last
        // argument.
        pointsPerSecond = 10;

        tvRange.setText(String.format(getString(R.string.format_range),rangeMin,rangeMin + rangeWidth));

        // The course comes from the intent extra named course, which TrainChooseActivity fills;
        // without it course.getTrainDuration() below throws.
        course = (TrainCourse) getIntent().getSerializableExtra("course");
        AppUtils.setupTrainCourseItems(course);
        totalDuration = course.getTrainDuration() * 2;
        // The label shows seconds, so the tick count is halved back: 3600 ticks display 1800 s.
        tvRemainTime.setText(TimeUtils.formatSeconds(totalDuration / 2));
        simpleChartHelper = new ColoredLineChart(chartSimple,100,10,11,10,pointsPerSecond);
        previewChartHelper = new SparkLineChart(chartPreview,100,10);
        loadingDialog = new MediaDialog(this);

        //刺激强度的控制
        seekBarIntensity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvIntensity.setText(String.valueOf(progress));
                device.sendCommand((short) 21776,(short)progress);//发送刺激强度
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        //刺激区间的控制
        seekBarRange.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // E.g. progress 10 gives rangeMin 35 and a displayed band of 35 to 55.
                rangeMin = baseRange + progress;
                tvRange.setText(String.format(getString(R.string.format_range),rangeMin,rangeMin + rangeWidth));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        // The imitate slider is shown, with range 0 to 100, only under this flag; startTraining
        // uses the same flag to launch SampleLoop, which reads this slider.
        if (SessionStore.initialized) {
            seekBarImitate.setVisibility(View.VISIBLE);

            AppUtils.isHardwareVersionAtLeast("1.0.0.0");
            seekBarImitate.setMax(100);
        }
    }

    @Override
    public void initData() {
        UUID uuid = BleClient.SERVICE_UUID;
        device = BleClient.SingletonHolder.instance;
        deviceListener = new MessageListener(this);
        // Registered here and removed in onDestroy; the first TrainTask runs one second later
        // through a Handler on the current thread's looper.
        device.packetListeners.add(deviceListener);

        new Handler().postDelayed(new TrainTask(this, 0), 1000);
    }

    //点击事件
    @OnClick({R.id.btn_start, R.id.btn_stop, R.id.btn_confirm, R.id.btn_decrease, R.id.btn_increase})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_start:
                if (locked) return;//过渡阶段锁定点击

                // Before training, course type 0 starts at once; any other type first shows the
                // setting panel, and btn_confirm then starts the session.
                if (!training) {
                    if (course.getTrainType() == 0){
                        startTraining();
                    }else {
                        layoutSetting.setVisibility(View.VISIBLE);
                        loadingDialog.showTitleAndMessage(getString(R.string.setting_intensity_title),
                                getString(R.string.setting_intensity_content),true);
                        AudioPlayer.playResource(
                                AppUtils.getRawResourceId(this,"train_setting"),false,
                                new TrainCompletionListener(this,0));//播放指令语音
                    }
                } else {
                    if (paused) {//开始
                        paused = false;//继续训练
                        btnStart.setText(getString(R.string.text_train_stop));
                        btnStart.setBackgroundResource(R.drawable.btn_train_stop);
                    } else {//停止
                        // Clearing training first makes the playItem and SampleLoop loops exit;
                        // stopTraining clears it again, resets the buffers and uploads.
                        training = false;
                        device.sendCommand((short) 12288,(short) 0);//发送停止指令
                        device.enabled = true;//恢复数据注入
                        stopTraining();
                    }
                }
                break;
            case R.id.btn_stop://暂停
                // Pausing only sets the flag: addSample then drops samples, so playItem's wait
                // loop stalls and the countdown holds still.
                paused = true;
                btnStart.setText(getString(R.string.text_train_continue));
                btnStart.setBackgroundResource(R.drawable.btn_train_continue);
                break;
            case R.id.btn_decrease:
                adjustIntensity(-1);
                break;
            case R.id.btn_increase:
                adjustIntensity(1);
                break;
            case R.id.btn_confirm:
                // The intensity is saved before zeroing because the zeroing fires the listener
                // that sends 0 to the device.
                lastIntensity = seekBarIntensity.getProgress();
                seekBarIntensity.setProgress(0);//先置零，训练中再恢复为设定的强度
                layoutSetting.setVisibility(View.GONE);
                if (course.getTrainType() == 1) {
                    for (TrainCourseItem item : course.getItemList()){
                        if(item.getType() == 2) {
                            List<List<Entry>> baseLineList = item.getBaseLineList();
                            baseLineList.get(0).get(1).setY(rangeMin + rangeWidth);
                            baseLineList.get(0).get(2).setY(rangeMin + rangeWidth);
                            baseLineList.get(1).get(1).setY(rangeMin);
                            baseLineList.get(1).get(2).setY(rangeMin);
                            baseLineList.get(2).get(1).setY(rangeMin);
                            baseLineList.get(2).get(2).setY(rangeMin);
                        }
                    }
                }else if (course.getTrainType() == 2) {
                    for (TrainCourseItem item : course.getItemList()){
                        if(item.getType() == 3) {
                            List<List<Entry>> baseLineList = item.getBaseLineList();
                            baseLineList.get(0).get(1).setY(rangeMin + rangeWidth);
                            baseLineList.get(0).get(2).setY(rangeMin + rangeWidth);
                            baseLineList.get(1).get(1).setY(rangeMin);
                            baseLineList.get(1).get(2).setY(rangeMin);
                            baseLineList.get(2).get(0).setY(rangeMin + rangeWidth);
                            baseLineList.get(2).get(3).setY(rangeMin + rangeWidth);
                            baseLineList.get(2).get(4).setY(rangeMin + rangeWidth);
                        }
                    }
                }
                startTraining();
                break;
        }
    }


    @Override
    public void onBackPressedSupport() {
        // Back is refused while training, so the session must be stopped first; onReturnClick goes
        // through here too.
        if (!training) {
            super.onBackPressedSupport();
        } else {
            AppUtils.showToast(getString(R.string.toast_in_training));
        }
    }

    @OnLongClick(2131362570)
    public void onLongClick() {
        // Each long press flips the tip text between visible and gone.
        tvTip.setVisibility(tvTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    //返回按钮
    @OnClick(R.id.iv_return)
    public void onReturnClick() {
        onBackPressedSupport();
    }

    //调整刺激强度: 1:增大;-1:减小
    public final void adjustIntensity(int direction){
        // Returns early at either end, e.g. progress 60 with direction 1; the new value reaches
        // the UI thread through UiUpdateRunnable.
        if((seekBarIntensity.getProgress() == 0 && direction < 0) || (seekBarIntensity.getProgress() == 60 && direction > 0)) return;//超出范围
        //限定在0~60之间
        int value = Math.max(0,Math.min(60,seekBarIntensity.getProgress() + direction));
        runOnUiThread(new UiUpdateRunnable(this,value));


    }

    //训练中且未暂停、未校准时记录采样值
    public final void addSample(float value) {
        // Samples arriving while paused or calibrating are dropped, not buffered, so item time
        // does not advance then.
        if (training && !paused && !calibrating) {
            sessionValues.add(value);
            sampleValues.add(value);
            runOnUiThread(new TrainChartTask(this, value, 1));
        }
    }

    //停止本次训练
    public final void stopTraining() {
        dataCollector.reset();//重置采样
        sampleValues.clear();
        sessionValues.clear();
        cachedValues.clear();

        training = false;
        paused = false;
        runOnUiThread(new TrainTask(this,2));
        // Zero ticks means no item finished and no timeout happened, so nothing is uploaded; e.g.
        // 40 ticks upload 20 s.
        if (elapsedTicks > 0) {
            //耗时表征的是半秒数，而我们需要的是秒
            TrainRecord record = new TrainRecord(
                    0,//id
                    SessionStore.currentUser.getUid(),//用户id
                    course.getTrainId(),//训练课程id
                    course.getTrainName(),//训练课程名
                    TimeUtils.currentTimestamp(),//当前的日期
                    elapsedTicks / 2);//耗时
            refreshView();//显示加载动画
            presenter.uploadRecord(record);//上传
            // Reset after the record is built so a second stop does not upload the same time
            // again.
            elapsedTicks = 0;
        }
    }

    //开始一次新的训练
    public final void startTraining() {
        dataCollector.reset();//重置采样
        sampleValues.clear();
        sessionValues.clear();
        cachedValues.clear();

        elapsedTicks = 0;//已经消耗的时间归零
        device.sendCommand((short) 12288,(short) 1);//发送开始指令
        // Injection stays off from the start command on; stop, onDestroy and a triggered item turn
        // it back on.
        device.enabled = false;//暂停注入数据

        //启动采样（本地仿真）
        training = true;
        // Starts true, so addSample drops every sample while it stays set and item time does not
        // run during calibration.
        calibrating = true;
        if (SessionStore.initialized)
            samplingExecutor.execute(new SampleLoop());

        btnStart.setText(getString(R.string.text_train_stop));
        btnStart.setBackgroundResource(R.drawable.btn_train_stop);

        // The title and the spoken instruction are picked by course type through the resource
        // names train_type_name_ and train_type_ followed by the type number.
        loadingDialog.showTitleAndMessage(AppUtils.getStringByName(this,"train_type_name_" + course.getTrainType()),getString(R.string.msg_in_training),false);
        AudioPlayer.playResource(
                AppUtils.getRawResourceId(this,"train_type_" + course.getTrainType()),false,
                new TrainCompletionListener(this,1));//播放指令语音
    }

    @Override
    public void showUploadResult(boolean success, TrainRecord record) {
        updateView();//隐藏加载动画
        if (success) {
            AppUtils.showToast(getString(R.string.toast_upload_success));
        } else {
            // On failure a two-button dialog is shown, and its confirm listener is handed the same
            // record.
            TwoButtonDialog dialog = new TwoButtonDialog(this,getString(R.string.dialog_title_upload_failed),getString(R.string.dialog_text_upload_failed),getString(R.string.dialog_confirm),getString(R.string.dialog_cancel));
            dialog.setConfirmClickListener(new ConfirmClickListener(this,dialog,record));
            dialog.setCancelClickListener(new DialogDismissListener(dialog, 6));
            dialog.show();
        }
    }

    //采样线程
    public class SampleLoop implements Runnable{
        /**
         * Read once when the loop object is built: fast mode picks the NEW packet format with a 40
         * ms pause, otherwise OLD with a 4 ms pause.
         */
        public boolean fastMode = AppUtils.isHardwareVersionAtLeast("1.0.0.0");

        @Override
        public void run() {
            while (training) {
                try {
                    Thread.sleep(fastMode ? 40 : 4);
                } catch (InterruptedException e) {
                    // An interrupt from shutdownNow lands here and is swallowed, so the loop ends
                    // only through the while test.
                    e.printStackTrace();
                }

                //如果收集还在进行，注入下一个模拟采样
                if (training && seekBarImitate != null){
                    byte[] packet = dataCollector.buildPacket(fastMode ? DataCollectHelper.DataType.NEW : DataCollectHelper.DataType.OLD,seekBarImitate.getProgress());
                    device.dispatchBytes(packet);//注入数据
                }
            }
        }
    }

    //不断更新曲线图和时间
    public class CourseRunner implements Runnable {
        /**
         * run plays the item at itemIndex: playItem waits for its samples, checkItem scores it,
         * and playNextItem calls playItem again. One run therefore keeps cycling items through
         * nested calls until ticks reach totalDuration, training stops, or checkItem finds the
         * samples gone.
         */
        public final TrainActivity activity = TrainActivity.this;

        //检查交互类项目的采样结果，然后进入下一项目
        public final void checkItem(TrainCourseItem item) {
            // Only types 2 and 3 are scored; every other type moves on at once.
            if (item.getType() != 2 && item.getType() != 3) {
                playNextItem();
                return;
            }

            // The scan reads a copy, as the device thread keeps adding samples. A stop on the UI
            // thread may have cleared the list since playItem saw it full: nothing to score then.
            final List<Float> sampleValues = new ArrayList<>(activity.sampleValues);
            if (sampleValues.size() <= pointsPerSecond * item.getDuration()) return;

            final List<Entry> base = item.getBaseLineList().get(2);
            final float baseMin = base.get(0).getX();
            final float targetZ = base.get(0).getY();
            final float baseMax = base.get(2).getX();
            final float targetH = base.get(2).getY();

            boolean triggered;
            if (item.getType() == 2){
                //某点低于目标值，且随后半秒内没有回升超过目标值时触发
                int index = (int)(baseMin * pointsPerSecond);//底线区域的起始下标
                // E.g. baseMin 2 and baseMax 6 give indexes 20 to 55, dropping the last half
                // second. With the 5-sample window, a dip counts only if that sample and the next
                // four are all no higher than the threshold.
                final int endIndex = (int)((baseMax - 0.5f) * pointsPerSecond);//底线区域的结束下标（去掉边缘）
                final int duration2 = (int)(pointsPerSecond * 0.5f);
                triggered = false;
                while (index < endIndex && !triggered) {
                    if (sampleValues.get(index) < targetH) {
                        triggered = true;
                        for (int j = 0; j < duration2 && triggered; ++j) {
                            if (sampleValues.get(index + j) > targetH) {
                                // A rise at offset j restarts the search just after that sample,
                                // because the loop's ++index follows.
                                index = index + j;
                                triggered = false;
                            }
                        }
                    }
                    ++index;
                }
            }else if(item.getType() == 3){
                //统计区间内不低于目标值的点数，累计达到2秒时触发
                int index = (int)(baseMin * pointsPerSecond);
                int duration3 = 0;
                while (index < (int)(pointsPerSecond * baseMax)) {
                    if(sampleValues.get(index) >= targetZ)
                        ++duration3;
                    ++index;
                }
                triggered = duration3 >= pointsPerSecond * 2;
            } else {
                triggered = false;
            }

            // On a trigger the device is stopped and injection re-enabled, then after 50 ms the
            // saved intensity is sent; an interrupt during that sleep is caught and skips the
            // resend.
            if (triggered) {
                runOnUiThread(new TrainStartTask(this,1));
                device.sendCommand((short) 12288,(short) 0);//发送停止指令
                device.enabled = true;//恢复数据注入
                try {
                    Thread.sleep(50);
                    device.sendCommand((short) 21776,(short)lastIntensity);//发送刺激强度
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            playNextItem();
        }

        //训练未结束时进入下一项目
        public final void playNextItem() {
            // Stops advancing once ticks reach totalDuration, which the timeout branch in playItem
            // forces.
            if (elapsedTicks < totalDuration) {
                itemIndex = (itemIndex + 1) % course.getItemList().size();
                try {
                    playItem();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }

        //播放指定序号的训练项目
        public final void playItem() throws InterruptedException{
            final TrainCourseItem item = course.getItemList().get(itemIndex);
            // Wraps to index 0 after the last item, so the preview shows the first item while the
            // last one plays.
            final TrainCourseItem nextItem = course.getItemList().get((itemIndex + 1) % course.getItemList().size());

            // Cleared before the wait loop, whose exit test and countdown both read this size.
            sampleValues.clear();
            runOnUiThread(() -> {
                // Main chart: the item's guide lines, then the live curve last, where TrainChartTask
                // appends; its off-screen placeholder puts the first sample at x = 0.
                LineData data = simpleChartHelper.chart.getLineData();
                data.clearValues();
                simpleChartHelper.chart.getXAxis().setAxisMaximum(item.getDuration());
                for (List<Entry> line : item.getBaseLineList()) {
                    ILineDataSet set = simpleChartHelper.createReferenceDataSet();
                    for (Entry entry : line) set.addEntry(entry);
                    data.addDataSet(set);
                }
                ILineDataSet live = simpleChartHelper.createDataSet(simpleChartHelper.lineColorA);
                live.addEntry(new Entry(-100.0f, 0.0f));
                data.addDataSet(live);
                data.notifyDataChanged();
                simpleChartHelper.chart.notifyDataSetChanged();
                simpleChartHelper.chart.invalidate();

                // Preview chart: the next item's guide lines.
                LineData preview = previewChartHelper.chart.getLineData();
                preview.clearValues();
                previewChartHelper.chart.getXAxis().setAxisMaximum(nextItem.getDuration());
                for (List<Entry> line : nextItem.getBaseLineList()) {
                    ILineDataSet set = previewChartHelper.createDataSet();
                    for (Entry entry : line) set.addEntry(entry);
                    preview.addDataSet(set);
                }
                preview.notifyDataChanged();
                previewChartHelper.chart.notifyDataSetChanged();
                previewChartHelper.chart.invalidate();
            });

            int itemDuration = item.getDuration();//本项目时长
            final List<List<Float>> mis = item.getMediaList();

            int mediaIndex = 0;

            // Polls every 10 ms until more than pointsPerSecond times the duration samples exist,
            // e.g. 101 samples for a 10 s item.
            while (sampleValues.size() <= pointsPerSecond * itemDuration) {
                if (!training || tvRemainTime == null) return;//训练已停止或界面已销毁

                //按项目设定的时间点播放提示语音
                if(mediaIndex < mis.size() && sampleValues.size() * 1.0f / pointsPerSecond >= mis.get(mediaIndex).get(0)) {
                    AudioPlayer.play(AppUtils.getRawResourceId(TrainActivity.this,"train_tip_" + mis.get(mediaIndex).get(1).intValue()));
                    mediaIndex++;
                }

                //倒计时
                if (elapsedTicks <= totalDuration && tvRemainTime != null){
                    // Remaining seconds, never below the time left after this whole item. E.g.
                    // total 3600, elapsed 0, 50 samples and a 10 s item give max((3600 - 10) / 2,
                    // 1800 - 10) = 1795.
                    final int duration = Math.max((totalDuration - elapsedTicks - sampleValues.size() * 2 / pointsPerSecond) / 2,
                            (totalDuration - elapsedTicks) / 2 - itemDuration);
                    if (duration <= 0) {
                        // On timeout the ticks are set to totalDuration so playNextItem does not
                        // advance; the return skips both the tick add and scoring.
                        elapsedTicks = totalDuration;
                        runOnUiThread(new TrainStartTask(this,0));
                        device.sendCommand((short) 12288,(short) 0);//发送停止指令
                        device.enabled = true;//恢复数据注入
                        return;
                    }

                    runOnUiThread(new UiUpdateRunnable(this,duration));
                }

                Thread.sleep(10);
            }

            // E.g. a 10 s item adds 20 ticks.
            elapsedTicks += itemDuration * 2;//已经消耗的时间累计（半秒为单位，因此需要×2）

            checkItem(item);
        }

        @Override
        public void run() {
            try {
                playItem();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
