package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.speech.RecognitionService;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import app.goods.view.ApplicationSetup;
import app.host.HostConfig;
import server.AppServer;

/**
 * What the tests do on the way to a job, as the user and the start do it: the privacy terms agreed
 * as the splash agrees them, the server stand-in started at the app's setting, the app's background
 * work waited for, a screen's texts read.
 */
public final class Drive {
    private Drive() {
    }

    /** Agrees to the privacy terms and starts the server stand-in; returns the page that agreed. */
    public static Activity agreedWithServer() throws IOException {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ApplicationSetup.setupApplication(page);
        // Started at the host the app's setting names, so the app's requests reach it.
        AppServer.startAt(HostConfig.getAiHost());
        return page;
    }

    /** Runs the main looper while the app's network threads work, until done holds (20 s at most). */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        // 200 rounds of a 100 ms sleep plus 100 ms of looper time, about 20 s at most; it returns
        // silently on timeout and callers assert afterwards.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** The microphone allowed and the device's speech recognition service there, for that screen's voice input. */
    public static void withSpeechRecognition(Activity screen) {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Registered for the recognition service intent, so the package manager reports a
        // recogniser on the device.
        ResolveInfo recognition = new ResolveInfo();
        recognition.serviceInfo = new ServiceInfo();
        recognition.serviceInfo.packageName = "speech.service";
        recognition.serviceInfo.name = "speech.service.Recognition";
        shadowOf(screen.getPackageManager()).addResolveInfoForIntent(new Intent(RecognitionService.SERVICE_INTERFACE), recognition);
    }

    /** The texts of a view and of the views in it. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        // The loop condition also covers views that are not groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }
}
