package com.ai.aigc_avatars.wallpaper.cf_flutter_plugin.page;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import syleVel.SyleVel;
import wallpaper.FileChecker;

/**
 * Opens the system's live-wallpaper set-up for the app's wallpaper service (SyleVel) and closes
 * itself; it lets a caller without an activity (the application context) start it. A path of a
 * picture or video hands its first frame to the wallpaper's preview.
 */
public final class LiveWallpaperSettingDelegateActivity extends Activity {

    public static final String EXTRA_PATH = "wallpaper_path";

    public static final Companion Companion = new Companion();

    public static final class Companion {
        public final void startActivity(Context context, String path) {
            Intent intent = new Intent(context, LiveWallpaperSettingDelegateActivity.class);
            intent.putExtra(EXTRA_PATH, path);
            if (!(context instanceof Activity)) {
                // Started from a context that isn't an activity, the system requires
                // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing intent or extra only means no preview frame; the picker still opens.
        String path = getIntent() == null ? null : getIntent().getStringExtra(EXTRA_PATH);
        SyleVel.controller.showLiveWallpaperPicker(this, frameOf(path));
        // Finishes right after handing over, so this activity never shows anything itself.
        finish();
    }

    private static Bitmap frameOf(String path) {
        // A null or empty path skips reading the file; the preview then gets a null frame.
        return path == null || path.isEmpty() ? null : FileChecker.frameOf(path);
    }
}
