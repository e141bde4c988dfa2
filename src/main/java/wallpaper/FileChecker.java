package wallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;

import app.data.store.cache.json.WallpaperSetter;

/**
 * Sets a downloaded wallpaper file as the home-screen wallpaper: a picture as it is, a video by its
 * first frame.
 */
public final class FileChecker {

    private FileChecker() {
    }

    /** Sets the file at path as the wallpaper; true when that worked. */
    public static boolean isSetAsWallpaper(Context context, String path) {
        Bitmap bitmap = frameOf(path);
        // The setter is not called when no picture or frame was read.
        return bitmap != null && WallpaperSetter.INSTANCE.setWallpaper(context, bitmap);
    }

    /** The picture at path, or a video's first frame; null when neither can be read. */
    public static Bitmap frameOf(String path) {
        // Tried first; decodeFile returns null for a video or an unreadable path, which leads to
        // the video branch.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            return bitmap;
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The frame at time 0; a null frame reaches the caller as it is.
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
