// Stand-in for MPAndroidChart's Description: the chart's caption; the app only switches it off, and it holds no text here.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
