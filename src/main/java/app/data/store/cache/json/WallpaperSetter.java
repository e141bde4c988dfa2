package app.data.store.cache.json;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import app.camera.wallpaper.LookupHelper;

import kotlin.jvm.internal.Intrinsics;

public final class WallpaperSetter {

    public static final WallpaperSetter INSTANCE = new WallpaperSetter();

    public final boolean setWallpaper(Context context, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(context, LookupHelper.lookup(""));
        Intrinsics.checkNotNullParameter(bitmap, LookupHelper.lookup(""));
        WallpaperManager manager = WallpaperManager.getInstance(context.getApplicationContext());
        try {
            manager.setBitmap(bitmap);
            return true;
        } catch (Exception ignored) {
            return false;
        }
    }

    public final boolean setWallpaperWithFlags(Context context, Bitmap bitmap) {
        try {
            Intrinsics.checkNotNullParameter(context, LookupHelper.lookup(""));
            Intrinsics.checkNotNullParameter(bitmap, LookupHelper.lookup(""));
            WallpaperManager manager = WallpaperManager.getInstance(context.getApplicationContext());
            if (Build.VERSION.SDK_INT >= 24) {
                manager.setBitmap(bitmap, null, true, WallpaperManager.FLAG_LOCK);
                return true;
            }
            manager.setBitmap(bitmap);
            return true;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
