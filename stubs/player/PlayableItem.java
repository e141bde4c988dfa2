// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves, under the name this code uses: MediaItem.
package player;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;

public final class PlayableItem {
    private final MediaItem mediaItem;

    private PlayableItem(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public static PlayableItem fromUri(Uri uri) {
        return new PlayableItem(MediaItem.fromUri(uri));
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
