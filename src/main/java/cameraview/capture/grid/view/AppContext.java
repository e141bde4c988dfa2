/*
 * A custom view that paints a grid over whatever lies beneath it. setGridMode() and setGridColor()
 * store the choice and call invalidate(). onDraw() then reads the current mode and draws either
 * equal divisions through drawEven() or the golden-ratio lines. One Paint is shared by every line,
 * and its colour follows gridColor.
 */
package cameraview.capture.grid.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import cameraview.capture.grid.mode.Analytics;

/** Draws the grid lines of the chosen mode over the camera preview. */
public class AppContext extends View {
    /**
     * The golden ratio, used only by DRAW_PHI.
     */
    private static final float PHI = 1.618034f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Analytics gridMode = Analytics.OFF;
    /**
     * Defaults to white at alpha 160 of 255, so the preview stays visible through the lines. The
     * constructor copies this colour into paint.
     */
    private int gridColor = Color.argb(160, 255, 255, 255);

    public AppContext(final Context context) {
        super(context);
        // The stroke width equals the display density, i.e. one dp, so lines keep the same
        // physical thickness on every screen.
        paint.setStrokeWidth(context.getResources().getDisplayMetrics().density);
        paint.setColor(gridColor);
    }

    public Analytics getGridMode() {
        return gridMode;
    }

    public void setGridMode(final Analytics gridMode) {
        this.gridMode = gridMode;
        invalidate();
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setGridColor(final int gridColor) {
        this.gridColor = gridColor;
        paint.setColor(gridColor);
        invalidate();
    }

    @Override
    protected void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final float width = getWidth();
        final float height = getHeight();
        // OFF reaches the default branch and draws nothing.
        switch (gridMode) {
            case DRAW_3X3:
                drawEven(canvas, width, height, 3);
                break;
            case DRAW_4X4:
                drawEven(canvas, width, height, 4);
                break;
            case DRAW_PHI:
                // Lines at 1/(1+phi) and phi/(1+phi) of each side.
                final float near = 1f / (1f + PHI);
                // near plus far equals 1, so the pair sits symmetrically. On a 1000 px wide view
                // the vertical lines fall at about 382 and 618 px.
                final float far = PHI / (1f + PHI);
                canvas.drawLine(width * near, 0, width * near, height, paint);
                canvas.drawLine(width * far, 0, width * far, height, paint);
                canvas.drawLine(0, height * near, width, height * near, paint);
                canvas.drawLine(0, height * far, width, height * far, paint);
                break;
            default:
                break;
        }
    }

    /**
     * Draws cells-1 vertical lines and cells-1 horizontal lines at multiples of 1/cells, and
     * leaves out the borders because i runs from 1 to cells-1. For cells 3 on a 900x600 view, the
     * verticals fall at 300 and 600 and the horizontals at 200 and 400.
     */
    private void drawEven(final Canvas canvas, final float width, final float height, final int cells) {
        for (int i = 1; i < cells; i++) {
            canvas.drawLine(width * i / cells, 0, width * i / cells, height, paint);
            canvas.drawLine(0, height * i / cells, width, height * i / cells, paint);
        }
    }
}
