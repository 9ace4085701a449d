/*
 * Sets up an MPAndroidChart LineChart as a small trace without labels. It has fixed axes from 0 to
 * maxX and 0 to maxY, with grid lines and a zero line in axisColor, and no touch, zoom, legend,
 * description or right axis. The constructor installs an empty LineData, and createDataSet builds
 * a thin unfilled line in lineColor for callers to add to it.
 */
package app.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltadex.m8.application.MyApplication;

import java.util.List;

public class SparkLineChart {
    public int axisColor = MyApplication.instance.getResources().getColor(2131099699);
    public LineChart chart;
    /**
     * Read from app resources through the application singleton when each instance is created, so
     * that singleton must already be set.
     */
    public int lineColor = MyApplication.instance.getResources().getColor(2131099700);

    public SparkLineChart(LineChart lineChart, float maxY, float maxX) {
        this.chart = lineChart;
        lineChart.getDescription().setEnabled(false);
        this.chart.setTouchEnabled(false);
        this.chart.setDragEnabled(false);
        this.chart.setScaleEnabled(false);
        this.chart.setDrawGridBackground(false);
        this.chart.setPinchZoom(false);
        this.chart.setExtraBottomOffset(5.0f);
        LineData lineData = new LineData();
        this.chart.setData(lineData);
        this.chart.getLegend().setEnabled(false);
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setAxisMinimum(0.0f);
        // This is overridden by maxX a few lines below.
        xAxis.setAxisMaximum(10.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(this.axisColor);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(this.axisColor);
        xAxis.setTextSize(12.0f);
        xAxis.setAxisMaximum(maxX);
        // Labels are hidden on both axes, so the 12-point text sizes matter only if labels are
        // turned back on.
        xAxis.setDrawLabels(false);
        xAxis.setEnabled(true);
        YAxis axisLeft = this.chart.getAxisLeft();
        axisLeft.setAxisLineColor(this.axisColor);
        axisLeft.setTextColor(this.axisColor);
        axisLeft.setTextSize(12.0f);
        axisLeft.setAxisLineWidth(1.5f);
        axisLeft.setAxisMaximum(maxY);
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(this.axisColor);
        YAxis axisRight = this.chart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setZeroLineWidth(1.0f);
        axisLeft.setZeroLineColor(this.axisColor);
        axisLeft.setDrawLabels(false);
        // Without the force flag, 2 is only a target count for the hidden y labels, and the
        // horizontal grid lines are drawn at those label positions.
        axisLeft.setLabelCount(2);
        // Fully transparent, so the view's surroundings show through.
        this.chart.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * A 1-point line with no fill, circles or values, so only the trace itself is drawn.
     */
    public final ILineDataSet createDataSet() {
        LineDataSet lineDataSet = new LineDataSet((List) null, (String) null);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(this.lineColor);
        lineDataSet.setLineWidth(1.0f);
        lineDataSet.setFillAlpha(0);
        lineDataSet.setFillColor(Color.BLUE);
        lineDataSet.setValueTextColor(this.lineColor);
        lineDataSet.setValueTextSize(12.0f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        return lineDataSet;
    }
}
