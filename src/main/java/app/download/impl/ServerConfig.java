/*
 * Configures the official-download entry for the Facing base. Whether it is enabled depends only
 * on the static flag. Its URL is official_url from SyncFacade, and it supplies a
 * NeptuneDownloadManager, an icon, a dialog theme and a null pending intent.
 */
package app.download.impl;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.qq.e.R;

import app.download.core.AbstractDownloader;
import app.sampling.probe.SyncFacade;
import app.update.ui.PendingTarget;
import common.official.internal.Facing;

public class ServerConfig extends Facing {

    /**
     * This is a process-wide switch that isEnabled returns for every context, ignoring the
     * argument. It is false until other code sets it.
     */
    public static boolean enabled;

    public static String getOfficialUrl() {

        return SyncFacade.getStringKeyed("base_host.prop", "official_url", "");
    }

    @Override
    public AbstractDownloader createPresenter() {
        // A new manager is created on each call; no instance is kept here.
        return new NeptuneDownloadManager();
    }

    @Override
    public boolean isEnabled(Context context) {
        return enabled;
    }

    @Override
    public String getUrl() {
        return getOfficialUrl();
    }

    @Override
    public Drawable getIcon(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.ic_mydownloadblackk);
    }

    @Override
    public PendingTarget getPendingIntent() {
        return null;
    }

    @Override
    public int getThemeId() {
        return R.style.Dialog_PhoenixDialogQuestionTheme;
    }
}
