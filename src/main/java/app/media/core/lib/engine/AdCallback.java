package app.media.core.lib.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * Image loading used by the picture picker: full images, grid thumbnails, album covers, resized
 * previews, and pausing/resuming requests while lists scroll.
 */
public interface AdCallback {
    void load2(Context context, String url, ImageView imageView);

    void loadThumbnail(Context context, String url, ImageView imageView);

    void loadCropped(Context context, String url, ImageView imageView);

    /**
     * Unlike the other loaders, the view comes before the url here.
     */
    void loadResized(Context context, ImageView imageView, String url, int width, int height);

    /**
     * Takes the same context that is later passed to resumeRequests2.
     */
    void pauseRequests2(Context context);

    void resumeRequests2(Context context);
}
