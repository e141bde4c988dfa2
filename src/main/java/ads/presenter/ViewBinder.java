package ads.presenter;

import android.view.View;

import androidx.annotation.Nullable;

/**
 * Binds the shown ad's clicks to a view; attach(null) releases the views bound so far.
 */
public interface ViewBinder {
    /**
     * A null view releases every view bound so far.
     */
    void attach(@Nullable View view);
}
