/*
 * Builds the sticker list from eight fixed drawables, numbered one to eight in display order.
 */
package app.camerax.sticker;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

import app.camerax.R;

/** The stickers offered by the sticker editor, in the order shown. */
public final class StickerData {
    private StickerData() {
    }

    /**
     * Returns a fixed-size list from Arrays.asList: items can be replaced, but adding or removing
     * throws UnsupportedOperationException. A new list and new StickerItem objects are made on
     * every call.
     */
    public static List<StickerItem> loadStickers(final Context context) {
        return Arrays.asList(
                new StickerItem(R.drawable.nc_camera_sticker_1),
                new StickerItem(R.drawable.nc_camera_sticker_2),
                new StickerItem(R.drawable.nc_camera_sticker_3),
                new StickerItem(R.drawable.nc_camera_sticker_4),
                new StickerItem(R.drawable.nc_camera_sticker_5),
                new StickerItem(R.drawable.nc_camera_sticker_6),
                new StickerItem(R.drawable.nc_camera_sticker_7),
                new StickerItem(R.drawable.nc_camera_sticker_8));
    }
}
