/*
 * Walks the app's screens the way a user starting it would see them, up to a fixed count, and
 * stops at the first intent it cannot follow inside the app. Each step builds the activity from
 * the intent the previous one started and idles the main looper. It then hands the decor view to
 * texts for the visible strings and to write for a full-screen PNG. The next intent comes from the
 * activity's shadow.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.host.HostConfig;
import server.AppServer;

/**
 * The program's start under Robolectric, the way Android starts it: the Application from the
 * manifest, then the manifest's launcher activity, following each activity that it starts. Prints
 * each screen's class and the texts it shows and writes a PNG of it under target/screens.
 * The app's server stand-in (stubs/server) starts first, on the port that the app's setting names.
 * Run by the README's start command (the "start" profile), not by the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    /**
     * Caps the walk so that a screen which keeps restarting itself, or a cycle of screens, cannot
     * loop forever.
     */
    private static final int MAX_SCREENS = 12;

    @Test
    public void start() throws Exception {
        // Sends Android log output to the console alongside the screen listing.
        ShadowLog.stream = System.out;
        // the app's server: its stand-in on this machine, at the address of the app's setting
        System.out.println("== server stand-in on port " + AppServer.startAt(HostConfig.getAiHost()));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application: " + app.getClass().getName());
        // Runs what the application's start posted to the main looper before any activity is
        // built.
        ShadowLooper.idleMainLooper();

        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(main, 0);
        if (launchers.isEmpty()) {
            System.out.println("== no launcher activity is declared in the manifest");
            return;
        }
        // When several activities answer the launcher intent, the first one returned is taken.
        String launcher = launchers.get(0).activityInfo.name;
        Intent next = new Intent(main).setComponent(new ComponentName(app, launcher));
        File dir = new File("target/screens");
        dir.mkdirs();
        List<String> shown = new ArrayList<>();
        while (next != null && shown.size() < MAX_SCREENS) {
            // An intent still without a component after the resolution below names no class in the
            // app, and the walk stops there.
            String name = next.getComponent() == null ? null : next.getComponent().getClassName();
            if (name == null) {
                System.out.println("== started outside the app: " + next);
                break;
            }
            Class<? extends Activity> type;
            try {
                type = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException e) {
                // A component that the manifest names but the classpath lacks ends the walk
                // instead of failing the run.
                System.out.println("== " + name + " is not yet built");
                break;
            }
            Activity activity = Robolectric.buildActivity(type, next).setup().get();
            // Up to five seconds of main-looper work let posted start-up steps settle before the
            // screen is read.
            ShadowLooper.idleMainLooper(5, java.util.concurrent.TimeUnit.SECONDS);
            System.out.println("== screen " + (shown.size() + 1) + ": " + name);
            View root = activity.getWindow().getDecorView();
            for (String text : texts(root, new ArrayList<>())) {
                System.out.println("   text: " + text);
            }
            File png = new File(dir, (shown.size() + 1) + "-" + type.getSimpleName() + ".png");
            write(root, png);
            System.out.println("   picture: " + png);
            shown.add(name);
            // An implicit intent gets a component only when the package manager resolves it;
            // otherwise the component stays null and the next pass stops.
            next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(next, 0);
                if (info != null) {
                    next.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
                }
            }
        }
        System.out.println("== screens shown: " + shown.size());
    }

    /**
     * Walks the views depth first: a view that is not VISIBLE is skipped along with all its
     * children, and each non-empty TextView text is added, buttons included since Button extends
     * TextView.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    private static void write(View root, File png) throws Exception {
        DisplayMetrics metrics = root.getResources().getDisplayMetrics();
        // A zero display size is raised to 1, because createBitmap rejects a zero width or height.
        int width = Math.max(1, metrics.widthPixels);
        int height = Math.max(1, metrics.heightPixels);
        // Measuring and laying out at the display size gives the decor view a size even if the
        // activity never drew, so draw paints the whole screen.
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
