package app.ui.drawable;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class InsetBoundsDrawable extends Drawable {
  public int mode = 0;
  public int offset;
  public int padding;
  public RectF bounds = new RectF();

  // Mode -2 extends the top edge by the offset, -1 the bottom edge; otherwise all sides are inset.
  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    int inset = offset;
    int i = mode;
    if (i != -2) {
      if (i != -1) {
        this.bounds.set(
            bounds.left + padding,
            bounds.top + padding,
            bounds.right - padding,
            bounds.bottom - padding);
      } else {
        this.bounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom + inset);
      }
    } else {
      this.bounds.set(bounds.left, bounds.top - inset, bounds.right, bounds.bottom);
    }
  }

  public InsetBoundsDrawable setInsets(int offset, int mode) {
    if (offset > 0) {
      this.offset = offset;
      this.mode = mode;
    }
    return this;
  }

  public InsetBoundsDrawable setUniformInset(int i) {
    setInsets(i, 0);
    return this;
  }
}
