/*
 * Sets the guide flag to false, builds the main screen and expects its first started activity to
 * be the guide; the guide's skip sets the same flag to true.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.local.prefs.KeyValueStore;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theMainScreenSendsANewUserToTheGuide() {
        KeyValueStore.getInstance().putBoolean("keyNewUserGuide", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(GuideActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
