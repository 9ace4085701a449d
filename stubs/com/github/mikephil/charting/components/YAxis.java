// Stand-in for MPAndroidChart's YAxis: a vertical axis of a LineChart, on the left or the right, with an optional line at y = 0.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    public boolean drawZeroLine;
    public float zeroLineWidth = 1f;
    public int zeroLineColor = android.graphics.Color.GRAY;

    public void setDrawZeroLine(boolean draw) { drawZeroLine = draw; }

    /**
     * The width is kept in dp, while MPAndroidChart converts it to pixels.
     */
    public void setZeroLineWidth(float widthDp) { zeroLineWidth = widthDp; }

    public void setZeroLineColor(int color) { zeroLineColor = color; }
}
