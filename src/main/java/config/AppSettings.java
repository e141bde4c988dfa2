package config;

import app.main.config.web.WebUrls;

/**
 * Addresses the web pages start from.
 */
public final class AppSettings {
    public static final AppSettings INSTANCE = new AppSettings();

    private AppSettings() {
    }

    /** The order page (on the app's server, which can't be reached from here). */
    public String getDefaultUrl() {
        return WebUrls.getOrderUrl();
    }
}
