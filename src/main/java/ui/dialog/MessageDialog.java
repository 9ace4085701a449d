/*
 * Two-button message dialog built from dialog_message. The given message fills pairMessage, and
 * callers attach separate handlers to the pair and cancel buttons.
 */
package ui.dialog;

import com.meltadex.m8.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 消息对话框
 */
public class MessageDialog extends Dialog {

    public final Context context;

    public final String message;
    public TextView titleView;
    public TextView messageView;
    public Button pairButton;
    public Button cancelButton;

    public MessageDialog(@NonNull Context context, String message) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        this.message = message;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View containerView = inflater.inflate(R.layout.dialog_message, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // titleView is only looked up, not set here, so it shows the layout's text unless a caller
        // changes it.
        titleView = containerView.findViewById(R.id.title);
        messageView = containerView.findViewById(R.id.pairMessage);
        pairButton = containerView.findViewById(R.id.pair);
        cancelButton = containerView.findViewById(R.id.cancel);

        messageView.setText(message);
    }

    /**
     * Each setter replaces any earlier listener; neither button closes the dialog on its own, so a
     * handler that should close it must call dismiss().
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);

    }

    public void setPairClickListener(View.OnClickListener listener) {
        pairButton.setOnClickListener(listener);
    }

}
