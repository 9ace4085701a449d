/*
 * Shows a number in the dialog_counter layout using the custom dialog theme.
 */
package ui.dialog;

import com.meltadex.m8.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 计数器对话框
 */
public class CounterDialog extends Dialog {

    public final Context context;

    public int count;

    public CounterDialog(@NonNull Context context, int count) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        this.count = count;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated without a parent, so the WRAP_CONTENT params below decide its
        // size.
        View containerView = inflater.inflate(R.layout.dialog_counter, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView msgView = containerView.findViewById(R.id.countView);
        // The text is set once here, so changing count afterwards does not refresh it; a count of
        // 3 shows "3".
        msgView.setText(String.valueOf(this.count));
    }
}
