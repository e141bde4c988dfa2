package app.lanrotra.common.helper;

/**
 * Device checks of the wallpaper setter.
 */
public final class DeviceUtil {
    private DeviceUtil() {
    }

    /**
     * Whether the lock-screen wallpaper must be made exactly screen-sized before it is set. No
     * device here is known to need it, so the bitmap fitted to the wallpaper's desired size is
     * used.
     */
    public static boolean needsScreenFit() {
        // Always false, so callers always take the desired-size path.
        return false;
    }
}
