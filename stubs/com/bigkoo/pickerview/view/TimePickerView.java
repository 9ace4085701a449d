// Stand-in for Android-PickerView's TimePickerView: a dialog holding an android.widget.DatePicker.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.widget.DatePicker;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    private final TimePickerBuilder options;

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
    }

    /** Shows the date range from the builder, starting at its date; OK passes the date on. */
    public void show() {
        DatePicker picker = new DatePicker(options.context);
        if (options.start != null) picker.setMinDate(options.start.getTimeInMillis());
        if (options.end != null) picker.setMaxDate(options.end.getTimeInMillis());
        Calendar initial = options.date != null ? options.date : Calendar.getInstance();
        picker.init(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH),
                (view, y, m, d) -> {
                    if (options.changeListener != null) options.changeListener.onTimeSelectChanged(dateOf(y, m, d));
                });
        AlertDialog.Builder dialog = new AlertDialog.Builder(options.context)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    picker.clearFocus();
                    // The view passed on is the DatePicker; the library passes the view last given
                    // to show(View), which is null if none was given.
                    options.selectListener.onTimeSelect(
                            dateOf(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()), picker);
                });
        dialog.show();
    }

    private static Date dateOf(int year, int month, int day) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month, day);
        return c.getTime();
    }
}
