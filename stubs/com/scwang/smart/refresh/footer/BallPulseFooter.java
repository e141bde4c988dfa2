// Stand-in for SmartRefreshLayout's BallPulseFooter (com.scwang.smart:refresh-footer-ball): a footer that shows three pulsing dots while more items load.
package com.scwang.smart.refresh.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * In this stub this is a plain View that redraws itself while visible. SmartRefreshLayout's
 * BallPulseFooter is instead a RefreshFooter component driven by the layout.
 */
public class BallPulseFooter extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public BallPulseFooter(Context context) {
        this(context, null);
    }

    public BallPulseFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setColor(0xFF9E9E9E);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float radius = 4 * density;
        float gap = 14 * density;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        long phase = (System.currentTimeMillis() / 250) % 3;
        for (int i = 0; i < 3; i++) {
            paint.setAlpha(i == phase ? 255 : 110);
            canvas.drawCircle(cx + (i - 1) * gap, cy, radius, paint);
        }
        if (getVisibility() == VISIBLE) {
            postInvalidateDelayed(250);
        }
    }
}
