/*
 * Gives the DownloadManager config a new AdListener, then validates it. Any exception during this
 * setup is swallowed, so startup continues.
 */
package app.base.feature.init.startup;

import android.content.Context;

import app.base.download.core.manager.DownloadManager;
import app.base.feature.listener.AdListener;

public class AppState {

    public static void context(Context context) {
        try {
            DownloadManager.Config config = DownloadManager.getInstance(context);
            config.setConfig(new AdListener());
            config.validate();
        } catch (Exception ignored) {
        }
    }
}
