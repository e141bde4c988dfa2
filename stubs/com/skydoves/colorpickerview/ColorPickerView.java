// Stand-in for skydoves ColorPickerView (com.skydoves.colorpickerview), which no registry here serves: a hue strip; touching it picks a colour.
package com.skydoves.colorpickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ColorPickerView extends View {
    private static final int[] HUES = {Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED};
    private final Paint strip = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint marker = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int color = Color.WHITE;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        marker.setStyle(Paint.Style.STROKE);
        marker.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        setMinimumHeight((int) (48 * context.getResources().getDisplayMetrics().density));
    }

    public void setInitialColor(int color) {
        this.color = color;
        invalidate();
    }

    public int getColor() {
        return color;
    }

    public ColorEnvelope getColorEnvelope() {
        return new ColorEnvelope(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        strip.setShader(new LinearGradient(0, 0, w, 0, HUES, null, Shader.TileMode.CLAMP));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth(), getHeight(), strip);
        marker.setColor(color);
        canvas.drawRect(0, 0, getWidth(), getHeight(), marker);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getWidth() == 0) return false;
        // In this stub the colour depends only on x, as a full-saturation, full-brightness hue; y
        // is ignored and no listener is told. The library instead picks the palette colour under
        // the selector and notifies its listeners.
        float fraction = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        color = Color.HSVToColor(new float[]{fraction * 360f, 1f, 1f});
        invalidate();
        return true;
    }
}
