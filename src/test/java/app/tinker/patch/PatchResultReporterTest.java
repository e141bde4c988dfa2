/*
 * Drives the hot-patch path end to end. A zip holding only a package meta entry is handed to
 * HotFix, and the service it starts is resolved through the manifest and run. The outcome is read
 * from the recorded analytics events or from whether the process was killed. One test checks that
 * a patch which cannot be applied is reported together with its meta text. The other checks that a
 * patch result kills the process only while no screen is started, using IdleStateReceiver's
 * started count.
 */
package app.tinker.patch;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Process;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

import app.goods.view.ApplicationSetup;
import lib.analytics.Analytics;
import lib.hotfix.HotFix;

@RunWith(RobolectricTestRunner.class)
public class PatchResultReporterTest {

    /**
     * Scans every recorded analytics event for the HotPatch tag with a "value" extra equal to the
     * given text.
     */
    private static boolean reported(String value) {
        for (Analytics.Event event : Analytics.getEvents()) {
            if ("HotPatch".equals(event.tag) && value.equals(event.extras.getString("value"))) {
                return true;
            }
        }
        return false;
    }

    /** Hands a patch to the hot-patch library; the result goes to the service that the manifest declares. */
    private static File applyPatch(Application app, String version) throws Exception {
        File patch = new File(app.getFilesDir(), "patch.apk");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(patch))) {
            zip.putNextEntry(new ZipEntry("assets/package_meta.txt"));
            zip.write(version.getBytes(StandardCharsets.UTF_8));
        }
        HotFix.applyPatch(app, patch);
        // The service class comes from the manifest entry that resolves the started intent, not
        // from a class named here; it is created and given one start command with start id 1.
        Intent result = shadowOf(app).getNextStartedService();
        ServiceInfo declared = app.getPackageManager().resolveService(result, 0).serviceInfo;
        Robolectric.buildService(Class.forName(declared.name).asSubclass(Service.class), result).create().startCommand(0, 1);
        return patch;
    }

    @Test
    public void aPatchThatTinkerCannotApplyReachesTheListenerAndTheResultReporter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the privacy agreement starts analytics
        ApplicationSetup.setupApplication(Robolectric.buildActivity(Activity.class).setup().get());

        String version = "patchVersion=" + System.nanoTime();
        File patch = applyPatch(app, version);

        assertTrue(reported("-1"));
        // The meta text is reported wrapped in braces, so a version of "patchVersion=123" is
        // reported as "{patchVersion=123}".
        assertTrue(reported("{" + version + "}"));
        // not applied, so the patch file stays
        assertTrue(patch.exists());
    }

    @Test
    public void aPatchResultEndsTheAppOnlyWhenNoneOfItsScreensIsStarted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the count outlives each test's application, as do the screens that earlier tests left started
        IdleStateReceiver.instance.startedCount = 0;
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        applyPatch(app, "patchVersion=1");
        // Up to ten seconds of main-looper work are run so that anything the result posted there
        // has happened before the process state is read.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertFalse(ShadowProcess.wasKilled(Process.myPid()));

        screen.stop();
        applyPatch(app, "patchVersion=2");
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
