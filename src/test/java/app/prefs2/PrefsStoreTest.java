/*
 * Exercises PrefsStore's static accessors: values are kept per named store, a missing key or
 * unknown store returns the caller's default, removing a key brings the default back, and the
 * saved secret cannot be read as an ordinary string entry.
 */
package app.prefs2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefsStoreTest {

    @Test
    public void keepsValuesPerNamedStoreWithDefaultsAndKeepsTheSecretApart() {
        Context context = RuntimeEnvironment.getApplication();
        PrefsStore.putInt("first", context, "count", 3);
        PrefsStore.putBoolean("first", context, "shown", true);
        assertEquals(3, PrefsStore.getInt("first", context, "count", 0));
        assertEquals(7, PrefsStore.getInt("second", context, "count", 7));
        assertTrue(PrefsStore.getBoolean("first", context, "shown", false));

        PrefsStore.remove("first", context, "count");
        assertEquals(-1, PrefsStore.getInt("first", context, "count", -1));

        PrefsStore.saveSecret("token");
        assertEquals("token", PrefsStore.loadSecret());
        // Reading "secret" with getString returns the default, so saveSecret does not store the
        // value under that plain key.
        assertEquals("none", PrefsStore.getString("secret", "none"));
    }
}
