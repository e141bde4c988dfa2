package app.media.store.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Icons of the permission list.
 */
public final class PermissionItem {
    private PermissionItem() {
    }

    /**
     * The drawable drawn into a bitmap of its own size, tinted with the given colour; null when
     * the drawable can't be had.
     */
    public static Bitmap loadIcon(Context context, int drawableRes, int color) {
        // Resource id 0 is never valid, so it counts as missing without a lookup.
        Drawable drawable = drawableRes == 0 ? null : ContextCompat.getDrawable(context, drawableRes);
        if (drawable == null) {
            return null;
        }
        // Mutated so that the tint and bounds don't leak into the drawable shared by other users
        // of the same resource.
        drawable = drawable.mutate();
        // A drawable with no intrinsic size (such as a plain colour) reports -1 and gets a 1x1
        // bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        // SRC_IN keeps the drawable's alpha and paints every visible pixel in color.
        drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        drawable.draw(canvas);
        return bitmap;
    }
}
