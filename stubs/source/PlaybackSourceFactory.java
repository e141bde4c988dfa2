// Stand-in for ExoPlayer (com.google.android.exoplayer2), which no registry here serves, under the name this code uses: DefaultMediaSourceFactory.
package source;

import android.content.Context;

import player.PlayableItem;

public class PlaybackSourceFactory {
    public PlaybackSourceFactory(Context context) {
    }

    public PlaybackSource createMediaSource(PlayableItem item) {
        // Only wraps the item's MediaItem, unlike ExoPlayer's factory, which builds a source that
        // loads the media.
        return new PlaybackSource(item.getMediaItem());
    }
}
