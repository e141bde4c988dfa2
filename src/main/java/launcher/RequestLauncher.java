/*
 * Turns a DownloadRequest's saved image URI into a system wallpaper screen. When the request asks
 * for cropping, launch prefers WallpaperManager's crop-and-set screen. Otherwise, or when that
 * screen is not offered, it falls back to a chooser of apps that accept ACTION_ATTACH_DATA for the
 * image. Companion.getInstance hands out the single shared RequestLauncher.
 */
package launcher;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import app.install.dialog.ToastUtils;
import request.DownloadRequest;

/**
 * Starts the system screen that sets a saved picture as the wallpaper.
 */
public final class RequestLauncher {

    public static final Companion instance = new Companion();

    public static final class Companion {
        private final RequestLauncher launcher = new RequestLauncher();

        private Companion() {
        }

        public RequestLauncher getInstance() {
            return launcher;
        }
    }

    private RequestLauncher() {
    }

    public void launch(Activity activity, DownloadRequest request) {
        // A request without a URI does nothing and shows no message.
        if (request.getUri() == null) {
            return;
        }
        Uri uri = Uri.parse(request.getUri());
        Intent intent = null;
        if (request.isCrop()) {
            try {
                intent = WallpaperManager.getInstance(activity).getCropAndSetWallpaperIntent(uri);
            } catch (IllegalArgumentException noCropper) {
                intent = null;
            }
        }
        if (intent == null) {
            intent = new Intent(Intent.ACTION_ATTACH_DATA);
            intent.setDataAndType(uri, "image/*");
            intent.putExtra("mimeType", "image/*");
            // The read grant lets the receiving app open a content URI that it does not own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent = Intent.createChooser(intent, request.getTitle());
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app takes the intent, a toast is shown and startActivity's exception goes no
            // further.
            ToastUtils.showToast(activity, "没有可设置壁纸的应用");
        }
    }
}
