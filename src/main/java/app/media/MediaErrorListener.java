/*
 * Resets the shared AudioPlayer player on any playback error. Returning false tells MediaPlayer
 * the error was not handled, so it goes on to call the completion listener.
 */
package app.media;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public static final MediaErrorListener instance = new MediaErrorListener();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        AudioPlayer.player.reset();
        return false;
    }
}
