/*
 * Generic two-button dialog built from dialog_two_button. The constructor takes a title, optional
 * body text and both button labels, and fills the views once; callers attach the confirm and
 * cancel handlers through the setters.
 */
package ui.dialog;

import com.meltadex.m8.R;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 双按钮的对话框
 */
public class TwoButtonDialog extends Dialog {

    public final Context context;

    /**
     * These strings are copied into the views only in the constructor, so changing the fields
     * later has no visible effect.
     */
    public String title;
    public String content;
    public String confirmText;
    public String cancelText;

    public TextView titleView;
    public TextView contentView;
    public Button confirmButton;
    public Button cancelButton;

    public TwoButtonDialog(@NonNull Context context, String title, String content, String confirmText, String cancelText) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;

        this.title = title;
        this.content = content;
        this.confirmText = confirmText;
        this.cancelText = cancelText;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View containerView = inflater.inflate(R.layout.dialog_two_button, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Dialog.findViewById searches the window, which finds these views only because
        // addContentView has already attached the layout; the buttons are looked up on
        // containerView directly.
        titleView = findViewById(R.id.title);
        contentView = findViewById(R.id.message);
        confirmButton = containerView.findViewById(R.id.confirm);
        cancelButton = containerView.findViewById(R.id.cancel);

        titleView.setText(this.title);
        contentView.setText(this.content);
        // The body is hidden when content is null or empty, so content "" leaves only the title
        // and the buttons visible.
        contentView.setVisibility(TextUtils.isEmpty(this.content) ? View.GONE : View.VISIBLE);
        confirmButton.setText(this.confirmText);
        cancelButton.setText(this.cancelText);
    }

    /**
     * Neither button dismisses the dialog by itself, so a handler must call dismiss() if it should
     * close it.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);

    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

}
