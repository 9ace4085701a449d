/*
 * Configures an MPAndroidChart LineChart as a fixed plot that ignores touch, with a bottom x-axis
 * from 0 to maxX and a left y-axis from 0 to maxY. Grid lines are drawn in axisColor, and the
 * chart has no legend, description or right axis. The constructor installs an empty LineData. The
 * two factory methods build line data sets for callers to add to it: one has an opaque fill under
 * the line in a chosen color, and the other is a bare line in lineColorB.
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

public class ColoredLineChart {
    /**
     * Colors are read from app resources through the application singleton when each instance is
     * created, so that singleton must already be set before this class is constructed.
     */
    public int axisColor = MyApplication.instance.getResources().getColor(2131099699);
    public LineChart chart;
    public int lineColorA = MyApplication.instance.getResources().getColor(2131099930);
    public int lineColorB = MyApplication.instance.getResources().getColor(2131099700);
    public float scale = 1.0f;
    public int valueColorA = MyApplication.instance.getResources().getColor(2131099930);
    public int xLabelCount = 10;
    public int yLabelCount = 10;

    public ColoredLineChart(LineChart lineChart, float maxY, float maxX, int yCount, int xCount, float scaleFactor) {
        this.chart = lineChart;
        this.yLabelCount = yCount;
        this.xLabelCount = xCount;
        this.scale = scaleFactor;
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
        int labelCount = this.xLabelCount;
        XAxis xAxis = this.chart.getXAxis();
        xAxis.setAxisMinimum(0.0f);
        // This x maximum of 10 is replaced a few lines below by maxX, which is the value that
        // takes effect.
        xAxis.setAxisMaximum(10.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(this.axisColor);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(this.axisColor);
        xAxis.setTextSize(8.0f);
        xAxis.setAxisMaximum(maxX);
        // Without the force flag, xLabelCount is only a target, and the library may place fewer
        // labels or space them differently.
        xAxis.setLabelCount(labelCount);
        xAxis.setEnabled(true);
        YAxis axisLeft = this.chart.getAxisLeft();
        axisLeft.setAxisLineColor(this.axisColor);
        axisLeft.setTextColor(this.axisColor);
        axisLeft.setTextSize(8.0f);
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
        // Forcing the count spreads exactly yLabelCount labels evenly from 0 to maxY. For example,
        // maxY 100 with a count of 6 gives labels at 0, 20, 40, 60, 80 and 100.
        axisLeft.setLabelCount(this.yLabelCount, true);
        // Fully transparent, so whatever lies behind the view shows through the plot area.
        this.chart.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Starts with no entries and no label. Fill alpha 255 makes the area under the line fully
     * opaque in the same color as the line and its value text.
     */
    public final ILineDataSet createDataSet(int color) {
        LineDataSet lineDataSet = new LineDataSet((List) null, (String) null);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(color);
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setFillAlpha(255);
        lineDataSet.setFillColor(color);
        lineDataSet.setValueTextColor(color);
        lineDataSet.setValueTextSize(8.0f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        return lineDataSet;
    }

    /**
     * Same line style as createDataSet but in lineColorB. Fill alpha is 0 and filling is off, so
     * the blue fill color never shows.
     */
    public final ILineDataSet createReferenceDataSet() {
        LineDataSet lineDataSet = new LineDataSet((List) null, (String) null);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(this.lineColorB);
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setFillAlpha(0);
        lineDataSet.setFillColor(Color.BLUE);
        lineDataSet.setValueTextColor(this.lineColorB);
        lineDataSet.setValueTextSize(8.0f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(false);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        return lineDataSet;
    }
}
