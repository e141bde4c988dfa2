package app.sampling.probe;

/**
 * Told when the remote config has changed.
 */
public interface Facing {
    /**
     * Carries no details, so a listener re-reads the values it depends on.
     */
    void onConfigChanged();
}
