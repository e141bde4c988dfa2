package app.sampling.probe;

/**
 * A config value that is read as a number: its key in the remote config.
 */
public interface BitmapUtils {
    /**
     * Only the key is supplied here; callers read the number itself.
     */
    String getKey();
}
