// Stand-in for AppUpdate's (azhon, 4.x) DownloadManager: fetches the APK with OkHttp into the app's files dir.
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.azhon.appupdate.listener.OnDownloadListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadManager {

    private final Activity activity;
    private final String apkName;
    private final String apkUrl;
    private final OnDownloadListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Call call;
    private volatile boolean cancelled;

    private DownloadManager(Builder b) {
        activity = b.activity;
        apkName = b.apkName;
        apkUrl = b.apkUrl;
        listener = b.listener;
    }

    /** Starts the download at once; the listener hears start, downloading, then done or error. */
    public void download() {
        cancelled = false;
        File dir = activity.getExternalFilesDir(null);
        if (dir == null) dir = activity.getFilesDir();
        File apk = new File(dir, apkName);
        post(() -> listener.start());
        Request request;
        try {
            request = new Request.Builder().url(apkUrl).build();
        } catch (RuntimeException e) {
            post(() -> listener.error(e));
            return;
        }
        call = new OkHttpClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call c, @NonNull IOException e) {
                fail(apk, e);
            }

            @Override
            public void onResponse(@NonNull Call c, @NonNull Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code() + " for " + apkUrl);
                    }
                    int max = (int) body.contentLength();
                    int done = 0, lastPercent = -1;
                    byte[] buf = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                        for (int n; (n = in.read(buf)) != -1; ) {
                            out.write(buf, 0, n);
                            done += n;
                            int percent = max > 0 ? (int) (done * 100L / max) : done >> 16;
                            if (percent != lastPercent) {
                                lastPercent = percent;
                                int progress = done;
                                post(() -> listener.downloading(max, progress));
                            }
                        }
                    }
                    // Only done is reported once the file is written; with its default settings
                    // the library also opens the system installer for the APK at this point.
                    if (!cancelled) post(() -> listener.done(apk));
                } catch (IOException e) {
                    fail(apk, e);
                }
            }
        });
    }

    /** Stops a running download and tells the listener. */
    public void cancel() {
        cancelled = true;
        if (call != null) call.cancel();
        post(() -> listener.cancel());
    }

    private void fail(File apk, IOException e) {
        apk.delete();
        if (!cancelled) post(() -> listener.error(e));
    }

    private void post(Runnable r) {
        if (listener != null) main.post(r);
    }

    public static class Builder {
        private final Activity activity;
        private String apkName;
        private String apkUrl;
        private OnDownloadListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        /** The notification icon; this stand-in posts no notification. */
        public Builder smallIcon(int smallIcon) {
            return this;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder onDownloadListener(OnDownloadListener listener) {
            this.listener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
