package common;

import app.main.config.web.WebUrls;

/**
 * The address of the plain order page.
 */
public final class UrlConfig {
    public static final UrlConfig INSTANCE = new UrlConfig();

    private UrlConfig() {
    }

    /**
     * Returns the singleton itself, so INSTANCE.get() and INSTANCE are the same object.
     */
    public UrlConfig get() {
        return this;
    }

    /**
     * Read anew from WebUrls on each call, never cached.
     */
    public String getUrl() {
        return WebUrls.getOrderUrl();
    }
}
