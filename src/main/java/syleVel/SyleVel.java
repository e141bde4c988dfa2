/*
 * A live wallpaper service whose engines pass all surface and visibility work to one of three
 * rendering engines. A static bitmap is the hand-off: a caller stores an image through the
 * controller and opens the system live-wallpaper picker for this service. A preview engine created
 * afterwards draws that image, or falls back to a plain live engine when none is stored. A
 * non-preview engine always uses the slideshow engine and posts a defaults event on the default
 * event bus.
 */
package syleVel;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.lanrotra.engine.LanroTraEngine;
import app.lanrotra.engine.LiveWallpaperEngine;
import app.lanrotra.engine.SlideshowEngine;
import app.wallpaper.live.engine.SurfaceEngineBase;
import app.home.model.WallpaperDefaults;

import org.greenrobot.eventbus.EventBus;

public final class SyleVel extends WallpaperService {

    /**
     * One shared controller whose getter and setter read and write the static sharedBitmap, so
     * every engine in the process sees the same image.
     */
    public static final WallpaperController controller = new WallpaperController();
    public static Bitmap sharedBitmap;

    public static final class WallpaperController {
        public void showLiveWallpaperPicker(Context context, Bitmap bitmap) {
            // Stored before the picker opens so the preview engine it creates can read the image
            // in onCreate.
            setBitmap(bitmap);
            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
            intent.putExtra(
                    "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                    new ComponentName(context, SyleVel.class));
            // Nothing starts when no activity resolves the intent, and any exception from starting
            // it is ignored, so the call can end without showing anything.
            try {
                if (context.getPackageManager()
                           .resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                    context.startActivity(intent);
                }
            } catch (Exception e) {
            }
        }

        public static /* synthetic */ void showLiveWallpaperPickerDefault(WallpaperController target, Context context, Bitmap bitmap, int i, Object obj) {
            // Bit 2 of i marks the bitmap as omitted; with i = 2 the stored bitmap is cleared, and
            // the preview falls back to LiveWallpaperEngine.
            if ((i & 2) != 0) {
                bitmap = null;
            }
            target.showLiveWallpaperPicker(context, bitmap);
        }

        public Bitmap getBitmap() {
            return getSharedBitmap();
        }

        public void setBitmap(Bitmap bitmap) {
            setSharedBitmap(bitmap);
        }
    }

    public static void setSharedBitmap(Bitmap bitmap) {
        sharedBitmap = bitmap;
    }

    public static Bitmap getSharedBitmap() {
        return sharedBitmap;
    }

    /** Drops the hand-off bitmap, so the running wallpaper shows what it is sent next. */
    public static void reset() {
        sharedBitmap = null;
    }

    @Override
    public Engine onCreateEngine() {
        return new InspirationEngine();
    }

    public final class InspirationEngine extends Engine {

        // 共用: SlideshowEngine、LanroTraEngine 或 LiveWallpaperEngine
        public SurfaceEngineBase delegate;

        @Override
        public void onCreate(SurfaceHolder holder) {
            super.onCreate(holder);
            // Only previews read the shared bitmap.
            if (isPreview()) {
                if (controller.getBitmap() != null) {
                    Bitmap bitmap = controller.getBitmap();
                    delegate = new LanroTraEngine(holder, bitmap);
                } else {
                    delegate = new LiveWallpaperEngine(holder);
                }
                setTouchEventsEnabled(true);
            } else {
                delegate = new SlideshowEngine(holder);
                EventBus.getDefault().post(new WallpaperDefaults());
                setTouchEventsEnabled(true);
            }

            // Both branches set delegate before this call, and the later callbacks rely on it
            // being non-null.
            delegate.onSurfaceCreated(holder);

        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            // A failing release is logged instead of thrown, so teardown continues.
            try {
                delegate.onRelease();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            // Goes to the delegate's onSurfaceChanged because its onSurfaceCreated already ran in
            // onCreate.
            delegate.onSurfaceChanged(holder);

        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            delegate.onSurfaceDestroyed(holder);

        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            super.onVisibilityChanged(visible);
            delegate.onVisibilityChanged(visible);
        }
    }
}
