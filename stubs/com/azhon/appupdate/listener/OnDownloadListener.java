// Stand-in for AppUpdate's (azhon, 4.x) OnDownloadListener: download progress callbacks, all on the main thread.
package com.azhon.appupdate.listener;

import java.io.File;

public interface OnDownloadListener {
    void start();

    void downloading(int max, int progress);

    void done(File apk);

    void cancel();

    void error(Throwable e);
}
