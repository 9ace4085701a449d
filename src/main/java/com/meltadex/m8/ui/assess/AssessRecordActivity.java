/*
 * Shows one saved assessment. start packs an AssessRecord into the intent, and initView unpacks it
 * to draw a read-only line chart of its comma-separated PFM samples, fill a radar with its four
 * grades against a fixed 80 per axis, and print its time and scores. The reassess button first
 * checks the device connection unless SessionStore.initialized is set. It then unwinds the
 * activity stack down to MainActivity, selects that activity's home tab and opens the recovery
 * chooser from it. The return button uses the base class's back handling.
 */
package com.meltadex.m8.ui.assess;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltadex.m8.R;
import com.meltadex.m8.application.MyApplication;
import com.meltadex.m8.base.BaseActivity;
import com.meltadex.m8.bean.AssessRecord;
import com.meltadex.m8.ui.main.MainActivity;
import com.meltadex.m8.ui.recovery.RecoveryChooseActivity;
import com.meltadex.m8.view.chart.AssessRecordRadar;

import app.media.ActivityStack;
import app.util.AppUtils;
import app.util.SessionStore;
import ble.protocol.BleClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

public class AssessRecordActivity extends BaseActivity {


    /**
     * Read from the "record" extra in initView and then used to fill every view below.
     */
    public AssessRecord record;
    @BindView(R.id.tv_recordTime)
    public TextView tvRecordTime;
    @BindView(R.id.tv_grade)
    public TextView tvGrade;
    @BindView(R.id.tv_grade_A)
    public TextView tvGradeA;
    @BindView(R.id.tv_grade_B)
    public TextView tvGradeB;
    @BindView(R.id.tv_grade_C)
    public TextView tvGradeC;
    @BindView(R.id.tv_grade_D)
    public TextView tvGradeD;
    @BindView(R.id.chart)
    public LineChart chart;
    @BindView(R.id.radar)
    public AssessRecordRadar radar;

    /**
     * 开始
     *
     * @param context 上下文
     * @param record  评估记录
     */
    public static void start(Context context, AssessRecord record) {
        Intent intent = new Intent(context, AssessRecordActivity.class);
        // The record goes in as a Serializable extra under the key "record", which initView reads
        // back with getSerializableExtra.
        intent.putExtra("record", record);
        context.startActivity(intent);
    }

    @OnClick(R.id.btn_reassess)
    public void onClick() {
        // 非测试模式下需先连接设备
        if (!SessionStore.initialized) {
            UUID uuid = BleClient.SERVICE_UUID;
            // Without a connection the handler shows a toast and returns before touching the
            // activity stack.
            if (!BleClient.SingletonHolder.instance.isConnected2()) {
                AppUtils.showToast(getString(2131886163));
                return;
            }
        }
        Activity instance = null;
        ActivityStack at = ActivityStack.getInstance();
        if (null != at.activityStack) {
            // Takes the first MainActivity in the stack by exact class match, so a subclass would
            // not match; instance stays null when none is found.
            for (int i = 0, size = at.activityStack.size(); i < size; i++) {
                Class<? extends Activity> clz = at.activityStack.get(i).getClass();
                if (MainActivity.class == clz) {
                    instance = at.activityStack.get(i);
                    break;
                }
            }
        }
        MainActivity mMainActivity = (MainActivity) instance;
        ActivityStack activityStack = ActivityStack.getInstance();
        Activity ac;
        // 关闭 MainActivity 之上的所有页面
        while (activityStack.activityStack.size() != 0 && activityStack.activityStack.peek().getClass() != MainActivity.class) {
            // Each pass removes and finishes the top activity, including this one when it sits
            // above MainActivity; the loop stops when MainActivity is on top or the stack is
            // empty.
            if ((ac = activityStack.activityStack.peek()) != null) {
                activityStack.activityStack.remove(ac);
                ac.finish();
            }
        }
        // Switches MainActivity to the home tab first, then opens the recovery chooser above
        // it.
        mMainActivity.radioGroup.check(R.id.tabHome);
        RecoveryChooseActivity.start(mMainActivity, true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {
        super.initView();
        record = (AssessRecord) getIntent().getSerializableExtra("record");

        // A null or empty string gives an empty list. Otherwise each comma-separated item is
        // parsed, e.g. "12.5,30,41" gives [12.5, 30.0, 41.0], and an item that is not a number
        // makes Float.parseFloat throw NumberFormatException.
        String allPfm = record.getDataAllPFM();

        List<Float> pfmValues;
        if (TextUtils.isEmpty(allPfm)) {
            pfmValues = new ArrayList<>();
        } else {
            String[] allPfmData = allPfm.split(",");
            pfmValues = new ArrayList<>();
            for (String item : allPfmData) {
                pfmValues.add(Float.parseFloat(item));
            }
        }
        LineChart chart = this.chart;
        // Samples per x unit, so that all samples span the 0..150 axis: 300 samples give 2 and 75
        // samples give 0.5. With no samples it is 0, but the plotting loop never runs, so nothing
        // divides by it.
        float xScale = pfmValues.size() / 150f;
        int axisColor = MyApplication.context.getResources().getColor(R.color.app_black);
        int fillColor = MyApplication.context.getResources().getColor(R.color.yellow_2);
        int valueColor = MyApplication.context.getResources().getColor(R.color.yellow_2);
        int lineColor = MyApplication.context.getResources().getColor(R.color.yellow);
        chart.getDescription().setEnabled(false);
        chart.setTouchEnabled(false);
        chart.setDragEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDrawGridBackground(true);
        chart.setGridBackgroundColor(Color.parseColor("#1AFFC727"));
        chart.setPinchZoom(false);
        chart.setExtraBottomOffset(5f);
        LineData lineData = new LineData();
        // Data set 0 holds only the placeholder entry added below; it draws in the line colour
        // with no fill.
        LineDataSet baseSet = new LineDataSet(null, null);
        baseSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        baseSet.setColor(lineColor);
        baseSet.setLineWidth(2f);
        baseSet.setFillAlpha(0);
        baseSet.setFillColor(Color.BLUE);
        baseSet.setValueTextColor(lineColor);
        baseSet.setValueTextSize(8f);
        baseSet.setDrawValues(false);
        baseSet.setDrawFilled(false);
        baseSet.setDrawCircles(false);
        baseSet.setMode(LineDataSet.Mode.LINEAR);
        lineData.addDataSet(baseSet);
        // Data set 1 receives the samples and is drawn filled under its line.
        LineDataSet pfmSet = new LineDataSet(null, null);
        pfmSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        pfmSet.setColor(fillColor);
        pfmSet.setLineWidth(2f);
        pfmSet.setFillAlpha(0);
        pfmSet.setFillColor(fillColor);
        pfmSet.setValueTextColor(valueColor);
        pfmSet.setValueTextSize(8f);
        pfmSet.setDrawValues(false);
        pfmSet.setDrawFilled(true);
        pfmSet.setDrawCircles(false);
        pfmSet.setMode(LineDataSet.Mode.LINEAR);
        lineData.addDataSet(pfmSet);
        chart.setData(lineData);
        // 起始占位点，位于可见范围之外
        lineData.addEntry(new Entry(-100f, 0f), 0);
        // Set 1's placeholder makes its entry count 1 before the first sample, so the x formula
        // below places the first sample at 0.
        lineData.addEntry(new Entry(-100f, 0f), 1);
        chart.getLegend().setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        // The axis ends up spanning 0..150, because the later maximum call replaces the 10 set
        // here, with 15 labels across it.
        xAxis.setAxisMinimum(0f);
        xAxis.setAxisMaximum(10f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(axisColor);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(axisColor);
        xAxis.setTextSize(8f);
        xAxis.setAxisMaximum(150f);
        xAxis.setLabelCount(15);
        xAxis.setEnabled(true);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setAxisLineColor(axisColor);
        axisLeft.setTextColor(axisColor);
        axisLeft.setTextSize(8f);
        axisLeft.setAxisLineWidth(1.5f);
        // Fixed 0..100 range; setLabelCount(6, true) forces six evenly spaced labels: 0, 20, 40,
        // 60, 80, 100.
        axisLeft.setAxisMaximum(100f);
        axisLeft.setAxisMinimum(0f);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(axisColor);
        chart.getAxisRight().setEnabled(false);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setZeroLineWidth(1f);
        axisLeft.setZeroLineColor(axisColor);
        axisLeft.setLabelCount(6, true);
        chart.setBackgroundColor(Color.parseColor("#00000000"));
        // 将全部数据压缩到 0~150 的横轴范围内
        for (Float value : pfmValues) {
            LineData data = chart.getData();
            if (data != null) {
                ILineDataSet set = data.getDataSetByIndex(1);
                // x = (entries already in set 1 minus 1) / xScale, so the k-th sample (counting
                // from 0) lands at k / xScale. For 300 samples, sample 0 is at 0, sample 1 at 0.5
                // and the last at 149.5.
                data.addEntry(new Entry((set.getEntryCount() - 1) / xScale, value), 1);
                data.notifyDataChanged();
                chart.notifyDataSetChanged();
                chart.moveViewToX(data.getEntryCount());
            }
        }
        List<String> radarLabels = Arrays.asList(getString(R.string.mine_rooLx), getString(R.string.mine_rooLy), getString(R.string.mine_rooLz), getString(R.string.mine_rooSz));
        // Reference polygon with every axis at 80, drawn against the record's four grades in the
        // same order as the labels.
        List<Integer> radarScores = Arrays.asList(80, 80, 80, 80);
        List<Integer> radarCompareScores = Arrays.asList(record.getGradeRelax(), record.getGradeEndure(), record.getGradePower(), record.getGradeStable());
        AssessRecordRadar radar = this.radar;
        radar.labels = radarLabels;
        radar.scores = radarScores;
        radar.compareScores = radarCompareScores;
        // The radar's fields are assigned directly, so invalidate is needed to redraw it with the
        // new values.
        radar.invalidate();
        // The assessment time is inserted into the assess_record_time format string.
        tvRecordTime.setText(String.format(getString(R.string.assess_record_time), record.getAssessTime()));


        // The overall score and four sub-scores from the record, shown as plain numbers.
        tvGrade.setText(String.valueOf(record.getY()));
        tvGradeA.setText(String.valueOf(record.getYa()));
        tvGradeB.setText(String.valueOf(record.getYb()));
        tvGradeC.setText(String.valueOf(record.getYc()));
        tvGradeD.setText(String.valueOf(record.getYd()));
    }


    @OnClick(R.id.imv_return)
    public void onReturnClick() {
        // Calls the base class's back handling directly.
        super.onBackPressedSupport();
    }
}
