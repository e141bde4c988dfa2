package sketch.bitmap;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.widget.ImageView;

import photo.core.graffiti.pen.PenType;

/**
 * Graffiti engine: shows a drawable copy of the photo in the board view and, as the finger moves
 * over it, stamps the current pen's bitmap along the path. The watercolour pen stamps its shape
 * in the pen colour; the eraser stamps the original photo back through its shape.
 */
public class DrawingHolder {
    private final ImageView board;
    private final Bitmap original;
    private final Bitmap canvasBitmap;
    private final Canvas canvas;
    private final Paint penPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private PenType penType = PenType.PEN_WATER;
    private Bitmap pen;
    private float lastX;
    private float lastY;

    @SuppressLint("ClickableViewAccessibility")
    public DrawingHolder(final Context context, final ImageView board, final Bitmap bitmap) {
        this.board = board;
        this.original = bitmap;
        // All drawing goes on a mutable ARGB_8888 copy; the original stays untouched, so the
        // eraser can restore from it.
        this.canvasBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.canvas = new Canvas(canvasBitmap);
        // The eraser paints with the original photo. CLAMP repeats the edge pixels where a stamp
        // hangs over the border.
        eraserPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        board.setImageBitmap(canvasBitmap);
        board.setOnTouchListener((v, event) -> onTouch(event));
    }

    /** Makes the given shape the active pen of the given type, drawn in the given colour. */
    public void addShape(final PenType type, final Bitmap shape, final int color) {
        penType = type;
        pen = shape;
        // SRC_IN keeps the shape's alpha and fills it with the colour, so any pen bitmap draws as
        // its outline in one solid colour.
        penPaint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    /** The photo with everything drawn so far. */
    public Bitmap getBitmap() {
        return canvasBitmap;
    }

    private boolean onTouch(final MotionEvent event) {
        // Without a pen the touch is not consumed.
        if (pen == null) return false;
        final float[] point = {event.getX(), event.getY()};
        final Matrix inverse = new Matrix();
        // The touch is mapped back to bitmap pixels: padding first, because the image matrix works
        // inside the padding, then the inverse matrix. A matrix that cannot be inverted drops the
        // touch.
        if (!board.getImageMatrix().invert(inverse)) return false;
        point[0] -= board.getPaddingLeft();
        point[1] -= board.getPaddingTop();
        inverse.mapPoints(point);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stamp(point[0], point[1]);
                break;
            case MotionEvent.ACTION_MOVE:
                // Stamps are spaced a quarter of the pen's smaller side apart, at least 1 px, so
                // fast strokes stay unbroken. A 40×60 pen steps 10 px, so a 35 px move stamps 3
                // times, at 1/3, 2/3 and the end.
                final float step = Math.max(1f, Math.min(pen.getWidth(), pen.getHeight()) / 4f);
                final float distance = (float) Math.hypot(point[0] - lastX, point[1] - lastY);
                final int count = (int) (distance / step);
                for (int i = 1; i <= count; i++) {
                    stamp(lastX + (point[0] - lastX) * i / count, lastY + (point[1] - lastY) * i / count);
                }
                // A move shorter than one step keeps the old last point, so small moves add up
                // until they reach a step.
                if (count == 0) return true;
                break;
            default:
                // Up and cancel draw nothing; returning true keeps the rest of the gesture coming
                // here.
                return true;
        }
        lastX = point[0];
        lastY = point[1];
        board.invalidate();
        return true;
    }

    private void stamp(final float x, final float y) {
        // The stamp is centred on the touch point.
        final float left = x - pen.getWidth() / 2f;
        final float top = y - pen.getHeight() / 2f;
        if (penType == PenType.PEN_ERASER) {
            // The eraser's shape masks the original photo, which is drawn back in its place.
            final Bitmap mask = pen.extractAlpha();
            final Matrix shift = new Matrix();
            // The canvas is moved by (left, top) and the shader back by the same amount, so each
            // stamp pixel takes the original pixel at its own place.
            shift.setTranslate(-left, -top);
            eraserPaint.getShader().setLocalMatrix(shift);
            final Canvas maskCanvas = new Canvas(canvasBitmap);
            maskCanvas.save();
            maskCanvas.translate(left, top);
            maskCanvas.drawBitmap(mask, 0, 0, eraserPaint);
            maskCanvas.restore();
            // A new mask is taken for every stamp and freed at once.
            mask.recycle();
        } else {
            // Drawn onto the board's bitmap; the invalidate in onTouch shows it.
            canvas.drawBitmap(pen, left, top, penPaint);
        }
    }
}
