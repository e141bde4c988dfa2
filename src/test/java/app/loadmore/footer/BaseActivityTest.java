/*
 * Checks BaseActivity through a small subclass: the layout id it returns is inflated into the
 * content view, and an activity result with one code finishes the screen and passes that code on
 * while another code leaves the screen open.
 */
package app.loadmore.footer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.app.base.res.Layouts;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    public static class Screen extends BaseActivity {
        @Override
        public int getLayoutId() {
            return Layouts.layout_loading_white_progressbar;
        }

        @Override
        public boolean isFullScreen() {
            return false;
        }
    }

    @Test
    public void setsItsLayoutAndPassesTheFinishChainOnToItsCaller() {
        Screen screen = Robolectric.buildActivity(Screen.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The layout's root is the first child of the content frame, so the progress bar is that
        // root's first child.
        assertTrue(((ViewGroup) content.getChildAt(0)).getChildAt(0) instanceof ProgressBar);

        screen.onActivityResult(9000, 9003, null);
        assertFalse(screen.isFinishing());
        // In this test only result code 9002 finishes the screen, and that same code becomes the
        // screen's own result.
        screen.onActivityResult(9000, 9002, null);
        assertTrue(screen.isFinishing());
        assertEquals(9002, shadowOf(screen).getResultCode());
    }
}
