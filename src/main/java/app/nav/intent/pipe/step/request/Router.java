package app.nav.intent.pipe.step.request;

import android.os.Bundle;
import android.util.Log;

/**
 * A named route (as "Camera") that requests are sent along with a code and their extras; the
 * requests are logged with the route's name.
 */
public final class Router {
    private final String name;

    public Router(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Only logs the code and extras under the route's name. A null extras is logged as "null".
     */
    public void withCodeAndExtras(int code, Bundle extras) {
        Log.d("Router", name + ": code " + code + ", extras " + extras);
    }
}
