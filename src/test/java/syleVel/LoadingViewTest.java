/*
 * Checks the loading overlay built in code: its inflated layout holds a progress bar first, it is
 * clickable so touches stop at it, and hide and show switch its visibility, with show also
 * clearing the tag.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewTest {

    @Test
    public void overlayInflatesItsProgressLayoutAndTakesTouchesWhileShown() {
        LoadingView view = new LoadingView(RuntimeEnvironment.getApplication(), null);
        assertTrue(((ViewGroup) view.getChildAt(0)).getChildAt(0) instanceof ProgressBar);
        assertTrue(view.isClickable());

        // A tag set before hiding must be gone after show.
        view.setTag("old");
        view.hide();
        assertEquals(View.GONE, view.getVisibility());
        view.show();
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(null, view.getTag());
    }
}
