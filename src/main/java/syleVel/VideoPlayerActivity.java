/*
 * Plays one Video from the intent in an ExoPlayer attached to a StyledPlayerView. initView creates
 * the player and starts it. The lifecycle callbacks then pause and resume both the player view and
 * the player. resumePlayback carries whether playback was running from onStop to the next onStart.
 * onDestroy stops and releases the player and detaches it from the view.
 */
package syleVel;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import app.camerax.ui.VideoPreviewBinding;
import app.media.store.Video;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.base.BindingActivity;

public final class VideoPlayerActivity extends BindingActivity<VideoPreviewBinding> {
    public static final Launcher Companion = new Launcher(null);
    /**
     * Set in onStop from getPlayWhenReady and cleared in onStart once playback restarts, so a
     * video the user had paused stays paused after coming back.
     */
    private boolean resumePlayback;
    @Override
    public VideoPreviewBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        VideoPreviewBinding binding = VideoPreviewBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }
    
    @Override
    public void initView(VideoPreviewBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        Video video = getIntent().getParcelableExtra("Video");
        Intrinsics.checkNotNull(video);
        StyledPlayerView playerView = binding.playerView;
        playerView.requestFocus();
        // prepare loads the media item and play makes it start once ready. After this, the player
        // is reachable only through the view, and the later methods fetch it from there.
        SimpleExoPlayer player = new SimpleExoPlayer.Builder(this).build();
        player.setMediaItem(MediaItem.fromUri(video.getUri()));
        player.prepare();
        player.play();
        playerView.setPlayer(player);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // The player view gets the first chance at each key event, such as media keys. The
        // activity handles an event only when the view does not consume it.
        return requireBinding().playerView.dispatchKeyEvent(event) || super.dispatchKeyEvent(event);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is read back from the view because the activity keeps no other reference to
        // it. release frees its resources, and clearing the view's player afterwards leaves no
        // released player attached.
        Player player = requireBinding().playerView.getPlayer();
        if (player != null) {
            player.stop();
            player.release();}
        requireBinding().playerView.setPlayer(null);
    }
    // Up to API 23 the player view follows resume/pause, later versions follow start/stop
    @Override
    public void onPause() {
        super.onPause();
        if (Build.VERSION.SDK_INT <= 23) {
            requireBinding().playerView.onPause();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // On later versions, this branch also resumes the view when it has no player. In every
        // other case on those versions, onStart does the resuming.
        if (Build.VERSION.SDK_INT <= 23 || requireBinding().playerView.getPlayer() == null) {
            requireBinding().playerView.onResume();
        }
    }
    @Override
    public void onStart() {
        super.onStart();
        Player player = requireBinding().playerView.getPlayer();
        // If the video was playing when the activity stopped, resumePlayback is true, so play runs
        // here and the flag goes back to false. If it was paused, nothing restarts.
        if (player != null && resumePlayback) {
            resumePlayback = false;
            player.play();
        }
        if (Build.VERSION.SDK_INT > 23) {
            requireBinding().playerView.onResume();
        }
    }
    @Override
    public void onStop() {
        super.onStop();
        Player player = requireBinding().playerView.getPlayer();
        if (player != null) {
            // The play state is saved before pausing because pause clears playWhenReady.
            resumePlayback = player.getPlayWhenReady();
            player.pause();
        }
        if (Build.VERSION.SDK_INT > 23) {
            requireBinding().playerView.onPause();
        }
    }

    public static final class Launcher {
        public Launcher() {
        }
        public final void start(Context context, Video video) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(video, "video");
            Intent intent = new Intent(context, VideoPlayerActivity.class);
            intent.putExtra("Video", video);
            context.startActivity(intent);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
