package playback;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import player.PlayableItem;
import source.PlaybackSource;
import source.PlaybackSourceFactory;

/**
 * The source for a video address, read from the app's download folder when the file was saved
 * there already (by its name), else from the address.
 */
public final class MediaSources {

    private MediaSources() {
    }

    /**
     * Only the last path segment is matched, so two addresses ending in the same file name use one
     * saved file. The folder is null when shared storage is unavailable, and then the address is
     * used.
     */
    public static PlaybackSource createSource(Context context, String url) {
        Uri uri = Uri.parse(url);
        String name = uri.getLastPathSegment();
        File dir = context.getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS);
        if (name != null && dir != null) {
            File saved = new File(dir, name);
            if (saved.isFile()) {
                uri = Uri.fromFile(saved);
            }
        }
        return new PlaybackSourceFactory(context).createMediaSource(PlayableItem.fromUri(uri));
    }
}
