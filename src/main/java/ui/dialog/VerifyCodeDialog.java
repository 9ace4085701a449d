/*
 * Verification code dialog built from dialog_verify_code, with a code field, a clickable
 * verifyCodeView and a confirm button. The caller supplies both actions through the setters.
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
import android.widget.TextView;

import androidx.annotation.NonNull;

/**
 * 获取验证码对话框
 */
public class VerifyCodeDialog extends Dialog {

    public final Context context;
    public EditText codeInput;
    public TextView verifyCodeView;
    public Button confirmButton;

    public VerifyCodeDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View containerView = inflater.inflate(R.layout.dialog_verify_code, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // The dialog keeps no copy of the code, so the confirm listener has to read codeInput
        // itself.
        codeInput = containerView.findViewById(R.id.code);
        verifyCodeView = containerView.findViewById(R.id.verifyCodeView);
        confirmButton = containerView.findViewById(R.id.confirm);
    }

    /**
     * Replaces any earlier listener; the dialog stays open after a click unless the listener
     * dismisses it.
     */
    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);

    }

    /**
     * Replaces any earlier listener; nothing here disables verifyCodeView between clicks, so each
     * repeated tap reaches the listener.
     */
    public void setGetVerifyCodeClickListener(View.OnClickListener listener) {
        verifyCodeView.setOnClickListener(listener);
    }

}
