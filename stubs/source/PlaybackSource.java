// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves, under the name this code uses: MediaSource.
package source;

import com.google.android.exoplayer2.MediaItem;

public class PlaybackSource {
    private final MediaItem mediaItem;

    public PlaybackSource(MediaItem mediaItem) {
        this.mediaItem = mediaItem;
    }

    public MediaItem getMediaItem() {
        return mediaItem;
    }
}
