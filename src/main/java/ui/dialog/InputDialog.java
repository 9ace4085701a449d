/*
 * Lets the user edit a hardware version string. The field starts with
 * AppUtils.getHardwareVersion(), and nothing here stores the edited text, so the confirm listener
 * has to read inputField itself.
 */
package ui.dialog;

import com.meltadex.m8.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;

import app.util.AppUtils;

/**
 * 录入硬件版本号
 */
public class InputDialog extends Dialog {

    public final Context context;
    public EditText inputField;
    public Button confirmButton;

    public InputDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View containerView = inflater.inflate(R.layout.dialog_input, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        inputField = containerView.findViewById(R.id.versionInput);
        confirmButton = containerView.findViewById(R.id.confirm);

        // The field is prefilled at construction only, so showing the same instance again keeps
        // whatever was last typed.
        inputField.setText(AppUtils.getHardwareVersion());
    }

    /**
     * Replaces any earlier listener; clicking does not close the dialog unless the listener
     * dismisses it.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);

    }
}
