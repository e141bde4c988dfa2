package app.ui.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

public class RoundRectDrawable extends InsetBoundsDrawable {
  public final Drawable drawable;
  @ColorInt public int color;
  public Paint paint;
  public int width;
  public int height;

  public RoundRectDrawable(@ColorInt int color) {
    this(null, color);
  }

  public RoundRectDrawable(Drawable drawable, @ColorInt int color) {
    this.drawable = drawable;
    setColor2(color);
  }

  @Override
  public void draw(@NonNull Canvas canvas) {
    if (offset > 0) {
      canvas.drawRoundRect(bounds, offset, offset, paint);
    } else {
      canvas.drawColor(color);
    }
    if (drawable != null) {
      drawable.draw(canvas);
    }
  }

  @Override
  public void setAlpha(int alpha) {}

  @Override
  public void setColorFilter(ColorFilter colorFilter) {}

  @Override
  public int getOpacity() {
    return PixelFormat.OPAQUE;
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    if (drawable != null) {
      int drawableWidth = width > 0 ? width : drawable.getIntrinsicWidth();
      int drawableHeight = height > 0 ? height : drawable.getIntrinsicHeight();
      int boundsWidth = bounds.width();
      int boundsHeight = bounds.height();
      // Center the inner drawable only when it fits inside the bounds.
      if (drawableWidth < boundsWidth && drawableHeight < boundsHeight) {
        int widthDiff = (boundsWidth - drawableWidth) / 2;
        int heightDiff = (boundsHeight - drawableHeight) / 2;
        drawable.setBounds(
            bounds.left + widthDiff,
            bounds.top + heightDiff,
            bounds.right - widthDiff,
            bounds.bottom - heightDiff);
      }
    }
  }

  @Override
  public InsetBoundsDrawable setInsets(int offset, int i2) {
    initPaint(offset, i2);
    return this;
  }

  public void setColor2(@ColorInt int i) {
    color = i;
    if (paint != null) {
      paint.setColor(i);
    }
    invalidateSelf();
  }

  public RoundRectDrawable initPaint(int offset, int mode) {
    super.setInsets(offset, mode);
    if (paint == null && offset > 0) {
      paint = new Paint(1);
      paint.setColor(color);
    }
    return this;
  }
}
