/*
 * Each cause carries a fixed text, set once in its constructor and returned unchanged by
 * getMessage.
 */
package ads.mediation.core.loader;

import androidx.annotation.NonNull;

/**
 * Why an ad load failed.
 */
public enum AppHolder {
    NO_ACTIVITY("no activity to load in"),
    INVALID_STATE("ad unit disabled"),
    LOAD_FAILED("load failed or timed out");

    private final String message;

    AppHolder(String message) {
        this.message = message;
    }

    @NonNull
    public String getMessage() {
        return message;
    }
}
