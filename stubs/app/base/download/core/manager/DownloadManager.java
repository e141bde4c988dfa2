// Stand-in for the maker's download module (app.base.download; not served by any registry): keeps the app's listener; it downloads nothing by itself.
package app.base.download.core.manager;

import android.content.Context;

public final class DownloadManager {
    private static Config config;

    private DownloadManager() {
    }

    // What the app hands the download module (links to open when a download is tapped).
    public interface Listener {
    }

    public static synchronized Config getInstance(Context context) {
        if (config == null) {
            config = new Config(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        }
        return config;
    }

    public static final class Config {
        private final Context context;
        private Listener listener;

        Config(Context context) {
            this.context = context;
        }

        public Config setConfig(Listener listener) {
            this.listener = listener;
            return this;
        }

        public void validate() {
            if (listener == null) {
                throw new IllegalStateException("download listener not set");
            }
        }

        public Listener getListener() {
            return listener;
        }

        public Context getContext() {
            return context;
        }
    }
}
