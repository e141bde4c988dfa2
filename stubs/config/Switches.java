// Stand-in for the maker's remote-config SDK (config.Switches; not served by any registry): no remote config is fetched, so every switch has its default value.
package config;

public final class Switches {
    public static final Switches INSTANCE = new Switches();

    private Switches() {
    }

    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }
}
