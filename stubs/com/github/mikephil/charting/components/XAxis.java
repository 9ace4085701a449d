// Stand-in for MPAndroidChart's XAxis: the horizontal axis of a LineChart, under the plot.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Under the plot, the only position here. */
    public enum XAxisPosition { BOTTOM }

    public boolean avoidFirstLastClipping;

    /** BOTTOM, the only position, is where the axis is drawn. */
    public void setPosition(XAxisPosition position) { }

    /** Keeps the first and last labels inside the view instead of centring them on their value. */
    public void setAvoidFirstLastClipping(boolean avoid) { avoidFirstLastClipping = avoid; }
}
