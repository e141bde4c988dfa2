package sticker.context.widget;

import androidx.annotation.DrawableRes;

/**
 * One sticker that can be put on a photo: the drawable it is drawn from. (The other sticker editor
 * names the same model app.camerax.sticker.StickerItem.)
 */
public final class Sticker {
    /**
     * The drawable the sticker is drawn from, stored as given; nothing here checks that it names a
     * drawable.
     */
    @DrawableRes
    private final int resId;

    public Sticker(@DrawableRes int resId) {
        this.resId = resId;
    }

    @DrawableRes
    public int getResId() {
        return resId;
    }
}
