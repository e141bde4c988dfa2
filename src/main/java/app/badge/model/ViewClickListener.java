package app.badge.model;

import android.os.SystemClock;
import android.view.View;

/**
 * Click listener that passes a click on to {@link #onViewClick} only when the previous one is at
 * least {@link #MIN_INTERVAL_MS} ago, so a double tap acts once.
 */
public abstract class ViewClickListener implements View.OnClickListener {
    public static final long MIN_INTERVAL_MS = 500L;

    private long lastClickTime;

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastClickTime < MIN_INTERVAL_MS) {
            return;
        }
        // Only accepted clicks reset the time, so taps 300 ms apart pass every other one.
        lastClickTime = now;
        onViewClick(v);
    }

    public abstract void onViewClick(View v);
}
