// Stand-in for MPAndroidChart's AxisBase: range, labels, grid and axis line settings shared by XAxis and YAxis; LineChart reads them when it draws.
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class AxisBase extends ComponentBase {
    public float axisMinimum, axisMaximum;
    public boolean customMinimum, customMaximum;
    public boolean drawGridLines = true, drawLabels = true, forceLabels;
    public int gridColor = Color.GRAY, axisLineColor = Color.GRAY, labelCount = 6;
    public float axisLineWidth = 1f;

    public void setAxisMinimum(float min) { axisMinimum = min; customMinimum = true; }

    public void setAxisMaximum(float max) { axisMaximum = max; customMaximum = true; }

    public void setDrawGridLines(boolean draw) { drawGridLines = draw; }

    public void setGridColor(int color) { gridColor = color; }

    public void setDrawLabels(boolean draw) { drawLabels = draw; }

    public void setAxisLineColor(int color) { axisLineColor = color; }

    public void setAxisLineWidth(float widthDp) { axisLineWidth = widthDp; }

    /** A wish: the chart picks a round step giving about this many labels. */
    public void setLabelCount(int count) { setLabelCount(count, false); }

    /** With force, exactly count labels spread evenly from minimum to maximum. */
    public void setLabelCount(int count, boolean force) {
        // Counts above 25 are kept here, while MPAndroidChart caps the label count at 25 as well
        // as raising it to 2.
        labelCount = Math.max(2, count);
        forceLabels = force;
    }

    /** The label (and grid line) values between min and max. */
    public float[] labelValues(float min, float max) {
        if (forceLabels) {
            float[] v = new float[labelCount];
            for (int i = 0; i < labelCount; i++) v[i] = min + (max - min) * i / (labelCount - 1);
            return v;
        }
        double raw = (max - min) / labelCount, mag = Math.pow(10, Math.floor(Math.log10(raw))), r = raw / mag;
        double step = (r <= 1 ? 1 : r <= 2 ? 2 : r <= 5 ? 5 : 10) * mag;
        double first = Math.ceil(min / step) * step;
        int n = Math.max(0, (int) Math.floor((max - first) / step + 1e-6) + 1);
        float[] v = new float[n];
        for (int i = 0; i < n; i++) v[i] = (float) (first + i * step);
        return v;
    }
}
