/*
 * Download listener that turns download progress into a percentage on the update dialog's progress
 * bar; the other download events do nothing.
 */
package app.listener2;

import androidx.annotation.NonNull;

import com.azhon.appupdate.listener.OnDownloadListener;
import com.meltadex.m8.ui.main.MainActivity;

import java.io.File;

import ui.dialog.UpdateDialog;

public class DownloadProgressListener implements OnDownloadListener {
    public final UpdateDialog binding;

    public DownloadProgressListener(MainActivity mainActivity, UpdateDialog dialog) {
        this.binding = dialog;
    }

    public void start() {
    }

    public void downloading(int max, int progress) {
        // The value is rounded up, so max 200 and progress 51 give 25.5 and show 26.
        binding.progressBar.setProgress((int) Math.ceil(progress * 100f / max));
    }

    public void done(@NonNull File apk) {
    }

    public void cancel() {
    }

    public void error(@NonNull Throwable e) {
    }
}
