package noncommercial.camerax.graffiti;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import photo.core.graffiti.pen.PenType;
import sketch.bitmap.DrawingHolder;

/** The graffiti engine (see DrawingHolder) as the camerax graffiti screen names it. */
public class GraffitiView extends DrawingHolder {
    public GraffitiView(final Context context, final ImageView board, final Bitmap bitmap) {
        super(context, board, bitmap);
    }

    /** Makes the given shape the active pen of the given type, drawn in the given colour. */
    public void setPen(final GraffitiPen.PenType type, final Bitmap shape, final int color) {
        // Only PEN_ERASER becomes the eraser. Any other type, even null, draws with the water pen.
        addShape(type == GraffitiPen.PenType.PEN_ERASER ? PenType.PEN_ERASER : PenType.PEN_WATER, shape, color);
    }
}
