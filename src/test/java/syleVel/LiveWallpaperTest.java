/*
 * Follows the live wallpaper switch from off to on. An activity is registered for the
 * change-live-wallpaper action, and the controller opens it for SyleVel with the current picture.
 * The service's engine is then created, attached by hand as the home screen wallpaper, and
 * started. The stored setting, read back as JSON from the key-value store, and the switch must
 * both turn on. The engine's delegate must stay registered on the default EventBus until the
 * engine is destroyed. In finally, SyleVel's static state is reset and the screen torn down, so
 * later tests do not inherit them.
 */
package syleVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import app.core.Facing.Facing.GsonProvider;
import app.data.local.prefs.KeyValueStore;
import app.lanrotra.engine.SlideshowEngine;
import common.ui.detail.Picture;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperTest {

    private static Picture stored() {
        // Reads the store on every call, so each assertion sees what it holds at that moment.
        return GsonProvider.getGson().fromJson(
                KeyValueStore.getInstance().getString("subscribeSettingKey"), Picture.class);
    }

    /**
     * The system attaches an engine through its binder before onCreate; Robolectric has no
     * wallpaper system, so the attachment (not a preview) is set up here by hand.
     */
    private static void attachAsTheHomeScreenWallpaper(WallpaperService.Engine engine) throws Exception {
        // Unsafe.allocateInstance makes the wrapper without calling any constructor, so it exists
        // without binder or system objects; only the fields set next are given values.
        Field unsafeField = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafeField.setAccessible(true);
        Object unsafe = unsafeField.get(null);
        Object attachment = unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe,
                Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        // With mIsPreview false the engine counts as the home screen wallpaper, not a preview, and
        // setting mIWallpaperEngine is what attaches it.
        ReflectionHelpers.setField(attachment, "mIsPreview", false);
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", attachment);
    }

    @Test
    public void thePickerOpensForSyleVelAndItsStartingEngineRunsTheSlideshowAndTurnsTheSettingOn() throws Exception {
        // An empty stored setting before the screen is built starts the test from the switched-off
        // state.
        KeyValueStore.getInstance().putString("subscribeSettingKey", "");
        ResolveInfo picker = new ResolveInfo();
        picker.activityInfo = new ActivityInfo();
        picker.activityInfo.packageName = "android";
        picker.activityInfo.name = "WallpaperPicker";
        // Registering an activity for this action lets the picker intent resolve under
        // Robolectric.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER"), picker);

        ActivityController<TopicsActivity2> controller = Robolectric.buildActivity(TopicsActivity2.class).setup();
        TopicsActivity2 screen = controller.get();
        try {
            assertFalse(screen.switchView.isChecked());
            assertFalse(stored().isEnabled());

            // The switch asks WallpaperManager whether SyleVel is live; WallpaperManager can't load
            // under Robolectric's SDK 35 (android.app.wallpaper.WallpaperDescription is missing), so
            // the test takes the switch's next step itself: the picker opens for SyleVel with the
            // current picture handed to its engine.
            Bitmap current = Bitmap.createBitmap(8, 16, Bitmap.Config.ARGB_8888);
            SyleVel.controller.showLiveWallpaperPicker(screen, current);
            Intent started = shadowOf(screen).getNextStartedActivity();
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", started.getAction());
            // The extra names SyleVel's own service as the component the picker offers.
            assertEquals(new ComponentName(screen, SyleVel.class), started.getParcelableExtra(
                    "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT"));

            // the chosen wallpaper's engine starts: it runs the slideshow and the setting turns on
            SyleVel service = Robolectric.setupService(SyleVel.class);
            SyleVel.InspirationEngine engine = (SyleVel.InspirationEngine) service.onCreateEngine();
            attachAsTheHomeScreenWallpaper(engine);
            // onCreate relies on the attachment made just before; the idle then runs whatever the
            // start posted to the main looper, before the delegate and setting are checked.
            engine.onCreate(engine.getSurfaceHolder());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(engine.delegate instanceof SlideshowEngine);
            assertTrue(EventBus.getDefault().isRegistered(engine.delegate));
            // The switch turns on with no tap, so the screen learns of the running engine by
            // itself.
            assertTrue(screen.switchView.isChecked());
            assertTrue(stored().isEnabled());

            // Destroying the engine must unregister the delegate, or the default bus would keep
            // holding it after this test.
            engine.onDestroy();
            assertFalse(EventBus.getDefault().isRegistered(engine.delegate));
        } finally {
            // Runs even when an assertion fails, so neither SyleVel's static state nor the live
            // screen is left for the next test.
            SyleVel.reset();
            controller.pause().stop().destroy();
        }
    }
}
