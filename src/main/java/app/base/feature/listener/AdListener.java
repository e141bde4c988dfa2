package app.base.feature.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import app.base.download.core.manager.DownloadManager;
import app.core.internal.AppUtils;
import app.image.core.config.ImageConfig;
import app.link.nav.camera.LinkHandler;

/**
 * What the app hands the image loader, the download module and the login SDK at start: it opens
 * the routes and links they ask for.
 */
public class AdListener implements LinkHandler, ImageConfig, DownloadManager.Listener {

    public AdListener() {
    }

    @Override
    public void route(String path, String action) {
        // action is ignored, and only the path is opened.
        open(path);
    }

    @Override
    public void openLink(String url, String name) {
        open(url);
    }

    private static void open(String link) {
        Context context = AppUtils.getContext();
        // With no context or an empty link, nothing is opened and nothing is reported.
        if (context == null || TextUtils.isEmpty(link)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        // NEW_TASK is needed because the context may not be an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Bound to this app's package, so only its own activities can receive the link.
        intent.setPackage(context.getPackageName());
        // Starting only when an activity resolves avoids ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
