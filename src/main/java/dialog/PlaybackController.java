/*
 * Contract for controlling game media playback: callback, start, stop, pause, reset, state and
 * location.
 */
package dialog;

/**
 * Playback control
 */
public interface PlaybackController {
    void setCallback(GameCallback callback);

    int getTestMedia();

    void start();

    void stop();

    boolean isPlaying();

    void reset();

    void setPause(boolean pause);

    void setLocation(int mMediaLocation);
}
