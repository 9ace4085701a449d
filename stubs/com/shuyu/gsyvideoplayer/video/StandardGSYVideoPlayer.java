// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer: a FrameLayout holding a VideoView, a thumb shown until play,
// a play mark, a title, a back button and a fullscreen button. A tap plays or pauses. startWindowFullscreen puts a copy
// over the whole window; its back and fullscreen buttons close it and hand the playing position back.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

public class StandardGSYVideoPlayer extends FrameLayout {
    private final VideoView video;
    private final FrameLayout thumb;
    /**
     * Only these controls are built, with no seek bar, time labels or loading view as in
     * GSYVideoPlayer's standard layout.
     */
    private final ImageView start, back, fullscreen;
    private final TextView title;
    private String url;
    private boolean looping, opened, hidStatusBar;
    private VideoAllCallBack callback;
    /** On a full-window copy: the player it was opened from. */
    private StandardGSYVideoPlayer small;

    public StandardGSYVideoPlayer(Context context) { this(context, null); }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        int dp = Math.round(getResources().getDisplayMetrics().density);
        setBackgroundColor(Color.BLACK);
        // Playback goes through the platform VideoView, not through GSYVideoPlayer's own player
        // kernels.
        video = new VideoView(context);
        addView(video, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        thumb = new FrameLayout(context);
        addView(thumb, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        start = icon(android.R.drawable.ic_media_play, 56 * dp, Gravity.CENTER);
        back = icon(android.R.drawable.ic_menu_revert, 40 * dp, Gravity.TOP | Gravity.START);
        fullscreen = icon(android.R.drawable.ic_menu_zoom, 40 * dp, Gravity.BOTTOM | Gravity.END);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, 40 * dp, Gravity.TOP | Gravity.START);
        lp.leftMargin = 44 * dp;
        title.setGravity(Gravity.CENTER_VERTICAL);
        addView(title, lp);
        video.setOnPreparedListener(mp -> {
            mp.setLooping(looping);
            if (callback != null) callback.onPrepared(url, title.getText().toString(), this);
        });
        video.setOnCompletionListener(mp -> start.setVisibility(VISIBLE));
        // A tap anywhere plays or pauses, while GSYVideoPlayer's standard player shows or hides
        // its controls on a tap and plays from its start button.
        setOnClickListener(v -> {
            if (video.isPlaying()) onVideoPause();
            else play(0);
        });
    }

    private ImageView icon(int drawable, int size, int gravity) {
        ImageView v = new ImageView(getContext());
        v.setImageResource(drawable);
        v.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        addView(v, new LayoutParams(size, size, gravity));
        return v;
    }

    public TextView getTitleTextView() { return title; }

    public ImageView getBackButton() { return back; }

    public ImageView getFullscreenButton() { return fullscreen; }

    /** The copy made by startWindowFullscreen never turns the screen itself, so this changes nothing. */
    public void setNeedOrientationUtils(boolean need) { }

    public void setThumbImageView(View view) {
        thumb.removeAllViews();
        thumb.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setLooping(boolean looping) { this.looping = looping; }

    public void setVideoAllCallBack(VideoAllCallBack callback) { this.callback = callback; }

    public void setUp(String url, String videoTitle) {
        this.url = url;
        title.setText(videoTitle);
    }

    /** Plays from the position in ms (0: where it stands). */
    private void play(int at) {
        if (url == null) return;
        thumb.setVisibility(GONE);
        start.setVisibility(GONE);
        if (!opened) {
            video.setVideoURI(Uri.parse(url));
            opened = true;
            GSYVideoManager.opened(this);
        }
        if (at > 0) video.seekTo(at);
        video.start();
    }

    public void onVideoPause() {
        if (!opened) return;
        video.pause();
        start.setVisibility(VISIBLE);
    }

    /** Stops, frees the media player and shows the thumb again. */
    public void release() {
        video.stopPlayback();
        opened = false;
        thumb.setVisibility(VISIBLE);
        start.setVisibility(VISIBLE);
    }

    /** Opens a copy of this player over the activity's whole content, hiding the status bar when asked (the app's activities have no action bar). */
    public StandardGSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = (Activity) context;
        StandardGSYVideoPlayer full = new StandardGSYVideoPlayer(context);
        full.small = this;
        full.looping = looping;
        full.setUp(url, title.getText().toString());
        full.back.setOnClickListener(v -> full.quitFullscreen());
        full.fullscreen.setOnClickListener(v -> full.quitFullscreen());
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(full,
                new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        boolean playing = video.isPlaying();
        int at = video.getCurrentPosition();
        onVideoPause();
        setVisibility(INVISIBLE);
        if (playing) full.play(at);
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        full.hidStatusBar = statusBar;
        return full;
    }

    private void quitFullscreen() {
        boolean playing = video.isPlaying();
        int at = video.getCurrentPosition();
        release();
        ((ViewGroup) getParent()).removeView(this);
        Activity activity = (Activity) getContext();
        if (hidStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        small.setVisibility(VISIBLE);
        if (playing) small.play(at);
        if (small.callback != null) small.callback.onQuitFullscreen(small.url, small.title.getText().toString(), small);
    }
}
