package app.camerax.sticker.view;

import android.content.Context;
import android.graphics.Bitmap;

import sticker.context.widget.view.StickerView;

/** The sticker view as the camerax sticker editor names it. */
public class Facing extends StickerView {
    public Facing(final Context context, final int stickerId) {
        super(context, stickerId);
    }

    /**
     * Forwards the bitmap to the setBitmap of StickerView unchanged.
     */
    public void setStickerBitmap(final Bitmap bitmap) {
        setBitmap(bitmap);
    }
}
