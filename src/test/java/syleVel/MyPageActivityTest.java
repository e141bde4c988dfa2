/*
 * Opens my page with no account signed in and checks that tapping the login row starts
 * WechatLoginActivity.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import com.pelbelix.wallpaperaccts.R;

@RunWith(RobolectricTestRunner.class)
public class MyPageActivityTest {

    @Test
    public void mySignedOutPageOffersLogin() {
        MyPageActivity mine = Robolectric.buildActivity(MyPageActivity.class).setup().get();
        // Idling a second first lets posted setup work finish before the login row is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        mine.findViewById(R.id.rl_login_layout).performClick();
        assertEquals(WechatLoginActivity.class.getName(), shadowOf(mine).getNextStartedActivity().getComponent().getClassName());
    }
}
