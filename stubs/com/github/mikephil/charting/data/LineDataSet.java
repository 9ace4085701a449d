// Stand-in for MPAndroidChart's LineDataSet: a list of entries (a new empty one when given null) and its line style; sizes are in dp.
// Values and point circles are not drawn (every caller turns them off), so their four setters change nothing.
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
    private YAxis.AxisDependency axis = YAxis.AxisDependency.LEFT;
    private int color = Color.DKGRAY, fillColor = Color.DKGRAY, fillAlpha = 85;
    /**
     * Lines default to 1 dp here, while MPAndroidChart uses 2.5.
     */
    private float lineWidth = 1f;
    private boolean drawFilled;

    public LineDataSet(List<Entry> entries, String label) {
        // The label is dropped, while MPAndroidChart keeps it as the set's name.
        this.entries = entries != null ? entries : new ArrayList<>();
    }

    public void setAxisDependency(YAxis.AxisDependency axis) { this.axis = axis; }

    public void setColor(int color) { this.color = color; }

    /**
     * The width is kept as given, while MPAndroidChart caps it at 10 dp and converts it to pixels.
     */
    public void setLineWidth(float widthDp) { lineWidth = widthDp; }

    public void setFillAlpha(int alpha) { fillAlpha = alpha; }

    public void setFillColor(int color) { fillColor = color; }

    public void setValueTextColor(int color) { }

    public void setValueTextSize(float sizeDp) { }

    public void setDrawValues(boolean draw) { }

    public void setDrawFilled(boolean draw) { drawFilled = draw; }

    public void setDrawCircles(boolean draw) { }

    /** LINEAR, the only mode, is how every set is drawn. */
    public void setMode(Mode mode) { }

    @Override public int getEntryCount() { return entries.size(); }

    @Override public Entry getEntryForIndex(int index) { return entries.get(index); }

    @Override public boolean addEntry(Entry e) { return entries.add(e); }

    @Override public YAxis.AxisDependency getAxisDependency() { return axis; }

    @Override public int getColor() { return color; }

    @Override public float getLineWidth() { return lineWidth; }

    @Override public boolean isDrawFilledEnabled() { return drawFilled; }

    @Override public int getFillColor() { return fillColor; }

    @Override public int getFillAlpha() { return fillAlpha; }
}
