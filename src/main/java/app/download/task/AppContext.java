/*
 * Offers a static entry point that takes a download callback and an integer type.
 */
package app.download.task;

public final class AppContext {
    public static void attachListener(DownloadCallback callback, int type) {
    }
}
