/*
 * Drives an MPAndroidChart LineChart that plots two live series on fixed axes from 0 to maxX and 0
 * to maxY, with touch, zoom and legend disabled. Index 0 holds the secondary series in lineColorB
 * and index 1 the primary series in lineColorA. The constructor and reset both create the sets in
 * that order and seed each with a placeholder point at x -100, outside the visible axis. addValues
 * and addEntry then append y values one at a time, derive each x from how many points the set
 * already holds, and refresh the chart after every point.
 */
package app.chart;

import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltadex.m8.application.MyApplication;

import java.util.Iterator;
import java.util.List;

public class DualLineChart {
    public int axisColor = MyApplication.instance.getResources().getColor(2131099699);
    public LineChart chart;
    public int lineColorA = MyApplication.instance.getResources().getColor(2131099930);
    public int lineColorB = MyApplication.instance.getResources().getColor(2131099700);
    public float scale = 1.0f;
    public int valueColorA = MyApplication.instance.getResources().getColor(2131099930);
    public int xLabelCount = 6;
    public int yLabelCount = 6;

    public DualLineChart(LineChart lineChart, float maxY, float maxX, int yCount, int xCount, float scaleFactor) {
        this.chart = lineChart;
        this.yLabelCount = yCount;
        this.xLabelCount = xCount;
        this.scale = scaleFactor;
        lineChart.getDescription().setEnabled(false);
        lineChart.setTouchEnabled(false);
        lineChart.setDragEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDrawGridBackground(false);
        lineChart.setPinchZoom(false);
        lineChart.setExtraBottomOffset(5.0f);
        LineData lineData = new LineData();
        // This order fixes the indices that addEntry uses: the secondary set becomes index 0 and
        // the primary set index 1.
        lineData.addDataSet(createSecondaryDataSet());
        lineData.addDataSet(createPrimaryDataSet());
        lineChart.setData(lineData);
        // Off-screen placeholder entries so both data sets start non-empty
        lineData.addEntry(new Entry(-100.0f, 0.0f), 0);
        // Because addEntry computes x from the entry count minus one, these placeholders make the
        // first real point in each set land at x 0.
        lineData.addEntry(new Entry(-100.0f, 0.0f), 1);
        lineChart.getLegend().setEnabled(false);
        int labelCount = this.xLabelCount;
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setAxisMinimum(0.0f);
        xAxis.setAxisMaximum(10.0f);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(true);
        xAxis.setGridColor(this.axisColor);
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setTextColor(this.axisColor);
        xAxis.setTextSize(8.0f);
        // This replaces the maximum of 10 set just above, so maxX is the value that takes effect.
        xAxis.setAxisMaximum(maxX);
        xAxis.setLabelCount(labelCount);
        xAxis.setEnabled(true);
        YAxis axisLeft = lineChart.getAxisLeft();
        axisLeft.setAxisLineColor(this.axisColor);
        axisLeft.setTextColor(this.axisColor);
        axisLeft.setTextSize(8.0f);
        axisLeft.setAxisLineWidth(1.5f);
        axisLeft.setAxisMaximum(maxY);
        axisLeft.setAxisMinimum(0.0f);
        axisLeft.setDrawGridLines(true);
        axisLeft.setGridColor(this.axisColor);
        YAxis axisRight = lineChart.getAxisRight();
        axisRight.setEnabled(false);
        axisLeft.setDrawZeroLine(true);
        axisLeft.setZeroLineWidth(1.0f);
        axisLeft.setZeroLineColor(this.axisColor);
        // Forcing the count spreads exactly yLabelCount labels evenly from 0 to maxY. For example,
        // maxY 50 with a count of 6 gives 0, 10, 20, 30, 40 and 50.
        axisLeft.setLabelCount(this.yLabelCount, true);
        lineChart.setBackgroundColor(Color.parseColor("#00000000"));
    }

    /**
     * Each value goes through addEntry separately, so the chart is refreshed and scrolled once per
     * value rather than once per list.
     */
    public void addValues(List<Float> values, int dataSetIndex) {
        Iterator<Float> iterator = values.iterator();
        while (iterator.hasNext()) {
            addEntry(((Float) iterator.next()).floatValue(), dataSetIndex);
        }
    }

    /**
     * Appends one point with y equal to value, taking x from the number of points the set already
     * holds, placeholder included. For index 1 the step is 1/scale: with scale 4 the points land
     * at 0, 0.25, 0.5. For index 0 the step is fixed at 0.5, giving 0, 0.5, 1.0. Any other index
     * adds nothing, but the refresh steps below still run.
     */
    public void addEntry(float value, int dataSetIndex) {
        LineData lineData = (LineData) this.chart.getData();
        // Does nothing if the chart holds no data.
        if (lineData != null) {
            ILineDataSet set = (ILineDataSet) lineData.getDataSetByIndex(dataSetIndex);
            if (dataSetIndex == 1) {
                lineData.addEntry(new Entry(((float) (set.getEntryCount() - 1)) / this.scale, value), dataSetIndex);
            } else if (dataSetIndex == 0) {
                lineData.addEntry(new Entry(((float) (set.getEntryCount() - 1)) / 2.0f, value), dataSetIndex);
            }
            // Both notifications are needed. The first recomputes the data's minimum, maximum and
            // counts, and the second lets the chart recompute its axes and layout before the next
            // draw.
            lineData.notifyDataChanged();
            this.chart.notifyDataSetChanged();
            // Scrolls toward an x equal to the total point count across both sets, placeholders
            // included.
            this.chart.moveViewToX((float) lineData.getEntryCount());
        }
    }

    /**
     * clearValues drops both data sets, so they are rebuilt in the same order and re-seeded with
     * placeholders. This keeps the indices and x spacing that addEntry relies on.
     */
    public void reset() {
        LineData lineData = this.chart.getLineData();
        lineData.clearValues();
        this.chart.invalidate();
        lineData.addDataSet(createSecondaryDataSet());
        lineData.addDataSet(createPrimaryDataSet());
        lineData.addEntry(new Entry(-100.0f, 0.0f), 0);
        lineData.addEntry(new Entry(-100.0f, 0.0f), 1);
    }

    /**
     * Primary series style: a lineColorA line with filling enabled but fill alpha 0, so no visible
     * area appears under it.
     */
    public final ILineDataSet createPrimaryDataSet() {
        LineDataSet lineDataSet = new LineDataSet((List) null, (String) null);
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setColor(this.lineColorA);
        lineDataSet.setLineWidth(2.0f);
        lineDataSet.setFillAlpha(0);
        lineDataSet.setFillColor(this.lineColorA);
        lineDataSet.setValueTextColor(this.valueColorA);
        lineDataSet.setValueTextSize(8.0f);
        lineDataSet.setDrawValues(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setMode(LineDataSet.Mode.LINEAR);
        return lineDataSet;
    }

    /**
     * Secondary series style: a lineColorB line with no fill, no point markers and no value
     * labels.
     */
    public final ILineDataSet createSecondaryDataSet() {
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
