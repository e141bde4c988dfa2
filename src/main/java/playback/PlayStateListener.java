/*
 * The set of callbacks a video view reports its playback to, covering state changes, loading,
 * progress in percent and teardown.
 */
package playback;

/** Hears how a video view's playback goes. */
public interface PlayStateListener {
    void start();

    void onPause(boolean clearAnimation);

    void onPlaying();

    void onPlaybackEnd();

    void onError(String message);

    void onProgress(int percent);

    void showLoading();

    void hideLoading();

    void onRelease();

    void onDetachFromWindow();
}
