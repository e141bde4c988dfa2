package app.ui.drawable;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.appcompat.graphics.drawable.DrawableWrapper;

import app.camera.wallpaper.LookupHelper;

public class ShadowWrapperDrawable extends DrawableWrapper {
  public static final double COS_45_DEGREES = Math.cos(Math.toRadians(45.0));
  public final int endColor;
  public final int midColor;
  public final int startColor;
  public final Paint cornerPaint;
  public final RectF contentBounds;
  public final Paint edgePaint;
  public boolean addPaddingForCorners = true;
  public float cornerRadius;
  public Path path;
  public float minShadowSize;
  public float maxShadowSize;
  public boolean dirty = true;
  public boolean sizeClamped = false;
  public float shadowOffset;

  public ShadowWrapperDrawable(
      Resources resources,
      Drawable drawable,
      float cornerRadius,
      float shadowSize,
      float maxShadowSize) {
    super(drawable);
    this.startColor = 1140850688;
    this.midColor = 335544320;
    this.endColor = 0;
    this.cornerPaint = new Paint(5);
    this.cornerPaint.setStyle(Paint.Style.FILL);
    this.cornerRadius = Math.round(cornerRadius);
    this.contentBounds = new RectF();
    this.edgePaint = new Paint(this.cornerPaint);
    this.edgePaint.setAntiAlias(false);
    setShadowSize(shadowSize, maxShadowSize);
  }

  public static int roundToEven(float value) {
    int rounded = Math.round(value);
    return rounded % 2 == 1 ? rounded - 1 : rounded;
  }

  public static float getVerticalPadding(
      float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
    float padding = maxShadowSize * 1.5f;
    return addPaddingForCorners
        ? (float) (padding + ((1.0 - COS_45_DEGREES) * cornerRadius))
        : padding;
  }

  public static float getHorizontalPadding(
      float maxShadowSize, float cornerRadius, boolean addPaddingForCorners) {
    return addPaddingForCorners
        ? (float) (maxShadowSize + ((1.0 - COS_45_DEGREES) * cornerRadius))
        : maxShadowSize;
  }

  @Override
  public void draw(Canvas canvas) {
    if (this.dirty) {
      updateBounds(getBounds());
      this.dirty = false;
    }
    drawShadow(canvas);
    super.draw(canvas);
  }

  @Override
  public int getOpacity() {
    return -3;
  }

  @Override
  public boolean getPadding(Rect padding) {
    int vPadding =
        (int)
            Math.ceil(
                getVerticalPadding(
                    this.maxShadowSize, this.cornerRadius, this.addPaddingForCorners));
    int hPadding =
        (int)
            Math.ceil(
                getHorizontalPadding(
                    this.maxShadowSize, this.cornerRadius, this.addPaddingForCorners));
    padding.set(hPadding, vPadding, hPadding, vPadding);
    return true;
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    this.dirty = true;
  }

  @Override
  public void setAlpha(int alpha) {
    super.setAlpha(alpha);
    if (this.cornerPaint != null) {
      this.cornerPaint.setAlpha(alpha);
    }
    if (this.edgePaint != null) {
      this.edgePaint.setAlpha(alpha);
    }
  }

  public void setShadowSize(float minSize, float maxSize) {
    if (minSize < 0.0f || maxSize < 0.0f) {
      throw new IllegalArgumentException(LookupHelper.lookup(""));
    }
    float roundedMinSize = (float) roundToEven(minSize);
    float roundedMaxSize = (float) roundToEven(maxSize);
    if (roundedMinSize > roundedMaxSize) {
      if (!this.sizeClamped) {
        this.sizeClamped = true;
      }
      roundedMinSize = roundedMaxSize;
    }
    if (this.minShadowSize != roundedMinSize || this.maxShadowSize != roundedMaxSize) {
      this.minShadowSize = roundedMinSize;
      this.maxShadowSize = roundedMaxSize;
      this.shadowOffset = (float) Math.round(this.minShadowSize * 1.5f);
      this.dirty = true;
      invalidateSelf();
    }
  }

  // Draws the four corner shadows and, where there is room, the edge shadows between them.
  public final void drawShadow(Canvas canvas) {
    float offset = (-this.cornerRadius) - this.shadowOffset;
    float incrementalX = (this.contentBounds.width() - (this.cornerRadius * 2.0f)) > 0.0f ? 1 : 0;
    float incrementalY = (this.contentBounds.height() - (this.cornerRadius * 2.0f)) > 0.0f ? 1 : 0;
    float shadowMultiplierTL =
        this.cornerRadius
            / ((this.minShadowSize - (this.minShadowSize * 0.5f)) + this.cornerRadius);
    float shadowMultiplierTB =
        this.cornerRadius
            / ((this.minShadowSize - (this.minShadowSize * 0.25f)) + this.cornerRadius);
    float shadowMultiplierBB =
        this.cornerRadius
            / ((this.minShadowSize - (this.minShadowSize * 1.0f)) + this.cornerRadius);
    int saveCount = canvas.save();
    canvas.translate(this.contentBounds.left + this.cornerRadius, this.contentBounds.top + this.cornerRadius);
    canvas.scale(shadowMultiplierTL, shadowMultiplierTB);
    canvas.drawPath(this.path, this.cornerPaint);
    if (incrementalX != 0) {
      canvas.scale(1.0f / shadowMultiplierTL, 1.0f);
      canvas.drawRect(
          0.0f,
          offset,
          this.contentBounds.width() - (this.cornerRadius * 2.0f),
          -this.cornerRadius,
          this.edgePaint);
    }
    canvas.restoreToCount(saveCount);
    saveCount = canvas.save();
    canvas.translate(this.contentBounds.right - this.cornerRadius, this.contentBounds.bottom - this.cornerRadius);
    canvas.scale(shadowMultiplierTL, shadowMultiplierBB);
    canvas.rotate(180.0f);
    canvas.drawPath(this.path, this.cornerPaint);
    if (incrementalX != 0) {
      canvas.scale(1.0f / shadowMultiplierTL, 1.0f);
      canvas.drawRect(
          0.0f,
          offset,
          this.contentBounds.width() - (this.cornerRadius * 2.0f),
          (-this.cornerRadius) + this.shadowOffset,
          this.edgePaint);
    }
    canvas.restoreToCount(saveCount);
    saveCount = canvas.save();
    canvas.translate(this.contentBounds.left + this.cornerRadius, this.contentBounds.bottom - this.cornerRadius);
    canvas.scale(shadowMultiplierTL, shadowMultiplierBB);
    canvas.rotate(270.0f);
    canvas.drawPath(this.path, this.cornerPaint);
    if (incrementalY != 0) {
      canvas.scale(1.0f / shadowMultiplierBB, 1.0f);
      canvas.drawRect(
          0.0f,
          offset,
          this.contentBounds.height() - (this.cornerRadius * 2.0f),
          -this.cornerRadius,
          this.edgePaint);
    }
    canvas.restoreToCount(saveCount);
    saveCount = canvas.save();
    canvas.translate(this.contentBounds.right - this.cornerRadius, this.contentBounds.top + this.cornerRadius);
    canvas.scale(shadowMultiplierTL, shadowMultiplierTB);
    canvas.rotate(90.0f);
    canvas.drawPath(this.path, this.cornerPaint);
    if (incrementalY != 0) {
      canvas.scale(1.0f / shadowMultiplierTB, 1.0f);
      canvas.drawRect(
          0.0f,
          offset,
          this.contentBounds.height() - (this.cornerRadius * 2.0f),
          -this.cornerRadius,
          this.edgePaint);
    }
    canvas.restoreToCount(saveCount);
  }

  public final void updateBounds(Rect bounds) {
    float f = this.maxShadowSize * 1.5f;
    this.contentBounds.set(
        bounds.left + this.maxShadowSize,
        bounds.top + f,
        bounds.right - this.maxShadowSize,
        bounds.bottom - f);
    getWrappedDrawable()
        .setBounds(
            (int) this.contentBounds.left,
            (int) this.contentBounds.top,
            (int) this.contentBounds.right,
            (int) this.contentBounds.bottom);
    buildShadowPath();
  }

  public final void buildShadowPath() {
    RectF outerRect = new RectF(-this.cornerRadius, -this.cornerRadius, this.cornerRadius, this.cornerRadius);
    RectF innerRect = new RectF(outerRect);
    innerRect.inset(-this.shadowOffset, -this.shadowOffset);
    if (this.path == null) {
      this.path = new Path();
    } else {
      this.path.reset();
    }
    this.path.setFillType(Path.FillType.EVEN_ODD);
    this.path.moveTo(-this.cornerRadius, 0.0f);
    this.path.rLineTo(-this.shadowOffset, 0.0f);
    this.path.arcTo(innerRect, 180.0f, 90.0f, false);
    this.path.arcTo(outerRect, 270.0f, -90.0f, false);
    this.path.close();
    float shadowRadius = -innerRect.top;
    // A radial gradient needs a positive radius.
    if (shadowRadius > 0.0f) {
      float startRatio = this.cornerRadius / shadowRadius;
      this.cornerPaint.setShader(
          new RadialGradient(
              0.0f,
              0.0f,
              shadowRadius,
              new int[]{0, this.startColor, this.midColor, this.endColor},
              new float[]{
                  0.0f, startRatio, startRatio + ((1.0f - startRatio) / 2.0f), 1.0f},
              Shader.TileMode.CLAMP));
    }
    this.edgePaint.setShader(
        new LinearGradient(
            0.0f,
            outerRect.top,
            0.0f,
            innerRect.top,
            new int[]{this.startColor, this.midColor, this.endColor},
            new float[]{0.0f, 0.5f, 1.0f},
            Shader.TileMode.CLAMP));
    this.edgePaint.setAntiAlias(false);
  }
}
