/*
 * Registers at most one connectivity broadcast receiver per instance and turns each broadcast into
 * a single integer for the callback. release unregisters that receiver and clears the field so
 * that checkNetwork can register again.
 */
package app.web.bridge;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Watches the network for a page: tells the callback the connection type (>= 0) when online and
 * -1 when offline, each time it changes.
 */
public class PageLoaderClient {

    private BroadcastReceiver receiver;

    @SuppressWarnings("deprecation")
    public void checkNetwork(Context context, ResultCallback callback) {
        // A call made while a receiver is already held does nothing, so repeated calls never stack
        // up receivers.
        if (context == null || callback == null || receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context ctx, Intent intent) {
                ConnectivityManager manager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
                // An active network that is connected reports its type value; no active network,
                // or one that is not connected, reports -1.
                callback.onResult(info != null && info.isConnected() ? info.getType() : -1);
            }
        };
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void release(Activity activity) {
        if (receiver != null && activity != null) {
            try {
                activity.unregisterReceiver(receiver);
            } catch (IllegalArgumentException ignored) {
                // not registered with this activity
            }
        }
        // The field is cleared even when unregistering throws or no activity is given, so a later
        // checkNetwork registers a new receiver.
        receiver = null;
    }
}
