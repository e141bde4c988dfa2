/*
 * Gathers permission names in a list, then request copies them to an array and hands it, with an
 * Analytics adapter, to the AppContext helper; the adapter turns its granted and denied arrays
 * into BadgeModel calls. Each permission call appends, so repeated calls add up, duplicates
 * included.
 */
package app.lib.permission;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import support.permission.core.Analytics;
import support.permission.core.AppContext;

/**
 * Builder of a runtime-permission request from an activity, on the app's permission helper
 * {@link AppContext}: with(activity).permission(...).request(callback).
 */
public final class HttpClient {
    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private HttpClient(Activity activity) {
        this.activity = activity;
    }

    public static HttpClient with(Activity activity) {
        return new HttpClient(activity);
    }

    public HttpClient permission(List<String> permissions) {
        // A null argument is ignored, leaving the list as it was.
        if (permissions != null) {
            this.permissions.addAll(permissions);
        }
        return this;
    }

    public HttpClient permission(String... permissions) {
        if (permissions != null) {
            this.permissions.addAll(Arrays.asList(permissions));
        }
        return this;
    }

    public void request(final BadgeModel callback) {
        // Snapshot of what was asked, whose length decides the all flag on grant.
        final String[] requested = permissions.toArray(new String[0]);
        AppContext.get(activity).setPermissions(requested).setCallback(new Analytics() {
            @Override
            public void onGranted(String[] granted) {
                if (callback != null) {
                    // all compares counts: asking for CAMERA and RECORD_AUDIO and getting only
                    // CAMERA gives 1 versus 2, so false.
                    callback.onGranted(new ArrayList<>(Arrays.asList(granted)), granted.length == requested.length);
                }
            }

            @Override
            public void onDenied(String[] denied) {
                if (callback == null) {
                    return;
                }
                // An empty denied array gives false; otherwise never stays true only if no denied
                // permission would still show a rationale.
                boolean never = denied.length > 0;
                for (String permission : denied) {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                        never = false;
                        break;
                    }
                }
                callback.onDenied(new ArrayList<>(Arrays.asList(denied)), never);
            }
        }).request();
    }
}
