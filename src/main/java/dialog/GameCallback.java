/*
 * Two callbacks with no return value, so the host only listens.
 */
package dialog;

/**
 * What a game view reports back to its host: each score change and the end of the view.
 */
public interface GameCallback {
    void onScoreChanged(int delta);

    void onFinish();
}
