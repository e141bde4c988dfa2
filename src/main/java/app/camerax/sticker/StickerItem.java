package app.camerax.sticker;

import androidx.annotation.DrawableRes;

/** One sticker that can be put on a photo: the drawable it is drawn from. */
public final class StickerItem {
    /**
     * Set once. It holds a drawable resource id, not a loaded image.
     */
    @DrawableRes
    private final int drawableRes;

    public StickerItem(@DrawableRes int drawableRes) {
        this.drawableRes = drawableRes;
    }

    @DrawableRes
    public int getDrawableRes() {
        return drawableRes;
    }
}
