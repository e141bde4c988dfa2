/*
 * Plays a switch item's preview video full screen on black, looping. The screen closes on a tap on
 * the backdrop, on a playback error, or when there is nothing to play. The source is the preview's
 * video path, or its url when that path is empty. Companion.startActivity passes the item as an
 * extra and adds NEW_TASK when it is started from a context that is not an Activity.
 */
package syleVel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.VideoView;

import app.ai.config.CreateSwitchConfig.CreatePreview;
import app.ai.config.CreateSwitchConfig.SwitchItem;

/**
 * Plays the preview video of a create page full screen, looping; a tap closes it.
 */
public final class VideoWallpaperActivity extends Activity {
    public static final Companion Companion = new Companion();
    public static final String EXTRA_ITEM = "switch_item";

    public static final class Companion {
        public final void startActivity(Context context, SwitchItem item) {
            Intent intent = new Intent(context, VideoWallpaperActivity.class);
            intent.putExtra(EXTRA_ITEM, item);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(0xFF000000);
        root.setOnClickListener(v -> finish());
        setContentView(root);

        Object extra = getIntent().getSerializableExtra(EXTRA_ITEM);
        // A missing extra, or one that is not a SwitchItem, leaves preview null, and the screen
        // then closes below.
        CreatePreview preview = extra instanceof SwitchItem ? ((SwitchItem) extra).getPreview() : null;
        String path = preview == null ? null : preview.getVideoPath();
        // Falls back to the preview's url when there is no local video path.
        if (path == null || path.isEmpty()) {
            path = preview == null ? null : preview.getUrl();
        }
        if (path == null || path.isEmpty()) {
            finish();
            return;
        }
        VideoView video = new VideoView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(video, params);
        // Looping is set once the player is prepared, since the MediaPlayer is handed over only
        // then.
        video.setOnPreparedListener(mp -> mp.setLooping(true));
        // Returning true tells VideoView the error is handled, so the screen just closes.
        video.setOnErrorListener((mp, what, extraCode) -> {
            finish();
            return true;
        });
        video.setVideoURI(Uri.parse(path));
        // start may come before preparation; VideoView begins playing once the player is ready.
        video.start();
    }
}
