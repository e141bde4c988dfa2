/*
 * Draws one sticker bitmap through a matrix that maps its pixels to view coordinates, and edits
 * that matrix from touch gestures. A down event picks the gesture: a hit on the delete corner
 * reports to the listener, a hit on the opposite corner starts scale and rotate, and a hit on the
 * body starts a drag. Later move events post their change onto the matrix. Both drawing and touch
 * first run place(), which fits a newly set bitmap once the view has a size.
 */
package sticker.context.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * One sticker laid over the photo. Dragging moves it; in edit mode it shows a frame with a delete
 * corner (top left, reports action 1) and a scale/rotate corner (bottom right). Touching the
 * sticker reports action 2 (select for editing).
 */
public class StickerView extends View {

    /** Sticker events: action 1 removes the sticker, action 2 selects it for editing. */
    public interface OnStickerListener {
        void onSticker(int stickerId, int actionId, StickerView stickerView);
    }

    public static final int ACTION_DELETE = 1;
    public static final int ACTION_EDIT = 2;

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_TRANSFORM = 2;

    private final int stickerId;
    /**
     * Drags, scales and rotations are posted onto this matrix, so they add up over gestures until
     * setBitmap triggers a new fit.
     */
    private final Matrix matrix = new Matrix();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float handleRadius;
    /**
     * Filled by mapCorners as x,y pairs for top-left, top-right, bottom-right and bottom-left.
     * Indices 0-1 are the delete handle and 4-5 the transform handle.
     */
    private final float[] corners = new float[8];
    private Bitmap bitmap;
    private boolean editMode;
    /**
     * setBitmap clears this, so the next draw or touch refits the sticker.
     */
    private boolean placed;
    private OnStickerListener listener;
    private int touchMode = MODE_NONE;
    private float lastX;
    private float lastY;

    public StickerView(final Context context, final int stickerId) {
        super(context);
        this.stickerId = stickerId;
        final float density = context.getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(density);
        handlePaint.setColor(Color.WHITE);
    }

    public int getStickerId() {
        return stickerId;
    }

    public void setBitmap(final Bitmap bitmap) {
        this.bitmap = bitmap;
        placed = false;
        invalidate();
    }

    public void setStickEditMode(final boolean editMode) {
        this.editMode = editMode;
        invalidate();
    }

    public void setOnStickerListener(final OnStickerListener listener) {
        this.listener = listener;
    }

    /**
     * Waits until layout has given a width, then shrinks the sticker to at most a third of the
     * view width, never enlarging it, and centres it. For example, a 600 px bitmap in a 900 px
     * view gets scale min(1, 300/600) = 0.5 and an x offset of (900 - 300) / 2 = 300.
     */
    private void place() {
        if (placed || bitmap == null || getWidth() == 0) return;
        matrix.reset();
        final float scale = Math.min(1f, getWidth() / 3f / Math.max(1, bitmap.getWidth()));
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        placed = true;
    }

    private void mapCorners() {
        final float w = bitmap.getWidth();
        final float h = bitmap.getHeight();
        final float[] src = {0, 0, w, 0, w, h, 0, h};
        matrix.mapPoints(corners, src);
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        place();
        canvas.drawBitmap(bitmap, matrix, null);
        if (!editMode) return;
        mapCorners();
        // Each pass joins one corner to the next; % 8 wraps the last edge back to the top-left.
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(corners[i], corners[i + 1], corners[(i + 2) % 8], corners[(i + 3) % 8], framePaint);
        }
        canvas.drawCircle(corners[0], corners[1], handleRadius, handlePaint);
        canvas.drawCircle(corners[4], corners[5], handleRadius, handlePaint);
    }

    /**
     * The hit area is 1.5 times the drawn radius, which is 18 dp around a handle of 12 dp.
     */
    private boolean near(final float x, final float y, final float px, final float py) {
        return Math.hypot(x - px, y - py) <= handleRadius * 1.5f;
    }

    /**
     * Maps the touch back into bitmap pixels, so a rotated or scaled sticker is hit-tested against
     * its real outline. A matrix that cannot be inverted counts as a miss.
     */
    private boolean inside(final float x, final float y) {
        final Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        final float[] point = {x, y};
        inverse.mapPoints(point);
        return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(point[0], point[1]);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        if (bitmap == null) return false;
        // Fitting here too means a touch that arrives before the first draw still sees the fitted
        // matrix.
        place();
        final float x = event.getX();
        final float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mapCorners();
                // The delete corner is checked first and returns before lastX and lastY are
                // recorded.
                if (editMode && near(x, y, corners[0], corners[1])) {
                    if (listener != null) listener.onSticker(stickerId, ACTION_DELETE, this);
                    return true;
                }
                if (editMode && near(x, y, corners[4], corners[5])) {
                    touchMode = MODE_TRANSFORM;
                } else if (inside(x, y)) {
                    touchMode = MODE_DRAG;
                    if (listener != null) listener.onSticker(stickerId, ACTION_EDIT, this);
                } else {
                    // Returning false lets the touch reach the views beneath, and this view gets
                    // no further events of that gesture.
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (touchMode == MODE_DRAG) {
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (touchMode == MODE_TRANSFORM) {
                    mapCorners();
                    // The midpoint of the top-left and bottom-right corners is the sticker's
                    // centre, even after rotation.
                    final float cx = (corners[0] + corners[4]) / 2f;
                    final float cy = (corners[1] + corners[5]) / 2f;
                    final double before = Math.hypot(lastX - cx, lastY - cy);
                    final double after = Math.hypot(x - cx, y - cy);
                    // Scales by the ratio of finger distances from the centre. A move from 100 px
                    // to 120 px away scales by 1.2. The check skips scaling when the last point
                    // sat exactly on the centre.
                    if (before > 0) {
                        final float scale = (float) (after / before);
                        matrix.postScale(scale, scale, cx, cy);
                    }
                    // Rotates by the change in the finger's angle around the same centre.
                    final double angle = Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(lastY - cy, lastX - cx));
                    matrix.postRotate((float) angle, cx, cy);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            default:
                // Up, cancel and any other action end the gesture, so moves do nothing until the
                // next down.
                touchMode = MODE_NONE;
                return true;
        }
    }
}
