/*
 * Single-button confirmation dialog built from dialog_confirm with the custom dialog theme. Back
 * presses and outside touches are disabled, so code must dismiss it, for example from the listener
 * given to setConfirmClickListener.
 */
package ui.dialog;

import com.meltadex.m8.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;

/**
 * 确认对话框
 */
public class ConfirmDialog extends Dialog {

    public final Context context;
    public Button confirmButton;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is inflated with no parent, so its root layout params are ignored and the
        // WRAP_CONTENT params passed next apply instead.
        View containerView = inflater.inflate(R.layout.dialog_confirm, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        confirmButton = containerView.findViewById(R.id.confirm);

        setCanceledOnTouchOutside(false);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);

    }
}
