// Stand-in for MPAndroidChart's XAxis: the horizontal axis of a LineChart.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition { TOP, BOTTOM }

    public XAxisPosition position = XAxisPosition.TOP;
    public boolean avoidFirstLastClipping;

    public void setPosition(XAxisPosition position) { this.position = position; }

    /** Keeps the first and last labels inside the view instead of centring them on their value. */
    public void setAvoidFirstLastClipping(boolean avoid) { avoidFirstLastClipping = avoid; }
}
