package helpers;

/**
 * Whether the account's events are passed on to the Flutter side.
 */
public final class FeatureGate {

    private FeatureGate() {
    }

    public static boolean isEnabled() {
        // Always true, so the account's events are always passed on.
        return true;
    }
}
