package app.main.config.web;

/**
 * Addresses of the app's web pages.
 */
public final class WebUrls {

    private WebUrls() {
    }

    /**
     * The order page. It lives on the app's server, which can't be reached from here, so the page
     * opens blank.
     */
    public static String getOrderUrl() {
        // Callers always get "about:blank", whatever the account or build.
        return "about:blank";
    }
}
