package analytics.events;

/**
 * Builds preference keys: the app key followed by the key's own name.
 */
public final class BadgeDelegate {
    private BadgeDelegate() {
    }

    /**
     * Appends to builder, so whatever it already holds prefixes the key. For example, "a" and "b"
     * give "ab".
     */
    public static String buildKey(StringBuilder builder, String appKey, String name) {
        return builder.append(appKey).append(name).toString();
    }
}
