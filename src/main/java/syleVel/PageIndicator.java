/*
 * Draws a horizontal row of page dots from two bitmaps: the selected bitmap at the current page
 * and the normal bitmap at every other page. The page count and current position come from the
 * Facing base class. setBitmapResources loads both bitmaps, calls updateSizes to record their
 * widths and heights, and requests a redraw. onMeasure and onDraw then use those sizes and spacing
 * to size the view and place each dot.
 */
package syleVel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

/**
 * 1.複数のBitmapを積み上げていく
 * 2.カレントページだけ別のBitmapを設定する
 */
public final class PageIndicator extends app.ui.component.indicator.base.Facing {
    public final static class Source {
        public final int getCount() {
            throw null;
        }

        public final int getSpan() {
            throw null;
        }
    }

    public Source source;
    /**
     * Both recycle flags start true and are cleared when a bitmap had to be rendered from a
     * drawable instead of decoded.
     */
    public boolean recycleNormal;
    public boolean recycleSelected;
    /**
     * Gap in pixels between neighbouring dots. setSpacing keeps it non-negative.
     */
    public int spacing;
    public Bitmap normalBitmap;
    public Bitmap selectedBitmap;
    public int normalWidth;
    public int normalHeight;
    public int selectedWidth;
    public int selectedHeight;

    public PageIndicator(final Context context, final AttributeSet attributeSet, final int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        Intrinsics.checkNotNull(context);

        recycleNormal = true;
        recycleSelected = true;
        new LinkedHashMap();
    }

    // Bit 2 of the mask drops the attribute set, bit 4 the style attribute.
    public PageIndicator(final Context context, final AttributeSet attributeSet, final int defStyleAttr, final int mask, final DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public PageIndicator(final Context context, final AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    @Override
    public void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn for zero or one page, or before both bitmaps are set.
        if (getPageSize() <= 1 || selectedBitmap == null || normalBitmap == null) return;
        final int offset = getPageSize() + 1;
        for (int i = 1; i < offset; i++) {
            Bitmap bitmap = normalBitmap;
            int index = i - 1;
            int left;
            int top;
            // Dots before the current page are evenly spaced normal dots. The dot after the
            // selected one is shifted by the selected width. Example with normalWidth 10,
            // selectedWidth 20, spacing 5, current 1 and 3 pages: lefts are 0, 15 (selected) and
            // 5*2 + 10*1 + 20 = 40. Each dot is vertically centred in the measured height.
            if (index < getCurrentPosition()) {
                left = index * (normalWidth + spacing);
                top = getMeasuredHeight() / 2 - normalHeight / 2;
            } else if (index == getCurrentPosition()) {
                left = index * (normalWidth + spacing);
                top = getMeasuredHeight() / 2 - selectedHeight / 2;
                bitmap = selectedBitmap;
            } else {
                left = index * spacing + (index - 1) * normalWidth + selectedWidth;
                top = getMeasuredHeight() / 2 - normalHeight / 2;
            }
            drawIndicator(canvas, left, top, bitmap);
        }
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs. Width fits one selected dot plus a normal dot and one gap for
        // every other page, and height is the taller bitmap. Example with the numbers above: 20 +
        // (10 + 5) * 2 = 50, which matches the last dot ending at 40 + 10.
        setMeasuredDimension(selectedWidth + (normalWidth + spacing) * (getPageSize() - 1), RangesKt.coerceAtLeast(selectedHeight, normalHeight));
    }

    // Caches the bitmap sizes used for measuring and drawing.
    public final void updateSizes() {
        final Bitmap selectedBitmap = this.selectedBitmap;
        if (selectedBitmap != null)
            if (this.source != null) {
                Intrinsics.checkNotNull(selectedBitmap);
                if (selectedBitmap.isMutable() && this.recycleSelected) {
                    Intrinsics.checkNotNull(this.selectedBitmap);
                    final Source source = this.source;
                    Intrinsics.checkNotNull(source);
                    source.getSpan();
                    throw null;
                }
                Intrinsics.checkNotNull(this.selectedBitmap);
                selectedBitmap.getWidth();
                Intrinsics.checkNotNull(this.selectedBitmap);
                selectedBitmap.getHeight();
                final Source source = this.source;
                Intrinsics.checkNotNull(source);
                source.getSpan();
                throw null;
            } else {
                Intrinsics.checkNotNull(selectedBitmap);
                this.selectedWidth = selectedBitmap.getWidth();
                Intrinsics.checkNotNull(this.selectedBitmap);
                this.selectedHeight = selectedBitmap.getHeight();
            }
        final Bitmap normalBitmap = this.normalBitmap;
        if (normalBitmap != null) {
            if (this.source != null) {
                Intrinsics.checkNotNull(normalBitmap);
                if (normalBitmap.isMutable() && this.recycleNormal) {
                    Intrinsics.checkNotNull(this.normalBitmap);
                    final Source source2 = this.source;
                    Intrinsics.checkNotNull(source2);
                    source2.getCount();
                    throw null;
                }
                Intrinsics.checkNotNull(this.normalBitmap);
                normalBitmap.getWidth();
                Intrinsics.checkNotNull(this.normalBitmap);
                normalBitmap.getHeight();
                final Source source2 = this.source;
                Intrinsics.checkNotNull(source2);
                source2.getCount();
                throw null;
            } else {
                Intrinsics.checkNotNull(normalBitmap);
                this.normalWidth = normalBitmap.getWidth();
                Intrinsics.checkNotNull(this.normalBitmap);
                this.normalHeight = normalBitmap.getHeight();
            }
        }
    }

    /**
     * Negative values are ignored. Returns this so calls can be chained.
     */
    public final PageIndicator setSpacing(final int spacing) {
        if (spacing >= 0) {
            this.spacing = spacing;
            postInvalidate();
        }
        return this;
    }

    public final PageIndicator setBitmapResources(@DrawableRes final int normalRes, @DrawableRes final int selectedRes) {
        this.normalBitmap = BitmapFactory.decodeResource(getResources(), normalRes);
        this.selectedBitmap = BitmapFactory.decodeResource(getResources(), selectedRes);
        // decodeResource returns null for drawables that are not bitmap files, such as vectors.
        // Those are rendered into a new bitmap instead and marked not to be recycled.
        if (this.normalBitmap == null) {
            this.normalBitmap = drawableToBitmap(getContext(), normalRes);
            this.recycleNormal = false;
        }
        if (this.selectedBitmap == null) {
            this.selectedBitmap = drawableToBitmap(getContext(), selectedRes);
            this.recycleSelected = false;
        }
        // Sizes must be refreshed before the redraw so onDraw places dots with the new dimensions.
        this.updateSizes();
        this.postInvalidate();
        return this;
    }

    public final Bitmap drawableToBitmap(final Context context, final int drawableId) {
        final Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable == null) throw new RuntimeException("drawableId invalid");
        // Uses the drawable's intrinsic size. A drawable without one reports -1, and createBitmap
        // rejects non-positive sizes.
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public final void drawIndicator(final Canvas canvas, final int left, final int top, final Bitmap bitmap) {
        // A null bitmap is skipped silently. It is drawn with no Paint, at its own pixel size.
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, left, top, null);
    }
}
