// Stand-in for GSYVideoPlayer's VideoAllCallBack: the player events the stand-in player reports.
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
    /** The video is ready and starts playing; objects are the title and the player. */
    void onPrepared(String url, Object... objects);

    /** The full-window player was closed; objects are the title and the player. */
    void onQuitFullscreen(String url, Object... objects);
}
