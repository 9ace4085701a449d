// Stand-in for MPAndroidChart's ComponentBase: what every chart part shares (shown or not, text colour, text size in dp).
package com.github.mikephil.charting.components;

import android.graphics.Color;

public abstract class ComponentBase {
    public boolean enabled = true;
    public int textColor = Color.BLACK;
    public float textSize = 10f;

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public void setTextColor(int color) { textColor = color; }

    /**
     * The size is kept as given, while MPAndroidChart clamps it to 6 to 24 dp.
     */
    public void setTextSize(float sizeDp) { textSize = sizeDp; }
}
