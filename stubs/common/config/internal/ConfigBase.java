// Stand-in for the maker's cache/config SDK (not served by any registry): the app's settings handed to it.
package common.config.internal;

public abstract class ConfigBase {
    public int getInt(String key, int defaultValue) {
        return defaultValue;
    }

    public long getLong(String key, long defaultValue) {
        return defaultValue;
    }

    public String getString(String key, String defaultValue) {
        return defaultValue;
    }

    public abstract String getDataUrl();

    public abstract String getDsUrl();

    public abstract String getUserUrl();
}
