/*
 * Shows one reading on the training screen. Mode 0 puts value in tvCurrent and raises tvMax when
 * value exceeds it, but only while training. Any other mode appends value to the chart's last data
 * set and scrolls the chart.
 */
package app.train;

import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.meltadex.m8.ui.train.TrainActivity;

import app.chart.ColoredLineChart;

public final class TrainChartTask implements Runnable {
    public final int mode;
    public final TrainActivity trainActivity;
    public final float value;

    public TrainChartTask(TrainActivity activity, float value, int type) {
        mode = type;
        trainActivity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0x0: {
                TextView tvCurrent = trainActivity.tvCurrent;
                if (tvCurrent != null && trainActivity.training) {
                    tvCurrent.setText(String.valueOf(value));
                    TextView tvMax = trainActivity.tvMax;
                    // An empty tvMax means there is no maximum yet, so value becomes the maximum.
                    // Otherwise the larger of the two is kept, so a shown 3.5 and a value of 2.0
                    // keep 3.5.
                    tvMax.setText(String.valueOf(!tvMax.getText().toString().equals("")
                            ? Math.max(Float.parseFloat(trainActivity.tvMax.getText().toString()), value) : value));
                }
                break;
            }
            default: {
                ColoredLineChart chartHelper = trainActivity.simpleChartHelper;
                LineData data = chartHelper.chart.getData();
                if (data != null) {
                    int index = data.getDataSetCount() - 1;
                    // Values go only into a data set after the first, so with zero or one set
                    // nothing is added.
                    if (index > 0) {
                        ILineDataSet dataSet = data.getDataSetByIndex(index);
                        // x is the last entry index divided by scale, so 51 entries at a rate
                        // of 10 give x = 5.
                        data.addEntry(new Entry((dataSet.getEntryCount() - 1) / chartHelper.scale, value), index);
                        data.notifyDataChanged();
                        chartHelper.chart.notifyDataSetChanged();
                        // The view is moved to an x equal to the total entry count of all data
                        // sets, not to the new entry's x.
                        chartHelper.chart.moveViewToX(data.getEntryCount());
                    }
                }
            }
        }
    }
}
