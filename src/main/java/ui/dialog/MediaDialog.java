/*
 * Dialog shown during audio playback. showDialog sets the title and, when cancelable is true,
 * marks playback as skippable and reveals the detail line. A touch that reaches the dialog then
 * seeks the shared AudioPlayer.player to its duration, jumping to the end.
 */
package ui.dialog;

import com.meltadex.m8.R;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.media.AudioPlayer;

/**
 * 播放时显示的对话框
 * 可跳过时触摸会跳到音频末尾
 */
public class MediaDialog extends Dialog {

    public final Context context;
    public boolean playing;
    public TextView titleView;
    public TextView detailView;

    public MediaDialog(@NonNull Context context) {
        super(context, R.style.CustomDialogTheme);
        this.context = context;

        LayoutInflater inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View containerView = inflater.inflate(R.layout.dialog_media, null);
        addContentView(containerView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        titleView = containerView.findViewById(R.id.mediaTitle);
        detailView = containerView.findViewById(R.id.detail);
    }

    public void showTitleAndMessage(String title, String detail, boolean cancelable) {
        // The detail text is set even when cancelable is false, but showDialog then hides it.
        detailView.setText(detail);
        showDialog(title, cancelable);
    }

    public void showDialog(String title, boolean cancelable) {
        playing = cancelable;
        titleView.setText(title);
        detailView.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        // setCanceledOnTouchOutside(true) also makes the dialog cancelable, so
        // setCancelable(false) must follow it to keep back presses from closing the dialog.
        setCanceledOnTouchOutside(cancelable);
        setCancelable(false);
        this.show();
    }

    @Override
    public boolean onTouchEvent(@NonNull MotionEvent event) {
        // Dialog.onTouchEvent only receives touches that no child view handled, and these pass on
        // to super after the seek.
        if (isShowing() && playing) {
            AudioPlayer.player.seekTo(AudioPlayer.player.getDuration());
        }
        return super.onTouchEvent(event);
    }
}
