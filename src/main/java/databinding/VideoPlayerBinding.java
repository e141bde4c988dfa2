/*
 * Binds the video player views that view_video_player adds into an existing parent. Unlike the
 * other bindings here, inflate attaches the layout to the given parent at once and then searches
 * that parent for the player, play button, thumbnail, blur backdrop and loading wheel. getRoot
 * returns that parent itself, not a view of the player's own.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.pelbelix.wallpaperaccts.R;

/**
 * View binding of view_video_player, merged into its parent: the blurred backdrop, the player, the
 * thumbnail over it, the play button and the loading wheel.
 */
public final class VideoPlayerBinding implements ViewBinding {

    public final ViewGroup rootView;
    public final StyledPlayerView playerView;
    public final ImageView playButton;
    public final ImageView playAreaView;
    public final ImageView blurView;
    public final ContentLoadingProgressBar progressView;

    private VideoPlayerBinding(ViewGroup rootView, StyledPlayerView playerView, ImageView playButton,
                               ImageView playAreaView, ImageView blurView, ContentLoadingProgressBar progressView) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.playButton = playButton;
        this.playAreaView = playAreaView;
        this.blurView = blurView;
        this.progressView = progressView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /** Inflates the views into parent (which must not be null). */
    public static VideoPlayerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // With a non-null root, this two-argument inflate attaches the new views and returns the
        // root, so its result can be ignored and the lookups run on parent. A null parent attaches
        // nothing, and the next line's parent.findViewById throws a NullPointerException.
        inflater.inflate(R.layout.view_video_player, parent);
        return new VideoPlayerBinding(parent, parent.findViewById(R.id.video_player_view),
                parent.findViewById(R.id.video_player_play), parent.findViewById(R.id.video_player_area),
                parent.findViewById(R.id.video_player_blur), parent.findViewById(R.id.video_player_progress));
    }
}
