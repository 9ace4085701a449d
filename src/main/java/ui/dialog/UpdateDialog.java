/*
 * Update prompt built from dialog_update with a title, a message area, a progress bar and cancel
 * and update buttons. Unlike the other dialogs here, it uses the default Dialog theme, fills the
 * width and sets its own window background colour. Cancel goes to an ActionClickListener given
 * this dialog, and update goes to the caller's listener, which can drive progressBar and
 * messageView.
 */
package ui.dialog;

import com.meltadex.m8.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.common.ActionClickListener;

public class UpdateDialog extends Dialog {

    public final static int DEFAULT_VALUE = 0;
    public Context context;
    public String title;
    public TextView titleView;
    public TextView messageView;
    public ProgressBar progressBar;
    public Button cancelButton;
    public Button updateButton;

    public UpdateDialog(@NonNull Context context, String title) {
        super(context);
        this.context = context;
        this.title = title;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View containerView = inflater.inflate(R.layout.dialog_update, null);
        // MATCH_PARENT width stretches the content across the window instead of wrapping it.
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Set the background drawable for the dialog window
        Window window = getWindow();
        // getWindow() is already set for a constructed Dialog, so this works before show().
        window.setBackgroundDrawableResource(R.color.dialogBackground);

        titleView = containerView.findViewById(R.id.title);
        messageView = containerView.findViewById(R.id.message);
        progressBar = containerView.findViewById(R.id.progressBar);
        cancelButton = containerView.findViewById(R.id.cancelUpdate);
        updateButton = containerView.findViewById(R.id.update);

        titleView.setText(this.title);
        cancelButton.setOnClickListener(new ActionClickListener(this));
    }

    public void setOnUpdateClickListener(View.OnClickListener listener) {
        updateButton.setOnClickListener(listener);
    }
}
