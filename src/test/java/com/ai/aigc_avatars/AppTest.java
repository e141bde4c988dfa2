/*
 * Checks what the manifest's Application sets up at start and what it holds back. It must be the
 * TinkerApplicationImpl instance that CameraApp and AppUtils return, and crash reporting must have
 * its base. Until the privacy agreement is accepted, a log line and at least one PrivacyNotifier
 * observer show that part of the start is waiting. ApplicationSetup.setupApplication then marks
 * the agreement accepted and removes every observer.
 */
package com.ai.aigc_avatars;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.ai.app.CameraApp;
import com.pelbelix.wallpaperaccts.TinkerApplicationImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import app.attribution.internal.PrivacyNotifier;
import app.core.internal.AppUtils;
import app.goods.view.ApplicationSetup;
import common.crash.internal.CrashReporter;
import privacy.PrivacyManager;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    /**
     * Looks through the log entries tagged App for one whose message contains the text.
     */
    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("App")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void manifestApplicationStartsAndHoldsBackWhatWaitsForThePrivacyAgreement() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof TinkerApplicationImpl);
        assertSame(app, CameraApp.Companion.getInstance());
        assertSame(app, AppUtils.getContext());
        assertNotNull(CrashReporter.getAppBase());

        PrivacyManager privacy = PrivacyManager.Companion.getInstance();
        assertFalse(privacy.isPrivacyAgreementAgreed(app));
        assertTrue(logged("privacy agreement not given yet"));
        // the waiting start (statics outlive one test's application under Robolectric, so count >= 1)
        assertTrue(PrivacyNotifier.instance.countObservers() >= 1);

        Activity splash = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationSetup.setupApplication(splash);
        assertTrue(privacy.isPrivacyAgreementAgreed(app));
        // Zero observers afterwards shows that accepting the agreement leaves nothing waiting,
        // including observers left by earlier tests.
        assertEquals(0, PrivacyNotifier.instance.countObservers());
    }
}
