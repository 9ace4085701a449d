/*
 * Applies one score to an AssessActivity on whichever thread runs it: type 0 appends it to both
 * charts, and any other type updates the current and maximum labels.
 */
package app.listener;

import android.widget.TextView;

import com.meltadex.m8.ui.assess.AssessActivity;

public final class ValueRunnable implements Runnable {
    public final int type;
    public final AssessActivity activity;
    public final float value;

    public ValueRunnable(AssessActivity activity, float value, int type) {
        this.type = type;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        AssessActivity activity = this.activity;
        float value = this.value;
        switch (type) {
            case 0: {
                activity.simpleChartHelper.addEntry(value, 1);
                activity.allChartHelper.addEntry(value, 1);
                return;
            }
            default: {
                // The labels change only while the session runs and the views are bound.
                if (activity.tvCurrent != null && activity.running) {
                    activity.tvCurrent.setText(String.valueOf(value));
                    TextView textView = activity.tvMax;
                    // The max label keeps the larger of its parsed text and the new value, or
                    // takes the value when the text is empty, e.g. "3.5" then 2.0 stays 3.5. Any
                    // non-empty text must parse as a float.
                    textView.setText(String.valueOf(!activity.tvMax.getText().toString().equals("") ? Math.max(Float.parseFloat(activity.tvMax.getText().toString()), value) : value));
                }
            }
        }
    }
}
