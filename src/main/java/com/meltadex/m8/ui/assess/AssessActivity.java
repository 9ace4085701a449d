/*
 * Runs a guided assessment session. A start tap resets state, sends a start command to the shared
 * BLE client and plays an intro, while values passed to addSample are buffered. SequenceTask steps
 * run on the single-thread taskExecutor: each waits on the sample count for timed phases, plays
 * cue audio, and cuts each phase's buffer into a fixed window appended to resultSamples. At the
 * end of each step, a message to the main-thread AssessTimeoutHandler pauses collection and plays
 * a stage prompt. In simulation mode, SampleTask feeds packets built from the seek bar.
 */
package com.meltadex.m8.ui.assess;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.ui.common.Releasable;

import com.github.mikephil.charting.charts.LineChart;
import com.meltadex.m8.R;
import com.meltadex.m8.base.BaseMvpActivity;
import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.helper.DataCollectHelper;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import app.listener.ActivityRunnable;
import app.listener.AssessFinishListener;
import app.listener.AssessPresenter;
import app.listener.AssessPresenterImpl;
import app.listener.AssessResultListener;
import app.listener.AssessVideoCallback;
import app.listener.AssessView;
import app.listener.CompletionListener;
import app.listener.ConfirmClickListener;
import app.listener.DialogClickListener;
import app.listener.MessageListener;
import app.listener.RemainTimeRunnable;
import app.listener.UiUpdateRunnable;
import app.listener.ValueRunnable;
import app.listener.VideoClickListener;

import ble.protocol.BleClient;
import ble.protocol.MessageHandler;

import app.chart.DualLineChart;
import app.media.AudioPlayer;
import app.media.ScoreUtils;
import app.util.AppUtils;
import app.util.SessionStore;

import ui.dialog.MediaDialog;
import ui.dialog.TwoButtonDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 功能评估
 */
public class AssessActivity extends BaseMvpActivity<AssessPresenter> implements AssessView {
    //默认训练索引
    public static final int DEFAULT_INDEX = 0;
    //窗口大小，有效数据长度
    public int windowSeconds;
    //最大样本数量
    public int maxSamples;
    //模拟进度
    @BindView(R.id.seekBar_imitate)
    public SeekBar seekBarImitate;
    //进度
    @BindView(R.id.tv_current)
    public TextView tvCurrent;
    //等级
    @BindView(R.id.tv_max)
    public TextView tvMax;
    //计时
    @BindView(R.id.tv_remain_time)
    public TextView tvRemainTime;
    //标题条
    @BindView(R.id.llt_title)
    public View lltTitle;
    //开始或结束按钮
    @BindView(R.id.tv_start)
    public TextView tvStart;
    //提示
    @BindView(R.id.tv_tip)
    public TextView tvTip;
    //视频播放器
    @BindView(R.id.videoPlayer)
    public StandardGSYVideoPlayer videoPlayer;
    //折线图
    @BindView(R.id.chartAll)
    public LineChart chartAll;
    //折线图
    @BindView(R.id.chartSimple)
    public LineChart chartSimple;
    //方向工具
    public OrientationUtils orientationUtils;
    //蓝牙设备模块
    public BleClient device;
    //蓝牙设备监听器
    public MessageHandler deviceListener;
    //线程执行器，主要执行训练服务流程
    public ExecutorService taskExecutor = Executors.newSingleThreadExecutor();
    //线程执行器、数据采集服务
    public ExecutorService samplingExecutor = Executors.newSingleThreadExecutor();
    //训练中
    public boolean running = false;
    //阶段提示中，暂停采集
    public boolean finished = false;
    //未连接
    public boolean notReady = true;
    //已训练时间(S)
    public int elapsedTime = 0;
    //进度条对话框
    public MediaDialog progressDialog;
    //评估记录
    public AssessRecord assessRecord;
    //数据采集帮助类
    public DataCollectHelper collector = new DataCollectHelper(DataCollectHelper.SceneType.ASSESS);
    //采集样本-缓存
    public List<Float> samples = Collections.synchronizedList(new ArrayList<>());
    //全部采集数据
    public List<Float> pendingSamples = new ArrayList<>();
    //最终结果
    public List<Float> resultSamples = new ArrayList<>();
    //图表帮助类
    public DualLineChart simpleChartHelper;
    //图表帮助类
    public DualLineChart allChartHelper;
    //日志数据
    public List<List<Float>> chartData = new ArrayList<>();
    //Ui主线程
    public Handler uiHandler = new AssessTimeoutHandler();

    /**
     * Bound to the main looper, so messages sent from taskExecutor update dialogs on the UI
     * thread. Every message is dropped once running is false, so a stop cancels pending stage
     * prompts. Cases 2–4 set finished to pause addSample, then play a prompt with
     * AssessFinishListener indexes 0–2. Case 5 hands step 5 back to taskExecutor.
     */
    public class AssessTimeoutHandler extends Handler {
        public final AssessActivity activity = AssessActivity.this;

        public AssessTimeoutHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public void handleMessage(Message msg) {
            //状态检查、防止重复调用
            if (!running) {
                return;
            }
            //处理事件
            switch (msg.what) {
                case 2:
                    finished = true;
                    progressDialog.showDialog(getString(2131886155), true);
                    //播放阶段提示语
                    AudioPlayer.playResource(AppUtils.getRawResourceId(AssessActivity.this, "assess_b"), false, new AssessFinishListener(this, 0));
                    break;
                case 3:
                    finished = true;
                    progressDialog.showDialog(getString(2131886156), true);
                    AudioPlayer.playResource(AppUtils.getRawResourceId(AssessActivity.this, "assess_c"), false, new AssessFinishListener(this, 1));
                    break;
                case 4:
                    finished = true;
                    progressDialog.showDialog(getString(2131886157), true);
                    AudioPlayer.playResource(AppUtils.getRawResourceId(AssessActivity.this, "assess_d"), false, new AssessFinishListener(this, 2));
                    break;
                case 5:
                    taskExecutor.execute(new SequenceTask(5));
                    break;
            }
        }
    };

    @Override
    public AssessPresenter createPresenter() {
        return new AssessPresenterImpl(this);
    }

    /**
     * 添加采集数据
     */
    public final void addSample(float value) {
        // Values are kept only while a session runs outside stage prompts. pendingSamples keeps
        // the whole session. samples is the per-phase buffer that playPhase counts and
        // flushSamples empties.
        if (running && !finished) {
            pendingSamples.add(value);
            samples.add(value);
            runOnUiThread(new ValueRunnable(this, value, 0));
        }
    }

    /**
     * 复位训练状态
     */
    public final void resetSession() {
        // Used by the manual stop path. Resetting the collector makes the next start recalibrate,
        // and running = false ends SampleTask and any waiting playPhase.
        collector.reset();
        samples.clear();
        pendingSamples.clear();
        resultSamples.clear();
        elapsedTime = 0;
        running = false;
        runOnUiThread(new ActivityRunnable(this, 1));
    }

    @Override
    public int getLayoutId() {
        return 2131558429;
    }

    @Override
    public void onUploadResult(boolean success, AssessRecord assessRecord) {
        // The view is refreshed first. On success the record screen opens with this.assessRecord.
        // On failure a dialog offers a retry, and its confirm listener gets the record passed in.
        updateView();
        //上传成功
        if (success) {
            AppUtils.showToast(getString(2131886662));
            AssessRecordActivity.start(AssessActivity.this, this.assessRecord);
        } else {
            //尝试重传
            TwoButtonDialog dialog = new TwoButtonDialog(this, getString(2131886664), getString(2131886661), getString(2131886660), getString(2131886663));
            dialog.setConfirmClickListener(new ConfirmClickListener(this, dialog, assessRecord));
            dialog.setCancelClickListener(new DialogClickListener(this, dialog));
            dialog.show();
        }
    }

    @Override
    public void initView() {
        super.initView();
        //保持常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //初始化窗口大小
        windowSeconds = 10;
        maxSamples = windowSeconds * 30;
        //初始化图表帮助类
        simpleChartHelper = new DualLineChart(this.chartSimple, 100.0F, 10.0F, 6, 10, 10);
        allChartHelper = new DualLineChart(this.chartAll, 100.0F, 150.0F, 6, 15, windowSeconds);
        //初始化对话框
        progressDialog = new MediaDialog(this);
        Comparator<Integer> comparator = ScoreUtils.integerComparator;
        //初始化动作库
        chartData.add(ScoreUtils.parseCodeSequence("A-1"));
        chartData.add(ScoreUtils.parseCodeSequence("B-1"));
        chartData.add(ScoreUtils.parseCodeSequence("B-2"));
        chartData.add(ScoreUtils.parseCodeSequence("B-3"));
        chartData.add(ScoreUtils.parseCodeSequence("C-1"));
        chartData.add(ScoreUtils.parseCodeSequence("C-2"));
        chartData.add(ScoreUtils.parseCodeSequence("C-3"));
        chartData.add(ScoreUtils.parseCodeSequence("C-4"));
        chartData.add(ScoreUtils.parseCodeSequence("C-5"));
        chartData.add(ScoreUtils.parseCodeSequence("C-6"));
        chartData.add(ScoreUtils.parseCodeSequence("C-7"));
        chartData.add(ScoreUtils.parseCodeSequence("C-8"));
        chartData.add(ScoreUtils.parseCodeSequence("C-9"));
        chartData.add(ScoreUtils.parseCodeSequence("C-10"));
        chartData.add(ScoreUtils.parseCodeSequence("D-1"));
        //初始化模拟进度
        if (SessionStore.initialized) {
            // The simulation seek bar appears only when SessionStore.initialized is set, and the
            // same flag decides at start whether SampleTask runs. Its 0–100 progress becomes the
            // packet value.
            this.seekBarImitate.setVisibility(View.VISIBLE);
            AppUtils.isHardwareVersionAtLeast("1.0.0.0");
            this.seekBarImitate.setMax(100);
        }
    }

    @Override
    public void initData() {
        UUID serviceUuid = BleClient.SERVICE_UUID;
        //初始化蓝牙设备模块
        device = BleClient.SingletonHolder.instance;
        deviceListener = new MessageListener(this);
        device.packetListeners.add(deviceListener);
        // Runs ActivityRunnable action 0 one second later, on a Handler for the current thread's
        // looper.
        new Handler().postDelayed(new ActivityRunnable(this, 0), 1000);
        // The demo video comes from a raw resource by id and is set to loop.
        String videoUrl = "android.resource://" + getPackageName() + "/2131820556";
        ImageView coverImage = new ImageView(this);
        coverImage.setScaleType(ImageView.ScaleType.FIT_XY);
        coverImage.setImageResource(2131230808);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        //初始化方向工具
        orientationUtils = new OrientationUtils(this, videoPlayer);
        //初始化播放器
        new GSYVideoOptionBuilder().setThumbImageView(coverImage).setIsTouchWiget(true).setRotateViewAuto(false).setLockLand(false).setAutoFullWithSize(true).setNeedShowWifiTip(false).setShowFullAnimation(false).setNeedLockFull(true).setUrl(videoUrl).setCacheWithPlay(true).setVideoTitle("\u6f14\u793a\u89c6\u9891").setLooping(true).setVideoAllCallBack(new AssessVideoCallback(this)).build(videoPlayer);
        //增加全屏播放按钮
        videoPlayer.getFullscreenButton().setOnClickListener(new VideoClickListener(this, 0));
        videoPlayer.getBackButton().setOnClickListener(new VideoClickListener(this, 1));
        videoPlayer.setNeedOrientationUtils(false);
    }

    @OnClick({2131362214, R.id.tv_start})
    public void onClick(View view) {
        switch (view.getId()) {
            //关闭视频
            case 2131362214:
                findViewById(2131362212).setVisibility(View.GONE);
                ((TextView) findViewById(2131362625)).setText(getString(2131886160));
                GSYVideoManager.releaseAllVideos();
                break;
            //开始或结束
            case R.id.tv_start:
                // Start and stop are both ignored while notReady is true.
                if (notReady) {
                    return;
                }
                // When a session is running, the tap stops it. running falls first so polling
                // loops exit, the command with argument 0 mirrors the start's 1, and resetSession
                // clears state.
                if (!running) {
                    //复位
                    collector.reset();
                    samples.clear();
                    pendingSamples.clear();
                    resultSamples.clear();
                    elapsedTime = 0;
                    //发送命令
                    device.sendCommand((short) 12288, (short) 1);
                    //禁止心跳包
                    device.enabled = false;
                    //更新采集状态
                    running = true;
                    finished = true;
                    //采集服务
                    if (SessionStore.initialized) {
                        // A new SampleTask is started on each start; its loop ends when running
                        // turns false.
                        samplingExecutor.execute(new SampleTask());
                    }
                    //播放开始语音
                    tvStart.setText(getString(2131886159));
                    progressDialog.showDialog(getString(2131886153), false);
                    AudioPlayer.playResource(AppUtils.getRawResourceId(AssessActivity.this, "assess_start"), false, new CompletionListener(this, 0));
                } else {
                    //更新采集状态
                    running = false;
                    //发送命令
                    device.sendCommand((short) 12288, (short) 0);
                    //允许心跳包
                    device.enabled = true;
                    //训练结束、手动终止
                    resetSession();
                }
                break;
        }
    }

    @OnLongClick(2131362570)
    public void onLongClick() {
        // A long press toggles the tip text.
        tvTip.setVisibility(tvTip.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    @OnClick(2131361947)
    public void onReturnClick() {
        super.onBackPressedSupport();
    }

    @Override
    public void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors the stop path. running = false ends the loops, the stop command and
        // enabled flag are restored, and the listener is removed. All pending handler messages are
        // dropped, so no stage prompt appears afterwards.
        super.onDestroy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
        this.running = false;
        if (device != null) {
            device.sendCommand((short) 12288, (short) 0);
            device.enabled = true;
            device.packetListeners.remove(deviceListener);
        }
        uiHandler.removeCallbacksAndMessages(null);
        AudioPlayer.stop();
        progressDialog.dismiss();
    }

    /**
     * 执行训练流程
     */
    public class SequenceTask implements Runnable {
        //所属界面
        public final AssessActivity activity = AssessActivity.this;
        //监听顺序
        public final int step;
        //数据量
        public int count = 0;

        /**
         * step picks the block that run() performs. Steps 1–4 end by messaging uiHandler; step 5
         * plays the closing audio.
         */
        public SequenceTask(int step) {
            this.step = step;
        }

        /**
         * 整理本阶段数据，补齐或截断为窗口长度
         */
        public void flushSamples(int cursor) {
            //采集数据
            List<Float> temp = new ArrayList<>();
            // Each phase is normalised to windowSeconds * 10 values. A short buffer is padded by
            // repeating its first value at the front, so 80 values get 20 copies. Extra values are
            // dropped from the front, keeping the newest. An empty buffer adds nothing. The buffer
            // is copied and emptied in one step, so a sample arriving meanwhile waits for the next.
            synchronized (samples) {
                temp.addAll(samples);
                samples.clear();
            }
            // count then tracks the list length while padding or trimming.
            count = temp.size();
            //缓存不足
            if (count < windowSeconds * 10 && count > 0) {
                while (count < windowSeconds * 10) {
                    temp.add(0, temp.get(0));
                    count++;
                }
            }
            //缓存过多
            else if (count > windowSeconds * 10) {
                while (count > windowSeconds * 10) {
                    temp.remove(0);
                    count--;
                }
            }
            // resultSamples grows by one window per flush, in step order; samples was emptied
            // for the next phase above.
            resultSamples.addAll(temp);
            // cursor labels the window for the UI update; the rest step passes -1.
            runOnUiThread(new UiUpdateRunnable(this, cursor));
        }

        /**
         * 执行阶段
         *
         * @param timeSeconds 时间长度
         * @param textGuide   文字导航
         */
        public final void playPhase(int timeSeconds, String textGuide) throws InterruptedException {
            //训练中
            if (!running) {
                // A stopped session returns at once, and elapsedTime is left unchanged.
                return;
            }
            //播放语音
            if (textGuide.contains(getString(2131886124))) {
                // The cue is chosen by which of three guide strings the text contains, checked in
                // this order.
                AudioPlayer.play(AppUtils.getRawResourceId(AssessActivity.this, "relax"));
            } else if (textGuide.contains(getString(2131886152))) {
                AudioPlayer.play(AppUtils.getRawResourceId(AssessActivity.this, "shrink"));
            } else if (textGuide.contains(getString(2131886123))) {
                AudioPlayer.play(AppUtils.getRawResourceId(AssessActivity.this, "quick"));
            }
            // recordedCount is the buffer size when the phase starts. Phases between flushes share
            // the buffer. In step 2, for example, an 11 s phase waits for at least 56 samples and
            // a 9 s phase for at least 46, and the next flush keeps the newest 100 of these 102 or
            // more.
            int recordedCount = samples.size();
            //等待采集足够数据
            while (samples.size() - recordedCount <= windowSeconds * timeSeconds / 2) {
                // The wait also ends if tvRemainTime is null or the session stops. Otherwise it
                // polls every 10 ms and posts a remaining-time update on each pass.
                if (tvRemainTime == null || !running) {
                    return;
                }
                runOnUiThread(new RemainTimeRunnable(this, recordedCount, timeSeconds));
                Thread.sleep(10);
            }
            // elapsedTime grows only for phases whose wait completed.
            elapsedTime += timeSeconds;
        }

        @Override
        public void run() {
            // Any exception, including an InterruptedException from a wait, is printed and skips
            // the step's closing message, so the sequence stops there.
            switch (step) {
                case 1:
                    try {
                        // Step 1 draws the first reference sequence, then flushes a 20 s phase as
                        // window 1.
                        simpleChartHelper.addValues(chartData.get(DEFAULT_INDEX), 0);
                        playPhase(20 * 1, getString(2131886124));
                        flushSamples(1);
                        Message msgA = new Message();
                        msgA.what = 2;
                        uiHandler.sendMessage(msgA);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    try {
                        // Step 2 yields windows 2–4, each built from two phases that share the
                        // buffer.
                        playPhase(11 * 1, getString(2131886123));
                        playPhase(9 * 1, getString(2131886123));
                        flushSamples(2);
                        playPhase(3 * 1, "");
                        playPhase(12 * 1, getString(2131886123));
                        playPhase(5 * 1, getString(2131886123));
                        flushSamples(3);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886123));
                        flushSamples(4);
                        Message msgB = new Message();
                        msgB.what = 3;
                        uiHandler.sendMessage(msgB);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 3:
                    try {
                        // Step 3 repeats a 7 s lead-in and a 13 s cued phase ten times, giving
                        // windows 5–14; the cued phases alternate between two guide strings.
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886152));
                        flushSamples(5);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886124));
                        flushSamples(6);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886152));
                        flushSamples(7);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886124));
                        flushSamples(8);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886152));
                        flushSamples(9);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886124));
                        flushSamples(10);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886152));
                        flushSamples(11);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886124));
                        flushSamples(12);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886152));
                        flushSamples(13);
                        playPhase(7 * 1, "");
                        playPhase(13 * 1, getString(2131886124));
                        flushSamples(14);
                        Message msgC = new Message();
                        msgC.what = 4;
                        uiHandler.sendMessage(msgC);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 4:
                    try {
                        //休息
                        playPhase(20 * 1, getString(2131886124));
                        // The rest phase is flushed with cursor -1 before message 5.
                        flushSamples(-1);
                        Message msgD = new Message();
                        msgD.what = 5;
                        uiHandler.sendMessage(msgD);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case 5:
                    // Collection is paused again while the closing audio plays with
                    // AssessResultListener attached.
                    finished = true;
                    //播放结束语
                    AudioPlayer.playResource(AppUtils.getRawResourceId(AssessActivity.this, "assess_end"), false, new AssessResultListener(this));
                    break;
            }
        }
    }

    /**
     * 模拟采集服务
     */
    public class SampleTask implements Runnable {
        //发送频率
        public boolean fastSampling = AppUtils.isHardwareVersionAtLeast("1.0.0.0");

        /**
         * fastSampling is read once per task. When true, a NEW packet goes out every 40 ms (about
         * 25 per second). Otherwise an OLD packet goes out every 4 ms: up to 250 packets, or 2500
         * samples, per second.
         */
        public SampleTask() {
        }

        @Override
        public void run() {
            // Loops until running is false. An interrupted sleep is printed and the loop
            // continues.
            while (running) {
                //睡眠
                try {
                    Thread.sleep(fastSampling ? 40 : 4);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                //添加数据
                if (running && seekBarImitate != null) {
                    device.dispatchBytes(collector.buildPacket(fastSampling ? DataCollectHelper.DataType.NEW : DataCollectHelper.DataType.OLD, seekBarImitate.getProgress()));
                }
            }
        }
    }
}
