package pager;

import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbelix.wallpaperaccts.R;

/**
 * One page of the live-wallpaper pager: plays the wallpaper's video looping while the page is
 * resumed, with its title over it.
 */
public final class WallpaperPageHolder extends RecyclerView.ViewHolder {

    private final VideoView videoView;
    private final ProgressBar loadingView;
    private final TextView titleView;
    private String source;
    private boolean prepared;
    private boolean resumed;

    public WallpaperPageHolder(View itemView) {
        super(itemView);
        videoView = itemView.findViewById(R.id.live_wallpaper_video);
        loadingView = itemView.findViewById(R.id.live_wallpaper_loading);
        titleView = itemView.findViewById(R.id.live_wallpaper_title);
        // Playback starts here only if the page was resumed while the video loaded. Otherwise the
        // next setResumed(true) starts it.
        videoView.setOnPreparedListener(player -> {
            player.setLooping(true);
            prepared = true;
            loadingView.setVisibility(View.GONE);
            if (resumed) {
                videoView.start();
            }
        });
        // Returning true marks the error as handled, so VideoView shows no error dialog. The page
        // just drops its spinner.
        videoView.setOnErrorListener((player, what, extra) -> {
            loadingView.setVisibility(View.GONE);
            return true;
        });
    }

    /** Shows the title and starts loading the video at source (unless it is loaded already). */
    public void bind(String source, String title, int startMillis) {
        titleView.setText(title);
        if (source == null || source.isEmpty()) {
            stop();
            return;
        }
        // With the same source, the loaded video is kept and only the play or pause state is
        // applied again.
        if (source.equals(this.source)) {
            setResumed(resumed);
            return;
        }
        this.source = source;
        // This stays false until the new video is prepared, so setResumed cannot start a video
        // that is still loading.
        prepared = false;
        loadingView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(source));
        // A startMillis of 0 or less plays from the beginning.
        if (startMillis > 0) {
            videoView.seekTo(startMillis);
        }
    }

    public void showTitle(String title) {
        titleView.setText(title);
    }

    /** Plays while resumed, pauses otherwise. */
    public void setResumed(boolean resumed) {
        // The resumed state is kept even before the video is prepared, so the prepared listener
        // can act on it.
        this.resumed = resumed;
        if (source == null || !prepared) {
            return;
        }
        if (resumed) {
            videoView.start();
        } else {
            videoView.pause();
        }
    }

    /** Whether a video was asked for that has not loaded yet. */
    public boolean hasPendingPage() {
        return source != null && !prepared;
    }

    public void stop() {
        videoView.stopPlayback();
        // Clearing source means the next bind loads the video again, even for the same address.
        source = null;
        prepared = false;
        loadingView.setVisibility(View.GONE);
    }
}
