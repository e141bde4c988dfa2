package app.home.model;

import android.graphics.Bitmap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Event carrying a bitmap and two flags; equality and hashing cover all three fields.
 */
public final class WallpaperChangeEvent {
    public Bitmap bitmap;
    public boolean contentUpdate;
    public boolean isSwitchLoopStatus;

    /**
     * Gets the content update.
     *
     * @return the content update
     */
    public final boolean getContentUpdate() {
        return contentUpdate;
    }

    /**
     * Gets the bitmap.
     *
     * @return the bitmap
     */
    public final Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * Gets the switch loop status.
     *
     * @return the switch loop status
     */
    public final boolean getSwitchLoopStatus() {
        return isSwitchLoopStatus;
    }

    /**
     * Instantiates a new Wallpaper config change event.
     *
     * @param bitmap           the bitmap
     * @param contentUpdate    the content update
     * @param isSwitchLoopStatus the switch loop status
     */
    public WallpaperChangeEvent(final Bitmap bitmap, final boolean contentUpdate, final boolean isSwitchLoopStatus) {
        this.bitmap = bitmap;
        this.contentUpdate = contentUpdate;
        this.isSwitchLoopStatus = isSwitchLoopStatus;
    }

    /**
     * Instantiates a new Wallpaper config change event, replacing the arguments whose bit is set in the mask
     * with their defaults.
     *
     * @param bitmap             the bitmap
     * @param contentUpdate      the content update
     * @param isSwitchLoopStatus the switch loop status
     * @param mask               the mask
     * @param constructor_marker the constructor marker
     */
    public WallpaperChangeEvent(final Bitmap bitmap, final boolean contentUpdate, final boolean isSwitchLoopStatus, final int mask, DefaultConstructorMarker constructor_marker) {
        // Each mask bit swaps in a default: bit 1 gives a null bitmap, bit 2 a false content
        // update, bit 4 a false loop status.
        this(((mask & 1) != 0) ? null : bitmap, ((mask & 2) != 0) ? false : contentUpdate, ((mask & 4) != 0 ? false : isSwitchLoopStatus));
    }

    /**
     * Instantiates a new Wallpaper config change event.
     */
    public WallpaperChangeEvent() {
        // Mask 7 sets all three bits, so every argument is replaced by its default and the event
        // starts empty.
        this((Bitmap) null, false, false, 7, (DefaultConstructorMarker) null);
    }

    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof WallpaperChangeEvent)) {
            return false;
        } else {
            final WallpaperChangeEvent wallpaper_config_change_event = (WallpaperChangeEvent) other;
            // Compares bitmaps with equals and tolerates nulls, so two events both holding no
            // bitmap count as equal.
            if (!Intrinsics.areEqual(this.bitmap, wallpaper_config_change_event.bitmap)) {
                return false;
            }
            if (this.contentUpdate != wallpaper_config_change_event.contentUpdate) {
                return false;
            }
            return this.isSwitchLoopStatus == wallpaper_config_change_event.isSwitchLoopStatus;
        }
    }

    public int hashCode() {
        // A null bitmap hashes as 0, matching the null-tolerant comparison in equals.
        final int bitmapHash = (bitmap == null) ? 0 : this.bitmap.hashCode();
        final int contentUpdateHash = (this.contentUpdate ? 1 : 0);
        final int switchLoopHash = (this.isSwitchLoopStatus ? 1 : 0);
        // With a null bitmap and both flags true this gives (0 * 31 + 1) * 31 + 1 = 32.
        int result = ((bitmapHash * 31 + contentUpdateHash) * 31 + switchLoopHash);
        return result;
    }

    public String toString() {
        return "WallpaperConfigChangeEvent(bitmap=" + this.bitmap + ", contentUpdate=" + this.contentUpdate + ", isSwitchLoopStatus=" + this.isSwitchLoopStatus + ")";
    }
}
