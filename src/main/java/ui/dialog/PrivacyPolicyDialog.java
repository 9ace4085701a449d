/*
 * Privacy policy prompt built from dialog_privacy_policy with three click targets: the policy text
 * view and the confirm and cancel buttons. Each target gets its behaviour only through its own
 * setter.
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
 * 隐私政策对话框
 */
public class PrivacyPolicyDialog extends Dialog {

    public final Context context;
    public TextView privacyPolicyView;
    public Button confirmButton;
    public Button cancelButton;

    public PrivacyPolicyDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View containerView = inflater.inflate(R.layout.dialog_privacy_policy, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // No listeners are attached here, so until the setters run, these views do only what the
        // layout itself defines.
        privacyPolicyView = containerView.findViewById(R.id.privacyPolicy);
        confirmButton = containerView.findViewById(R.id.confirm);
        cancelButton = containerView.findViewById(R.id.cancel);
    }

    /**
     * The setters replace any earlier listeners, and none of them dismisses the dialog; it stays
     * cancelable by back press unless the caller changes that.
     */
    public void setCancelClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmButton.setOnClickListener(listener);
    }

    public void setPrivacyPolicyClickListener(View.OnClickListener listener) {
        privacyPolicyView.setOnClickListener(listener);
    }

}
