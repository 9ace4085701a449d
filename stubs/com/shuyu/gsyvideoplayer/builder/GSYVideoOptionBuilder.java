// Stand-in for GSYVideoPlayer's GSYVideoOptionBuilder: collects a player's options and applies them with build().
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class GSYVideoOptionBuilder {
    private View thumb;
    private String url, title;
    private boolean looping;
    private VideoAllCallBack callback;

    public GSYVideoOptionBuilder setThumbImageView(View view) { thumb = view; return this; }

    public GSYVideoOptionBuilder setUrl(String url) { this.url = url; return this; }

    public GSYVideoOptionBuilder setVideoTitle(String title) { this.title = title; return this; }

    public GSYVideoOptionBuilder setLooping(boolean looping) { this.looping = looping; return this; }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack callback) { this.callback = callback; return this; }

    // The stand-in player has no gestures, sensor rotation, orientation lock, network check, animation or cache,
    // so these options change nothing.
    public GSYVideoOptionBuilder setIsTouchWiget(boolean on) { return this; }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean on) { return this; }

    public GSYVideoOptionBuilder setLockLand(boolean on) { return this; }

    public GSYVideoOptionBuilder setAutoFullWithSize(boolean on) { return this; }

    public GSYVideoOptionBuilder setNeedShowWifiTip(boolean on) { return this; }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean on) { return this; }

    public GSYVideoOptionBuilder setNeedLockFull(boolean on) { return this; }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean on) { return this; }

    public void build(StandardGSYVideoPlayer player) {
        if (thumb != null) player.setThumbImageView(thumb);
        player.setLooping(looping);
        player.setVideoAllCallBack(callback);
        player.setUp(url, title);
    }
}
