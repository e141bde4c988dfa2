/*
 * Shows a thumbnail and a blurred backdrop for a media item, and plays its video through a player
 * taken from a shared pool and rendered in the bound player view. setVideo loads the thumbnail and
 * checks the file name in the video URL. It then obtains a player, attaches the state and
 * analytics listeners in initPlayer, and prepares a looping source. releasePlayer undoes those
 * steps and hands the player back to the pool. Player state changes drive the play button, the
 * screen-on flag and the PlayStateListener callbacks, and a weakly referenced handler polls
 * progress every 100 ms while playing. stopPlayback keeps the URL and position so a later play()
 * can rebuild the player and seek back.
 */
package com.ai.aigc_avatars.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.google.android.exoplayer2.ui.StyledPlayerView;

import java.lang.ref.WeakReference;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import analytics.AnalyticsCallback;

import blur.BlurTransform;

import kotlin.jvm.functions.Function1;

import kotlin.collections.CollectionsKt;

import databinding.VideoPlayerBinding;

import kotlin.Unit;

import playback.MediaSources;
import playback.PlayStateListener;
import playback.PlayerPool;

import player.ExtendedPlayer;
import player.PlayableItem;
import player.PlaybackError;
import player.PlaybackPlayer;

import source.PlaybackSource;
import source.PlaybackSourceFactory;

import strings.ByteStringHelper;

import kotlin.text.StringsKt;

import video.FrameMetadataListener;

public final class VideoPlayerView extends ConstraintLayout {
    public final String TAG_KEY = ByteStringHelper.decode(new byte[]{}, new byte[]{});

    /**
     * Chosen by setVideo: 0 maps to player resize mode 1, any other value to mode 2. It is kept so
     * play() can rebuild the player with the same setting.
     */
    public int resizeMode;

    /**
     * Set by play() and cleared by stopPlayback. While it is false, every player state change ends
     * with pausePlayback(false).
     */
    public boolean isStarted;

    /**
     * Cleared each time initPlayer installs listeners and set when the first frame renders. It is
     * exposed through isReadyState.
     */
    public boolean isReady;

    /**
     * Written by stopPlayback, or 0 when no player exists. play() seeks to it after recreating the
     * player.
     */
    public long savedPosition;

    /**
     * The video URL of the current item. It survives stopPlayback so play() can restart. It is
     * cleared by releaseResources, and set by setVideo only after the URL passes isVideoFile.
     */
    public String currentUrl;

    /**
     * Kept so releasePlayer removes exactly the instance that initPlayer added.
     */
    public PlaybackPlayer.Listener playerListener;

    public PlayStateListener playStateListener;

    public AnalyticsCallback analyticsListener;

    /**
     * Most recent bitmap captured by getVideoBitmap. Its pixels are recycled in releasePlayer.
     */
    public Bitmap lastFrame;

    /**
     * Borrowed from PlayerPool and null whenever no playback is set up, so every method
     * null-checks it before use.
     */
    public ExtendedPlayer player;

    /**
     * Holds the first argument of setVideo, the thumbnail URL. play() passes it back into setVideo
     * when rebuilding.
     */
    public String videoUrl;

    public VideoPlayerBinding binding;

    public Function1<? super Boolean, Unit> playAreaClickListener;

    public ProgressHandler progressHandler;

    /**
     * Posts progress updates to the view while it is attached to a window.
     */
    public static final class ProgressHandler extends Handler {
        /**
         * Held weakly so a queued delayed message does not keep the view reachable after it is
         * discarded.
         */
        public final WeakReference<VideoPlayerView> videoView;

        public ProgressHandler(final VideoPlayerView videoView) {
            super();
            this.videoView = new WeakReference<>(videoView);
        }

        @Override
        public void handleMessage(final Message msg) {
            final VideoPlayerView videoPlayerView = this.videoView.get();
            // Only message 1 is ever sent, by startProgressUpdates. The message is dropped when
            // the view is gone or detached, which ends the 100 ms polling loop.
            if (videoPlayerView != null && videoPlayerView.isAttachedToWindow() && msg.what == 1) {
                videoPlayerView.startProgressUpdates();
            }
        }
    }

    public VideoPlayerView(final Context context, final AttributeSet attrs,
            final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The no-argument Handler constructor binds to the Looper of the constructing thread, so
        // progress callbacks run on the thread that built the view.
        this.progressHandler = new ProgressHandler(this);
        // Passing this view as the parent inflates the layout directly into it.
        VideoPlayerBinding binding = VideoPlayerBinding.inflate(LayoutInflater.from(context),
                this);
        this.binding = binding;
    }

    public VideoPlayerView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The listener hears about the detach before the player and its listeners are torn down.
        final PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onDetachFromWindow();
        }
        this.releaseResources();
    }

    /**
     * Clearing currentUrl first means a later play() finds no URL and does nothing but set
     * isStarted, unlike after stopPlayback.
     */
    public final void releaseResources() {
        this.currentUrl = null;
        if (this.player != null) {
            this.releasePlayer();
        }
        ExtendedPlayer player = this.player;
        if (player != null) {
            PlayerPool.Companion.getInstance().release(player);
        }
        this.player = null;
    }

    /**
     * The thumbnail is always loaded first. The method returns early, leaving only the thumbnail,
     * when the video URL is null or empty or when its file name (the text after the last slash)
     * matches no accepted pattern. For example, a URL ending in a slash yields an empty file name.
     */
    public final void setVideo(final String cachedThumbnailUrl, String videoUrl,
            int resize) {
        this.videoUrl = cachedThumbnailUrl;
        loadThumbnail(cachedThumbnailUrl);
        if (videoUrl == null || videoUrl.length() == 0) {
            return;
        }
        final String fileName = getFileName(videoUrl);
        if (!isVideoFile(fileName)) {
            return;
        }
        // The resize mode and currentUrl are stored only after the URL has passed validation.
        this.resizeMode = resize;
        PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.start();
        }
        this.currentUrl = videoUrl;
        // Any previous player is released and returned to the pool before a new one is obtained,
        // so its listeners and pool slot are not kept alongside the new one.
        if (this.player != null) {
            this.releasePlayer();
        }
        final String pattern = ByteStringHelper.decode(new byte[]{}, new byte[]{});
        PlaybackSource cachedSource = null;
        // URLs containing the decoded pattern get their source from MediaSources. All other URLs
        // get a PlaybackSourceFactory source built from the parsed URI.
        if (StringsKt.contains(videoUrl, pattern, false)) {
            cachedSource = MediaSources.createSource(getContext(), videoUrl);
        }
        // Initialize the player
        this.player = PlayerPool.Companion.getInstance().obtainPlayer();
        // initPlayer must run after this.player is assigned, because it attaches its listeners to
        // that instance.
        initPlayer();
        // Set the resize mode
        if (this.resizeMode == 0) {
            this.binding.playerView.setResizeMode(1);
        } else {
            this.binding.playerView.setResizeMode(2);
        }
        final PlaybackSource mediaSource = cachedSource == null
                ? new PlaybackSourceFactory(getContext())
                        .createMediaSource(PlayableItem.fromUri(Uri.parse(videoUrl)))
                : cachedSource;
        // Attach the player and prepare the media source
        this.binding.playerView.setPlayer(this.player);
        preparePlayer(mediaSource);
        onStartPlayback();
    }

    public final boolean isVideoFile(final String url) {
        // Each pattern is matched as a substring of the file name.
        final List<String> acceptedPatterns = CollectionsKt.listOf(
                ByteStringHelper.decode(new byte[]{}, new byte[]{}),
                ByteStringHelper.decode(new byte[]{}, new byte[]{}),
                ByteStringHelper.decode(new byte[]{}, new byte[]{}),
                ByteStringHelper.decode(new byte[]{}, new byte[]{}),
                ByteStringHelper.decode(new byte[]{}, new byte[]{}),
                ByteStringHelper.decode(new byte[]{}, new byte[]{}),
                ByteStringHelper.decode(new byte[]{}, new byte[]{}),
                ByteStringHelper.decode(new byte[]{}, new byte[]{}));
        // Lowercasing with Locale.ROOT makes the match case-insensitive regardless of device
        // locale. The patterns themselves are compared as given.
        final String lowerCase = url.toLowerCase(Locale.ROOT);
        boolean empty = (acceptedPatterns instanceof Collection) && acceptedPatterns.isEmpty();
        if (!empty) {
            Iterator<String> iterator = acceptedPatterns.iterator();
            // Returns true on the first pattern contained in the name, and false once all have
            // been tried.
            do {
                if (!iterator.hasNext()) {
                    return false;
                }
                String pattern = iterator.next();
                if (StringsKt.contains(lowerCase, pattern, false)) {
                    return true;
                }
            } while (true);
        }
        return false;
    }

    /**
     * isStarted is set first so the state listener does not pause the new playback. After
     * stopPlayback the player is null but currentUrl remains, so the item is rebuilt through
     * setVideo (with an empty thumbnail when none was stored) and seeked to savedPosition. If
     * setVideo returns early, the seek is skipped.
     */
    public final void play() {
        isStarted = true;
        if (this.player == null) {
            final String url = this.currentUrl;
            if (url != null) {
                final String thumbnailUrl = this.videoUrl;
                this.setVideo(thumbnailUrl == null ? "" : thumbnailUrl, url, this.resizeMode);
                final PlaybackPlayer currentPlayer = this.player;
                if (currentPlayer != null) {
                    currentPlayer.seekTo(this.savedPosition);
                }
            }
        } else {
            this.resumePlayback();
        }
    }

    public final Long getCurrentProgress() {
        final PlaybackPlayer player = this.player;
        // Returns null rather than 0 when no player exists, so callers can tell "no playback"
        // apart from position zero.
        return player != null ? Long.valueOf(player.getCurrentPosition()) : null;
    }

    public final Long getDuration() {
        final PlaybackPlayer player = this.player;
        return player != null ? Long.valueOf(player.getDuration()) : null;
    }

    /**
     * The listener is told about the pause even when no player exists. With a player, playback
     * stops, the play button is shown, progress polling stops and loading is hidden.
     */
    public final void pausePlayback(boolean clearAnimation) {
        final PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.onPause(clearAnimation);
        }
        final PlaybackPlayer player = this.player;
        if (player == null) {
            return;
        }
        player.setPlayWhenReady(false);
        if (this.binding.playButton.getVisibility() != View.VISIBLE) {
            this.binding.playButton.setVisibility(View.VISIBLE);
        }
        this.cancelProgress();
        this.onPlaybackEnd();
    }

    public final void resumePlayback() {
        final PlaybackPlayer player = this.player;
        if (player == null) {
            return;
        }
        // Loading is shown until the player reports its ready state, whose handler hides it again.
        this.onStartPlayback();
        player.setPlayWhenReady(true);
        this.binding.playButton.setBackgroundResource(0);
    }

    public final void preparePlayer(PlaybackSource mediaSource) {
        final PlaybackPlayer player = this.player;
        if (player != null) {
            // Each step re-reads the field and checks it for null, so with no player the method
            // does nothing. The source must be set before prepare, and setPlayWhenReady(true)
            // makes playback begin once the player is ready.
            player.setRepeatMode(1);
        }
        ExtendedPlayer player2 = this.player;
        if (player2 != null) {
            player2.setMediaSource(mediaSource);
        }
        PlaybackPlayer player3 = this.player;
        if (player3 != null) {
            player3.prepare();
        }
        PlaybackPlayer player4 = this.player;
        if (player4 != null) {
            player4.setVolume(1.0f);
        }
        PlaybackPlayer player5 = this.player;
        if (player5 != null) {
            player5.setPlayWhenReady(true);
        }
    }

    public final void initPlayer() {
        this.isReady = false;
        this.playerListener = new PlaybackPlayer.Listener() {
            @Override
            public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
                PlaybackPlayer.Listener.super.onPlayerStateChanged(playWhenReady, playbackState);
                // States 2, 3 and 4 each have a branch. Any other state only reaches the isStarted
                // check at the end.
                if (playbackState != 2) {
                    if (playbackState != 3) {
                        // Playback reached the end
                        if (playbackState == 4) {
                            final PlayStateListener listener = VideoPlayerView.this.getPlayStateListener();
                            if (listener != null) {
                                listener.onPlaybackEnd();
                            }
                        }
                    } else {
                        // Player is ready
                        binding.playerView.setKeepScreenOn(playWhenReady);
                        if (playWhenReady) {
                            binding.playButton.setBackgroundResource(0);
                        } else {
                            // Pausing while ready shows the play icon. Playing clears the icon.
                            binding.playButton.setBackgroundResource(
                                    com.pelbelix.wallpaperaccts.R.drawable.ic_play);
                        }
                        // When playing: the button and video view are made visible, listeners
                        // learn playback started, loading is hidden and the progress loop begins.
                        if (playWhenReady) {
                            if (binding.playButton.getVisibility() != View.VISIBLE) {
                                binding.playButton.setVisibility(View.VISIBLE);
                            }
                            if (binding.playerView.getVisibility() != View.VISIBLE) {
                                binding.playerView.setVisibility(View.VISIBLE);
                            }
                            final PlayStateListener listener = VideoPlayerView.this.getPlayStateListener();
                            if (listener != null) {
                                listener.onPlaying();
                            }
                            VideoPlayerView.this.onPlaybackEnd();
                            VideoPlayerView.this.startProgressUpdates();
                        }
                    }
                } else {
                    // Player is buffering
                    if (playWhenReady) {
                        // Loading is shown and the button hidden only when playback is wanted.
                        // Progress polling stops in every buffering case.
                        VideoPlayerView.this.onStartPlayback();
                        if (binding.playButton.getVisibility() != View.GONE) {
                            binding.playButton.setVisibility(View.GONE);
                        }
                    }
                    VideoPlayerView.this.cancelProgress();
                }
                // Runs after every branch. For example, calling setVideo without play() leaves
                // isStarted false, so the first state change pauses playback and shows the play
                // button.
                if (!VideoPlayerView.this.isStarted) {
                    VideoPlayerView.this.pausePlayback(false);
                }
            }

            @Override
            public void onPlayerError(final PlaybackError error) {
                // The error message goes to the listener, loading is hidden and the screen-on flag
                // is cleared. The player itself stays attached until released.
                PlaybackPlayer.Listener.super.onPlayerError(error);
                final PlayStateListener listener = VideoPlayerView.this.getPlayStateListener();
                if (listener != null) {
                    listener.onError(error.getMessage());
                }
                VideoPlayerView.this.onPlaybackEnd();
                FrameLayout layout = binding.playerView;
                if (layout != null) {
                    layout.setKeepScreenOn(false);
                }
            }

            @Override
            public void onPositionDiscontinuity(final int reason) {
                PlaybackPlayer.Listener.super.onPositionDiscontinuity(reason);
                // Reason 0 sends the same onPlaybackEnd callback as state 4.
                if (reason == 0) {
                    final PlayStateListener listener = VideoPlayerView.this.getPlayStateListener();
                    if (listener != null) {
                        listener.onPlaybackEnd();
                    }
                }
            }

            @Override
            public void onRenderedFirstFrame() {
                PlaybackPlayer.Listener.super.onRenderedFirstFrame();
                // The first rendered frame hides the thumbnail and the spinner.
                VideoPlayerView.this.isReady = true;
                VideoPlayerView.this.hideControls();
            }
        };
        final PlaybackPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.addListener(this.playerListener);
        }

        // Additional analytics listener for video playback
        this.analyticsListener = new AnalyticsCallback() {
            @Override
            public void onVideoSizeChanged(final AnalyticsCallback.EventTime eventTime, final int width,
                    final int height, final int unappliedRotationDegrees,
                    final float pixelWidthHeightRatio) {
                AnalyticsCallback.super.onVideoSizeChanged(eventTime, width, height,
                        unappliedRotationDegrees, pixelWidthHeightRatio);
                // The black background set here is cleared again by releasePlayer.
                VideoPlayerView.this.setBackgroundResource(android.R.color.black);
                // A zero dimension is skipped, because the video ratio would divide by zero.
                if (width != 0 && height != 0) {
                    final float videoRatio = width * 1.0f / height;
                    int windowWidth = VideoPlayerView.this.getWidth();
                    int windowHeight = VideoPlayerView.this.getHeight();
                    final float widthValue = windowWidth;
                    final float heightValue = windowHeight;
                    final float windowRatio = 1.0f * widthValue / heightValue;

                    // Example: a 1080x1920 view (ratio 0.5625) showing 1920x1080 video (ratio
                    // 1.7778) differs by 1.215, more than 0.5. The view ratio is the smaller one,
                    // so height becomes ceil(1080 / 1.7778 + 0.5) = 608 and onSizeChanged receives
                    // 1080x608.
                    if (Math.abs(windowRatio - videoRatio) > 0.5) {
                        if (windowRatio > videoRatio) {
                            windowWidth = (int) Math.ceil(videoRatio * heightValue + 0.5);
                        } else {
                            windowHeight = (int) Math.ceil(widthValue / videoRatio + 0.5);
                        }
                        VideoPlayerView.this.onSizeChanged(windowWidth, windowHeight);
                    }
                }
            }
        };
        final ExtendedPlayer videoPlayer = this.player;
        if (videoPlayer != null) {
            videoPlayer.addAnalyticsListener(this.analyticsListener);
        }
    }

    public final void onSizeChanged(final int width, final int height) {
        // No resizing is applied.
    }

    public final void stopPlayback() {
        // currentUrl is left intact, unlike releaseResources, so play() can rebuild the player at
        // the saved position.
        this.isStarted = false;
        final PlaybackPlayer player = this.player;
        this.savedPosition = (player != null) ? player.getCurrentPosition() : 0L;
        this.releasePlayer();
    }

    /**
     * Hides the thumbnail and the progress indicator.
     */
    public final void hideControls() {
        // INVISIBLE keeps the thumbnail's layout space. The blurred backdrop is left showing.
        if (binding.playAreaView.getVisibility() == View.VISIBLE) {
            binding.playAreaView.setVisibility(View.INVISIBLE);
        }
        binding.progressView.hide();
        binding.progressView.setVisibility(View.INVISIBLE);
    }

    public final void loadThumbnail(String videoUrl) {
        // The spinner is shown before the URL is checked. When no pattern matches, it stays
        // visible until the first frame reaches hideControls.
        binding.progressView.setVisibility(View.VISIBLE);
        binding.progressView.show();
        // Both image loads start only when the URL contains one of four decoded patterns.
        if (StringsKt.contains(videoUrl,
                ByteStringHelper.decode(new byte[]{}, new byte[]{}), false)
                || StringsKt.contains(videoUrl,
                ByteStringHelper.decode(new byte[]{}, new byte[]{}), false)
                || StringsKt.contains(videoUrl,
                ByteStringHelper.decode(new byte[]{}, new byte[]{}), false)
                || StringsKt.contains(videoUrl,
                ByteStringHelper.decode(new byte[]{}, new byte[]{}), false)) {
            // Returning true from onLoadFailed marks the failure as handled, so Glide does not
            // pass it to the target. Returning false from onResourceReady lets Glide set the image
            // as usual. Whichever of the two loads completes first hides the spinner.
            Glide.with(this.getContext()).asBitmap().addListener(new RequestListener<Bitmap>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                    return true;
                }

                @Override
                public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                    binding.progressView.setVisibility(View.GONE);
                    binding.progressView.hide();
                    return false;
                }
            }).diskCacheStrategy(DiskCacheStrategy.ALL).load(videoUrl).into(binding.playAreaView);
            // The second request loads the same URL with BlurTransform(50) into the backdrop view
            // behind the sharp thumbnail.
            Glide.with(this).load(videoUrl).diskCacheStrategy(DiskCacheStrategy.ALL).addListener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return true;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    binding.progressView.setVisibility(View.GONE);
                    binding.progressView.hide();
                    return false;
                }
            }).apply(RequestOptions.bitmapTransform(new BlurTransform(50))).into(binding.blurView);
            // Both image views become visible immediately, before either load finishes.
            binding.playAreaView.setVisibility(View.VISIBLE);
            binding.blurView.setVisibility(View.VISIBLE);
        } else {
            binding.playAreaView.setVisibility(View.INVISIBLE);
            binding.blurView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reports the playback progress and schedules the next update.
     */
    public final void startProgressUpdates() {
        // With no listener the loop stops here without rescheduling, so setting the listener to
        // null ends polling on the next tick.
        if (playStateListener == null) {
            return;
        }
        // Clearing pending messages first keeps at most one queued, even when the state listener
        // and the handler both call this.
        this.progressHandler.removeCallbacksAndMessages(null);
        final PlaybackPlayer player = this.player;
        if (player != null) {
            final PlayStateListener listener = playStateListener;
            if (listener != null) {
                // Example: position 2500 and duration 10000 give 25.0, reported as 25. The int
                // cast truncates, so 99.9 becomes 99.
                final float percent = (player.getCurrentPosition() * 100.0f) / player.getDuration();
                listener.onProgress((int) percent);
            }
        }
        // The next tick is queued even without a player. The handler stops the loop once the view
        // is detached.
        this.progressHandler.sendEmptyMessageDelayed(1, 100L);
    }

    /**
     * Cancels the periodic progress updates by removing
     * all pending messages from the progress handler.
     */
    public final void cancelProgress() {
        this.progressHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Listener callbacks, loading and screen-on are cleared first, then the video view is hidden
     * and the player is detached from it. The view therefore drops its reference before the
     * listeners are removed and the player goes back to the pool.
     */
    public final void releasePlayer() {
        final PlayStateListener listener = playStateListener;
        if (listener != null) {
            listener.onRelease();
        }
        this.onPlaybackEnd();
        FrameLayout layout = binding.playerView;
        if (layout != null) {
            layout.setKeepScreenOn(false);
        }
        this.cancelProgress();
        StyledPlayerView playerView = binding.playerView;
        if (playerView != null) {
            playerView.setVisibility(View.INVISIBLE);
        }
        setBackgroundResource(0);
        binding.playerView.setPlayer(null);
        ImageView playButton = binding.playButton;
        if (playButton != null) {
            playButton.setVisibility(View.GONE);
        }
        // The stored analytics listener is removed and nulled, so the next initPlayer installs a
        // fresh one.
        if (this.analyticsListener != null) {
            final ExtendedPlayer currentPlayer = this.player;
            if (currentPlayer != null) {
                currentPlayer.removeAnalyticsListener(this.analyticsListener);
            }
            this.analyticsListener = null;
        }
        final PlaybackPlayer basePlayer = this.player;
        if (basePlayer != null) {
            basePlayer.removeListener(this.playerListener);
        }
        final ExtendedPlayer player = this.player;
        if (player != null) {
            PlayerPool.Companion.getInstance().release(player);
        }
        this.player = null;
        // Frees the pixels of the last captured frame.
        if (this.lastFrame != null) this.lastFrame.recycle();
    }

    /**
     * Applies only to the player present at call time, so it must be called after setVideo has
     * obtained one.
     */
    public final void setFrameListener(FrameMetadataListener listener) {
        final ExtendedPlayer currentPlayer = this.player;
        if (currentPlayer != null) {
            currentPlayer.setFrameListener(listener);
        }
    }

    /**
     * Captures the current video frame when the surface is a TextureView.
     *
     * @return the captured frame, or the last captured one otherwise
     */
    public final Bitmap getVideoBitmap() {
        final View videoView = binding.playerView.getVideoSurfaceView();
        // TextureView.getBitmap copies the frame currently shown. With any other surface type, the
        // previously captured frame is returned, which may be null.
        if (videoView instanceof TextureView) {
            final View videoSurfaceView = binding.playerView.getVideoSurfaceView();
            lastFrame = ((TextureView) videoSurfaceView).getBitmap();
        }
        return this.lastFrame;
    }

    /**
     * Examples: "a/b/clip" gives "clip", while "a/b/" and a string without any slash both give "".
     */
    public final String getFileName(final String url) {
        int index = StringsKt.lastIndexOf(url, '/', StringsKt.getLastIndex(url), false);
        String name;
        if (index != -1 && index < url.length() - 1) {
            name = url.substring(index + 1);
        } else {
            name = "";
        }
        return name;
    }

    public final boolean isReadyState() {
        return this.isReady;
    }

    public final Function1<Boolean, Unit> getOnPlayAreaClickListener() {
        return (Function1<Boolean, Unit>) this.playAreaClickListener;
    }

    public final void setOnPlayAreaClickListener(Function1<? super Boolean, Unit> onPlayAreaClickListener) {
        this.playAreaClickListener = onPlayAreaClickListener;
    }

    public final PlayStateListener getPlayStateListener() {
        return playStateListener;
    }

    /**
     * This listener receives every playback callback. Replacing it affects the next callback and
     * the next progress tick.
     */
    public final void setPlayStateListener(PlayStateListener listener) {
        this.playStateListener = listener;
    }

    /**
     * Shows the loading indicator. It is called when setting up, resuming and buffering.
     */
    public final void onStartPlayback() {
        final PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.showLoading();
        }
    }

    /**
     * Only hides the loading indicator. It is called on pause, release, error and when playback
     * becomes ready, not just at the end.
     */
    public final void onPlaybackEnd() {
        final PlayStateListener listener = this.playStateListener;
        if (listener != null) {
            listener.hideLoading();
        }
    }

    public final AnalyticsCallback getAnalyticsListener() {
        return analyticsListener;
    }

    /**
     * initPlayer overwrites this field, and releasePlayer removes and clears whichever listener is
     * stored here at that moment.
     */
    public final void setAnalyticsListener(AnalyticsCallback listener) {
        this.analyticsListener = listener;
    }
}
