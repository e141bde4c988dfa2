/*
 * Gives the downloaders the application context through one shared instance.
 */
package app.download.manager;

import android.content.Context;

import app.core.internal.AppUtils;

/** Hands the downloaders the application context. */
public final class DownloadManagerHolder {
    private static final DownloadManagerHolder instance = new DownloadManagerHolder();

    private DownloadManagerHolder() {
    }

    public static DownloadManagerHolder getInstance() {
        return instance;
    }

    /**
     * Asks AppUtils each time instead of storing a context in this holder.
     */
    public Context getContext() {
        return AppUtils.getContext();
    }
}
