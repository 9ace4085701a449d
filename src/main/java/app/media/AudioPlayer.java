/*
 * Plays raw audio resources through one shared static MediaPlayer. Each playResource call pauses
 * and releases the previous player before creating a new one, so at most one sound plays at a
 * time. stop releases the player and clears the field.
 */
package app.media;

import android.media.MediaPlayer;

import com.meltadex.m8.application.MyApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class AudioPlayer {
    public static ExecutorService executor = Executors.newSingleThreadExecutor();
    public static MediaPlayer player;

    public static void play(int resId) {
        // Plays once without looping, using the shared type-1 completion listener.
        playResource(resId, false, MediaCompletionListener.releaseListener);
    }

    public static void playResource(int resId, boolean looping, MediaPlayer.OnCompletionListener onCompletionListener) {
        if (player != null) {
            player.pause();
            player.release();
        }
        player = MediaPlayer.create(MyApplication.instance, resId);
        player.setAudioStreamType(3);
        player.setLooping(looping);
        player.setOnCompletionListener(onCompletionListener);
        player.setOnErrorListener(MediaErrorListener.instance);
        player.start();
    }

    public static void stop() {
        // The pause is wrapped so that an exception from isPlaying or pause does not prevent the
        // release below.
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (Exception e) {
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
