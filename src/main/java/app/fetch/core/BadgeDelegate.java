/*
 * Factory that hands out a fresh, unconfigured download task on each call.
 */
package app.fetch.core;

/**
 * Creates download tasks.
 */
public final class BadgeDelegate {
    private BadgeDelegate() {
    }

    public static DownloadTask create() {
        return new DownloadTask();
    }
}
