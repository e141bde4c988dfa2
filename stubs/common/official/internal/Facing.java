// Stand-in for the maker's app-updater SDK (not served by any registry): base of the app's updater config.
package common.official.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.update.ui.PendingTarget;

public abstract class Facing {
    // The app's downloader of the update package.
    public abstract Object createPresenter();

    public abstract boolean isEnabled(Context context);

    public abstract String getUrl();

    public abstract Drawable getIcon(Context context);

    public abstract PendingTarget getPendingIntent();

    public abstract int getThemeId();
}
