// Stand-in for MPAndroidChart's Legend: when enabled, LineChart draws a colour box and the label of each labelled data set under the plot.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
