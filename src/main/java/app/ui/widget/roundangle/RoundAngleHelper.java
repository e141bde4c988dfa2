/*
 * Shapes a view into a rounded rectangle or a circle inside its padding, draws an optional border
 * along that shape, and erases whatever lies outside it. loadAttributes must run first because it
 * creates the path, bounds, region and paint; onSizeChanged then records the size and rebuilds the
 * path, and draw uses that path on each frame. updateStrokeColor resolves the border color from
 * the view's current states and hands it back through RoundAngleView.
 */
package app.ui.widget.roundangle;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.ArrayList;
import java.util.List;

import app.ui.widget.Styleable;

public class RoundAngleHelper {
    
    public Path path;
    public RectF bounds;
    public Paint paint;
    public Region clipRegion;

    /**
     * Eight values, an x and y radius per corner in the order top-left, top-right, bottom-right,
     * bottom-left, as Path.addRoundRect reads them.
     */
    public float[] radii;
    public ColorStateList strokeColors;
    public int strokeColor;
    /**
     * Fallback color for getColorForState when no entry of the color list matches the view's
     * states.
     */
    public int defaultColor;
    public int strokeWidth;
    public boolean hasBorder;
    public boolean clipBackground;
    public boolean roundAsCircle;

    public OnCheckedListener listener;

    public RoundAngleHelper() {
        radii = new float[8];
        roundAsCircle = false;
    }

    public void loadAttributes(Context context, AttributeSet attrs) {
        TypedArray attributes = context.obtainStyledAttributes(attrs, Styleable.RoundAngleAttrs);
        roundAsCircle = attributes.getBoolean(Styleable.RoundAngleAttrs_round_as_circle, false);
        strokeColors = attributes.getColorStateList(Styleable.RoundAngleAttrs_stroke_color);

        if (strokeColors != null) {
            strokeColor = strokeColors.getDefaultColor();
            defaultColor = strokeColors.getDefaultColor();
        } else {
            strokeColor = defaultColor = Color.WHITE;
        }

        strokeWidth = attributes.getDimensionPixelSize(Styleable.RoundAngleAttrs_stroke_width, 0);
        clipBackground = attributes.getBoolean(Styleable.RoundAngleAttrs_clip_background, false);

        int roundCorner = attributes.getDimensionPixelSize(Styleable.RoundAngleAttrs_round_corner, 0);
        // Each corner falls back to round_corner, so round_corner 8px with round_corner_top_left
        // 16px gives radii 16,16 then 8 for the other six.
        int topLeft = attributes.getDimensionPixelSize(Styleable.RoundAngleAttrs_round_corner_top_left, roundCorner);
        int topRight = attributes.getDimensionPixelSize(Styleable.RoundAngleAttrs_round_corner_top_right, roundCorner);
        int bottomLeft = attributes.getDimensionPixelSize(Styleable.RoundAngleAttrs_round_corner_bottom_left, roundCorner);
        int bottomRight = attributes.getDimensionPixelSize(Styleable.RoundAngleAttrs_round_corner_bottom_right, roundCorner);

        // All values are already read into fields or locals before the array is recycled.
        attributes.recycle();

        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;

        bounds = new RectF();
        path = new Path();
        clipRegion = new Region();
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
    }

    // 这里只动态考虑(android.R.attr.)state_checkable, state_checked, state_enabled, state_focused, state_pressed,
    //  state_hovered, state_selected, state_activated, state_window_focused
    public void updateStrokeColor(View view) {
        // Views that don't implement RoundAngleView are ignored, as is a missing or stateless
        // color list; the helper's own strokeColor field is not changed here.
        if (view instanceof RoundAngleView) {
            List list = new ArrayList();

            if (view instanceof Checkable) {
                list.add(android.R.attr.state_checkable);
                if (((Checkable)view).isChecked()) {
                    list.add(android.R.attr.state_checked);
                }
            }

            if (view.isEnabled()) list.add(android.R.attr.state_enabled);
            if (view.isFocused()) list.add(android.R.attr.state_focused);
            if (view.isPressed()) list.add(android.R.attr.state_pressed);
            if (view.isHovered()) list.add(android.R.attr.state_hovered);
            if (view.isSelected()) list.add(android.R.attr.state_selected);
            if (view.isActivated()) list.add(android.R.attr.state_activated);
            if (view.hasWindowFocus()) list.add(android.R.attr.state_window_focused);

            if (strokeColors != null && strokeColors.isStateful()) {
                int[] stateArray = new int[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    stateArray[i] = (int)list.get(i);
                }
                int color = strokeColors.getColorForState(stateArray, defaultColor);
                ((RoundAngleView) view).setStrokeColor(color);
            }
        }
    }

    public void onSizeChanged(View view, int width, int height) {
        bounds.set(0, 0, width, height);
        buildPath(view);
    }

    public void buildPath(View view) {
        int width = (int)bounds.width();
        int height = (int)bounds.height();

        RectF rect = new RectF();
        rect.left = view.getPaddingLeft();
        rect.top = view.getPaddingTop();
        rect.right = width - view.getPaddingRight();
        rect.bottom = height - view.getPaddingBottom();

        path.reset();
        if (roundAsCircle) {
            // Radius is half the shorter side of the padded area, so a 200 by 120 content rect
            // gives 60; the center is the view's center from integer halves, not the padded
            // rect's.
            float radius = (rect.width() >= rect.height() ? rect.height() : rect.width()) / 2;
            PointF centerPoint = new PointF(width / 2, height / 2);

            if (Build.VERSION.SDK_INT <= 27) {
                path.addCircle(centerPoint.x, centerPoint.y, radius, Path.Direction.CW);
                path.moveTo(0, 0);
                path.moveTo(width, height);
            } else {
                path.moveTo(rect.left, centerPoint.y - radius);
                // The y argument reduces to centerPoint.y, so this is the same circle as the
                // branch above.
                path.addCircle(centerPoint.x, centerPoint.y - radius + radius, radius, Path.Direction.CW);
            }
        } else {
            path.addRoundRect(rect, radii, Path.Direction.CW);
        }

        // clipRegion becomes the part of the path inside the padded rectangle.
        Region region = new Region((int)rect.left, (int)rect.top, (int)rect.right, (int)rect.bottom);
        clipRegion.setPath(path, region);
    }

    public void draw(Canvas canvas) {
        // The stroke is centered on the path, so it is drawn at double width: the first pass
        // erases that band, the second paints strokeColor into it, and the mask below removes the
        // outer half, leaving strokeWidth pixels inside the shape.
        if (strokeWidth > 0) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(strokeWidth * 2);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
            paint.setColor(strokeColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(path, paint);
        }

        // Both branches erase everything outside the path: up to API 27 by keeping only
        // destination pixels under the filled path, later by erasing the view rectangle minus the
        // path.
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
            canvas.drawPath(path, paint);
        } else {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
            Path actionPath = new Path();
            actionPath.addRect(0, 0, (int) bounds.width(), (int) bounds.height(), Path.Direction.CW);
            actionPath.op(path, Path.Op.DIFFERENCE);
            canvas.drawPath(actionPath, paint);
        }
    }

    /**
     * Callback taking the view and its new checked state; the listener field holds one.
     */
    public static interface OnCheckedListener {

        void onCheckedChanged(View view, boolean isChecked);

    }
}
