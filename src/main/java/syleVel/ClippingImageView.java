/*
 * A crop view that fits the bitmap into the view, shades the image outside a crop frame and
 * outlines the frame in white. layoutFrame works out the image's on-screen rectangle from the
 * image matrix and the padding, then fits the largest frame of the chosen ratio, centred, inside
 * it. It reruns whenever the bitmap, the mode, the size or the layout changes. Dragging moves the
 * frame but keeps it inside the image rectangle. getCroppedBitmap scales the frame from that
 * rectangle back to bitmap pixels, so drawing, touch and cropping all rely on imageRect and frame
 * being in the same view coordinates.
 */
package syleVel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Crop view: shows the image fitted in the view with a frame of the chosen aspect ratio over it.
 * The frame can be dragged across the image; getCroppedBitmap returns the part of the bitmap
 * inside it. Before a crop mode is set the frame covers the whole image.
 */
public class ClippingImageView extends AppCompatImageView {

    /** Aspect ratios (width:height) of the crop frame. */
    public enum CropMode {
        /**
         * FREE has zero sides, which layoutFrame takes as no ratio, so the frame then covers the
         * whole shown image.
         */
        FREE(0, 0), RATIO_1_1(1, 1), RATIO_3_4(3, 4), RATIO_4_3(4, 3), RATIO_9_16(9, 16), RATIO_16_9(16, 9);

        final int width;
        final int height;

        CropMode(final int width, final int height) {
            this.width = width;
            this.height = height;
        }
    }

    /** The same ratios under the name the rotate/crop editor uses. */
    public enum Ratio {
        /**
         * Each constant wraps the CropMode of the same ratio, and setCropMode(Ratio) only forwards
         * that mode.
         */
        FREE(CropMode.FREE), RATIO_1_1(CropMode.RATIO_1_1), RATIO_3_4(CropMode.RATIO_3_4),
        RATIO_4_3(CropMode.RATIO_4_3), RATIO_9_16(CropMode.RATIO_9_16), RATIO_16_9(CropMode.RATIO_16_9);

        final CropMode mode;

        Ratio(final CropMode mode) {
            this.mode = mode;
        }
    }

    private final Paint shade = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The bitmap's bounds in view coordinates, padding included; frame is held in the same
     * coordinates.
     */
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Path path = new Path();
    private CropMode cropMode = CropMode.FREE;
    private Bitmap bitmap;
    /**
     * The last pointer position, so each move shifts the frame by the distance since the previous
     * event.
     */
    private float lastX;
    private float lastY;

    public ClippingImageView(final Context context) {
        this(context, null);
    }

    public ClippingImageView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        // An alpha of 128 darkens the image outside the frame by about half.
        shade.setColor(Color.argb(128, 0, 0, 0));
        border.setColor(Color.WHITE);
        border.setStyle(Paint.Style.STROKE);
        // The stroke is 2 dp, converted to pixels with the screen density.
        border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void setImageBitmap(final Bitmap bm) {
        bitmap = bm;
        super.setImageBitmap(bm);
        // A new bitmap changes the image rectangle, so the frame is rebuilt and re-centred, which
        // drops any earlier drag.
        layoutFrame();
    }

    public void setCropMode(final CropMode mode) {
        // A null mode falls back to FREE, so cropMode is never null when layoutFrame reads its
        // sides.
        cropMode = mode == null ? CropMode.FREE : mode;
        layoutFrame();
    }

    public void setCropMode(final Ratio ratio) {
        setCropMode(ratio == null ? CropMode.FREE : ratio.mode);
    }

    public CropMode getCropMode() {
        return cropMode;
    }

    @Override
    protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutFrame();
    }

    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The frame depends on the image matrix that FIT_CENTER derives from the view's bounds, so
        // it is rebuilt when those change.
        if (changed) layoutFrame();
    }

    /** Places the largest frame of the crop ratio, centred on the shown image. */
    private void layoutFrame() {
        // With no bitmap or no size, the frame is emptied: onDraw then adds nothing, touches go to
        // the superclass and getCroppedBitmap returns the whole bitmap.
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            frame.setEmpty();
            invalidate();
            return;
        }
        imageRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Maps the bitmap bounds through the fit matrix; that matrix leaves out the padding, which
        // the next line adds.
        getImageMatrix().mapRect(imageRect);
        imageRect.offset(getPaddingLeft(), getPaddingTop());
        float width = imageRect.width();
        float height = imageRect.height();
        if (cropMode.width > 0 && cropMode.height > 0) {
            final float ratio = cropMode.width / (float) cropMode.height;
            // An image wider than the ratio keeps its full height and trims the width; otherwise
            // it keeps the full width. For example, a 400x300 image in 1:1 gives a 300x300 frame.
            if (width / height > ratio) width = height * ratio;
            else height = width / ratio;
        }
        frame.set(imageRect.centerX() - width / 2, imageRect.centerY() - height / 2,
                imageRect.centerX() + width / 2, imageRect.centerY() + height / 2);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        if (frame.isEmpty()) return;
        path.reset();
        // With EVEN_ODD, the area inside both rectangles is left unfilled, so only the band
        // between the image edge and the frame is shaded.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(imageRect, Path.Direction.CW);
        path.addRect(frame, Path.Direction.CW);
        canvas.drawPath(path, shade);
        canvas.drawRect(frame, border);
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // With no frame the view handles touches as a plain image view.
        if (frame.isEmpty()) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastX;
                float dy = event.getY() - lastY;
                // Clamps the shift so the frame stays inside the image: dx lies between
                // imageRect.left - frame.left (at most 0) and imageRect.right - frame.right (at
                // least 0). With the frame 10 px from the right edge, a 30 px move to the right
                // becomes 10.
                dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, dx));
                dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, dy));
                frame.offset(dx, dy);
                // The raw pointer position is stored, not a clamped one, so after dragging past an
                // edge any move back shifts the frame at once.
                lastX = event.getX();
                lastY = event.getY();
                invalidate();
                return true;
            // Up, cancel and other actions are consumed with no change to the frame.
            default:
                return true;
        }
    }

    /** The part of the bitmap inside the frame, or the whole bitmap before the view is laid out. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        if (frame.isEmpty() || imageRect.isEmpty()) return bitmap;
        final Matrix toBitmap = new Matrix();
        // Scales view coordinates to bitmap pixels; for example, a 1000 px wide bitmap shown 500
        // px wide maps a frame offset of 100 px to 200 px.
        toBitmap.setRectToRect(imageRect, new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), Matrix.ScaleToFit.FILL);
        final RectF area = new RectF(frame);
        toBitmap.mapRect(area);
        // Rounding can put an edge a pixel outside the bitmap, so the start is held at 0 and the
        // size is cut to what remains.
        final int left = Math.max(0, Math.round(area.left));
        final int top = Math.max(0, Math.round(area.top));
        final int width = Math.min(bitmap.getWidth() - left, Math.round(area.width()));
        final int height = Math.min(bitmap.getHeight() - top, Math.round(area.height()));
        // A frame that maps to no pixels returns the whole bitmap instead of failing in
        // createBitmap.
        if (width <= 0 || height <= 0) return bitmap;
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }
}
