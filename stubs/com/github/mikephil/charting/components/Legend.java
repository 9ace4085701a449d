// Stand-in for MPAndroidChart's Legend: the chart's key; the app only switches it off, and LineChart draws none.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
