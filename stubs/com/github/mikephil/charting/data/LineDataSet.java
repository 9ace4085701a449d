// Stand-in for MPAndroidChart's LineDataSet: a list of entries (a new empty one when given null) and its line style; sizes are in dp.
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet implements ILineDataSet {
    /** Points are joined by straight lines, the only mode here. */
    public enum Mode { LINEAR }

    private final List<Entry> entries;
    private final String label;
    private YAxis.AxisDependency axis = YAxis.AxisDependency.LEFT;
    private int color = Color.DKGRAY, fillColor = Color.DKGRAY, fillAlpha = 85, valueTextColor = Color.BLACK;
    private float lineWidth = 1f, valueTextSize = 9f;
    private boolean drawValues = true, drawFilled, drawCircles = true;

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        this.label = label;
    }

    public void setAxisDependency(YAxis.AxisDependency axis) { this.axis = axis; }

    public void setColor(int color) { this.color = color; }

    public void setLineWidth(float widthDp) { lineWidth = widthDp; }

    public void setFillAlpha(int alpha) { fillAlpha = alpha; }

    public void setFillColor(int color) { fillColor = color; }

    public void setValueTextColor(int color) { valueTextColor = color; }

    public void setValueTextSize(float sizeDp) { valueTextSize = sizeDp; }

    public void setDrawValues(boolean draw) { drawValues = draw; }

    public void setDrawFilled(boolean draw) { drawFilled = draw; }

    public void setDrawCircles(boolean draw) { drawCircles = draw; }

    /** LINEAR, the only mode, is how every set is drawn. */
    public void setMode(Mode mode) { }

    @Override public int getEntryCount() { return entries.size(); }

    @Override public Entry getEntryForIndex(int index) { return entries.get(index); }

    @Override public boolean addEntry(Entry e) { return entries.add(e); }

    @Override public String getLabel() { return label; }

    @Override public YAxis.AxisDependency getAxisDependency() { return axis; }

    @Override public int getColor() { return color; }

    @Override public float getLineWidth() { return lineWidth; }

    @Override public boolean isDrawFilledEnabled() { return drawFilled; }

    @Override public int getFillColor() { return fillColor; }

    @Override public int getFillAlpha() { return fillAlpha; }

    @Override public boolean isDrawCirclesEnabled() { return drawCircles; }

    @Override public boolean isDrawValuesEnabled() { return drawValues; }

    @Override public int getValueTextColor() { return valueTextColor; }

    @Override public float getValueTextSize() { return valueTextSize; }
}
