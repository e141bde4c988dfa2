/*
 * Covers both answers to the splash's privacy prompt. Agreeing records the agreement, then after
 * the posted start work opens the main tab screen and finishes the splash; the tab screen must
 * then show more than one tab. Refusing reveals a second prompt, and refusing again closes the
 * splash with no agreement and nothing started.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.splash.R;
import privacy.PrivacyManager;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void agreeingOnTheSplashStartsTheAppAndOpensTheMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // the click listener ignores a tap within 500 ms of the clock's start (the device's boot)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        splash.findViewById(R.id.tv_suggest_def1).performClick();
        assertTrue(PrivacyManager.Companion.getInstance().isPrivacyAgreementAgreed(RuntimeEnvironment.getApplication()));

        // Ten seconds covers the delayed start between the agreement and the main screen being
        // opened.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(TabStyleV2MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // The main screen is built from the splash's intent, so it starts as the app would open
        // it.
        TabStyleV2MainActivity main = Robolectric.buildActivity(TabStyleV2MainActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(main.getBinding().tabLayout.getTabCount() > 1);
    }

    @Test
    public void refusingTwiceClosesTheSplashWithoutAgreement() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View second = splash.findViewById(R.id.ly_wel_photo);
        // The second prompt stays hidden until the first refusal, and the splash stays open after
        // it.
        assertEquals(View.GONE, second.getVisibility());
        splash.findViewById(R.id.tv_suggest_disagree).performClick();
        assertEquals(View.VISIBLE, second.getVisibility());
        assertFalse(splash.isFinishing());

        // A second refusal is final: no agreement is saved and no next activity is queued.
        splash.findViewById(R.id.tv_suggest).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(PrivacyManager.Companion.getInstance().isPrivacyAgreementAgreed(RuntimeEnvironment.getApplication()));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
