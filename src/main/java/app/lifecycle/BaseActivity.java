/*
 * Base activity that tracks OverlayHost objects and tears them down when finishing or destroyed,
 * also dismissing its LoadingOverlay. register stores each host once after calling detach, while
 * teardown calls attach then release on each and empties the list. As a Choreographer frame
 * callback it measures time between frames and re-posts itself.
 */
package app.lifecycle;

import android.content.Context;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.Choreographer;

import androidx.appcompat.app.AppCompatActivity;

import java.util.LinkedList;

import app.common.dialog.EventLogger;
import ui.loading.widget.overlay.AppContext;
import ui.loading.widget.overlay.LoadingOverlay;
import ui.loading.widget.overlay.OverlayHost;

public abstract class BaseActivity extends AppCompatActivity
        implements AppContext, Choreographer.FrameCallback {
    public final LinkedList<OverlayHost> hosts = new LinkedList<>();

    @Override
    public void doFrame(long frameTimeNanos) {
        if (lastFrameNanos == 0) {
            lastFrameNanos = frameTimeNanos;
        } else {
            // Nanoseconds become milliseconds, then whole 16 ms units: frames 50 ms apart give ms
            // 50 and f16 3.
            long ms = (frameTimeNanos - lastFrameNanos) / 1000000;
            long f16 = ms / 16;
            // Frame cost compared against 16 units; the result is not used further.
            int trend = f16 < 16 ? -1 : (f16 == 16 ? 0 : 1);
            lastFrameNanos = frameTimeNanos;
        }
        // Re-posting keeps doFrame running on every later frame; without it the callback fires
        // only once.
        Choreographer.getInstance().postFrameCallback(this);
    }

    public long lastFrameNanos;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
    }

    public BaseActivity asBase() {
        return this;
    }

    @Override
    public Context getContext2() {
        return asBase();
    }

    @Override
    public void onStop() {
        // Hosts are released here only when the activity is finishing, not on an ordinary stop.
        if (isFinishing()) {
            for (OverlayHost host : hosts) {
                host.attach(this);
                host.release();
            }
            hosts.clear();
            dismissLoading();
        }
        super.onStop();
    }

    public void dismissLoading() {
        LoadingOverlay.factory.getInstance(this)
                .dismiss(this);
    }

    @Override
    public void onDestroy() {
        // Hosts still bound at this point (for example after a configuration change) are released.
        for (OverlayHost host : hosts) {
            host.attach(this);
            host.release();
        }
        hosts.clear();
        super.onDestroy();
        EventLogger.onActivityDestroyed(this);
    }

    public final void register(OverlayHost host) {
        // The contains check stops duplicates, so registering a host twice neither detaches it
        // again nor lists it twice.
        if (!hosts.contains(host)) {
            host.detach(this);
            hosts.add(host);
        }
    }

}
