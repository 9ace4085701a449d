/*
 * A dialog with no controls or callbacks, built from dialog_loading with the custom theme.
 */
package ui.dialog;

import com.meltadex.m8.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * 不可取消的对话框
 */
public class LoadingDialog extends Dialog {

    public final Context context;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View containerView = inflater.inflate(R.layout.dialog_loading, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Neither a back press nor an outside touch closes it, so whoever shows it must call
        // dismiss() when the work ends.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }
}
