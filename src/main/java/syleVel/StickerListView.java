package syleVel;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The editors' photo canvas: shows the photo through a GPU filter (setFilter), redraws it on
 * render/refresh, and hands back the filtered pixels with capture. Sticker views are laid over it
 * as children.
 */
public class StickerListView extends GPUImageView {

    /**
     * Constructor for code; layouts inflate through the one taking attrs.
     */
    public StickerListView(final Context context) {
        super(context);
    }

    public StickerListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws the photo with the current filter. */
    public void render() {
        requestRender();
    }

    /**
     * Same as render.
     */
    public void refresh() {
        requestRender();
    }

    /** The photo as drawn now, at the view's size; an interrupted capture is rethrown unchecked. */
    @Override
    public Bitmap capture() {
        try {
            return super.capture();
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching cleared, so callers can still see it.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }
}
