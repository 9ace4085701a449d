/*
 * Provides MediaPlayer completion callbacks as two shared static instances told apart by type.
 * AudioPlayer.play passes the type-1 instance.
 */
package app.media;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    public static final MediaCompletionListener pauseListener = new MediaCompletionListener(0);
    public static final MediaCompletionListener releaseListener = new MediaCompletionListener(1);
    public final int type;

    public MediaCompletionListener(int type) {
        this.type = type;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Both branches return at once, so completion leaves the player untouched.
        switch (this.type) {
            case 0: {
                return;
            }
            default: {
                return;
            }
        }
    }
}
