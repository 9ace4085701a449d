/*
 * Notice dialog built from dialog_notice. The message passed in is shown as the title, and the
 * noticeAction view hands its clicks to an ActionClickListener that receives this dialog.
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

import app.ui.common.ActionClickListener;

/**
 * 提示对话框
 */
public class NoticeDialog extends Dialog {

    public final static int DEFAULT_VALUE = 0;
    public final Context context;
    public TextView titleView;
    public TextView messageView;
    public String message;

    public NoticeDialog(@NonNull Context context, String message) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;
        // The message is stored here, but later changes to this field do not update titleView.
        this.message = message;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View containerView = inflater.inflate(R.layout.dialog_notice, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = containerView.findViewById(R.id.noticeTitle);
        messageView = containerView.findViewById(R.id.noticeAction);

        // The message goes into titleView, not messageView; messageView serves as the clickable
        // action and keeps its layout text.
        titleView.setText(this.message);
        messageView.setOnClickListener(new ActionClickListener(this));
    }

}
