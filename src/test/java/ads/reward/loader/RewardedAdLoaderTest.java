/*
 * Robolectric tests of RewardedAdLoader with the mediation SDK initialized. One preloads a reward
 * video, checks it is ready, then shows it and checks the caller's start, reward and dismiss
 * callbacks fire in that order and the not-loaded one doesn't. The other loads a unit and checks
 * that an analytics event with the report's code and that unit's id was recorded.
 */
package ads.reward.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.goods.view.ApplicationSetup;
import app.report.model.LightReportPayload;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lib.analytics.Analytics;

@RunWith(RobolectricTestRunner.class)
public class RewardedAdLoaderTest {

    /**
     * Builds a Kotlin callback that appends its name to the shared list, so the order of all
     * callbacks can be asserted as one list.
     */
    private static Function0<Unit> record(List<String> events, String name) {
        return () -> {
            events.add(name);
            return Unit.INSTANCE;
        };
    }

    @Test
    public void aPreloadedRewardVideoIsShownAndItsRewardReachesTheCaller() {
        // the screen the ad is shown on
        Robolectric.buildActivity(Activity.class).setup();
        // the ad SDK stand-in: its mediation settings are loaded
        GMMediationAdSdk.initialize(RuntimeEnvironment.getApplication(), null);
        // The nanoTime suffix makes the unit id unique, so events or state from another test in
        // the same JVM can't match this one.
        String unit = "reward-unit-" + System.nanoTime();

        // the reward dialog preloads the ad
        RewardedAdLoader.loadRewardedAd$default(RewardedAdLoader.instance, "am-id", unit, null, null, 12, null);
        // Runs the work queued on the main looper, so the load's posted steps have finished before
        // isAdReady is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(RewardedAdLoader.instance.isAdReady());

        List<String> events = new ArrayList<>();
        // The not-loaded callback is passed as well, so if it fired its name would appear in
        // events and fail the equality below.
        RewardedAdLoader.createRewardedAd$default(RewardedAdLoader.instance, "am-id", unit, null, null,
                record(events, "start"), record(events, "reward"), record(events, "dismiss"),
                record(events, "not loaded"), 12, null);
        shadowOf(Looper.getMainLooper()).idle();
        // List equality also checks order and count: start, then reward, then dismiss, each
        // exactly once.
        assertEquals(List.of("start", "reward", "dismiss"), events);
    }

    @Test
    public void aRewardVideoLoadIsReportedToTheAnalyticsSdk() {
        // the privacy agreement starts analytics
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationSetup.setupApplication(screen);
        GMMediationAdSdk.initialize(RuntimeEnvironment.getApplication(), null);
        String unit = "reward-unit-" + System.nanoTime();

        RewardedAdLoader.loadRewardedAd$default(RewardedAdLoader.instance, "am-id", unit, null, null, 12, null);
        shadowOf(Looper.getMainLooper()).idle();

        boolean reported = false;
        for (Analytics.Event event : Analytics.getEvents()) {
            // The |= keeps reported true once any event matches both the report code and this
            // run's unit, so other recorded events don't matter.
            reported |= event.code == LightReportPayload.EVENT_CODE && unit.equals(event.extras.getString("ad_unit_id"));
        }
        assertTrue(reported);
    }
}
