package app.ui.component.indicator.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.ai.component.indicator.option.IndicatorOptions;

/**
 * Base of the page indicators: holds the options (page count) and the current page; subclasses
 * measure and draw.
 */
public class Facing extends View {
    private IndicatorOptions mIndicatorOptions = new IndicatorOptions();
    private int currentPosition;

    public Facing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public IndicatorOptions getMIndicatorOptions() {
        return mIndicatorOptions;
    }

    public void setIndicatorOptions(IndicatorOptions options) {
        // A null argument gives default options, so getPageSize never meets a null.
        this.mIndicatorOptions = options == null ? new IndicatorOptions() : options;
    }

    public int getPageSize() {
        return mIndicatorOptions.getPageSize();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /** Measures and draws again, after the page count changed. */
    public void refresh() {
        // requestLayout makes the new page count get measured, and invalidate draws it.
        requestLayout();
        invalidate();
    }

    public void onPageSelected(int position) {
        // Only redraws; unlike refresh, no new layout is requested. The position isn't checked
        // against the page count.
        currentPosition = position;
        invalidate();
    }
}
