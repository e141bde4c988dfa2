/*
 * Checks that a newly built AnimatedTextSwitcher already has its in and out animations and two
 * text views, and that text and colour set on it afterwards reach those views.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnimatedTextSwitcherTest {

    @Test
    public void switchesTextWithItsPinnedAnimationsAndRecoloursEveryView() {
        AnimatedTextSwitcher switcher = new AnimatedTextSwitcher(RuntimeEnvironment.getApplication(), null);
        assertNotNull(switcher.getInAnimation());
        assertNotNull(switcher.getOutAnimation());
        assertEquals(2, switcher.getViewList().size());

        switcher.setText("first");
        switcher.setTextColor(0xFF00FF00);
        // Every view in the list is checked, not only the shown one, so the view switched in next
        // must already carry the colour.
        for (TextView view : switcher.getViewList()) {
            assertEquals(0xFF00FF00, view.getCurrentTextColor());
        }
        assertEquals("first", ((TextView) switcher.getCurrentView()).getText().toString());
    }
}
