// Stand-in for QMUI QMUISlider (com.qmuiteam.qmui.widget), which no registry serves: a SeekBar whose tick count is its max.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class QMUISlider extends SeekBar {
    public interface Callback {
        void onProgressChange(QMUISlider slider, int progress, int tickCount, boolean fromUser);

        void onTouchDown(QMUISlider slider, int progress, int tickCount, boolean hitThumb);

        void onTouchUp(QMUISlider slider, int progress, int tickCount);

        void onStartMoving(QMUISlider slider, int progress, int tickCount);

        void onStopMoving(QMUISlider slider, int progress, int tickCount);
    }

    public QMUISlider(Context context) {
        this(context, null);
    }

    public QMUISlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(10);
    }

    public int getTickCount() {
        return getMax();
    }

    public void setTickCount(int tickCount) {
        setMax(tickCount);
    }

    public int getCurrentProgress() {
        return getProgress();
    }

    public void setCurrentProgress(int progress) {
        setProgress(progress);
    }

    public void setCallback(final Callback callback) {
        setOnSeekBarChangeListener(callback == null ? null : new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                callback.onProgressChange(QMUISlider.this, progress, getTickCount(), fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // In this stub hitThumb is always true and onStartMoving fires on touch down. QMUI
                // instead reports whether the touch landed on the thumb.
                callback.onTouchDown(QMUISlider.this, getProgress(), getTickCount(), true);
                callback.onStartMoving(QMUISlider.this, getProgress(), getTickCount());
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                callback.onStopMoving(QMUISlider.this, getProgress(), getTickCount());
                callback.onTouchUp(QMUISlider.this, getProgress(), getTickCount());
            }
        });
    }
}
