package app.nav.intent;

import java.util.HashMap;
import java.util.Map;

import app.nav.intent.pipe.step.request.Router;

/** Hands out the route of a name; each name has one route. */
public final class Facing {
    private static final Map<String, Router> routers = new HashMap<>();

    private Facing() {
    }

    /**
     * Synchronized so that two threads asking for a new name at once still share one Router. A
     * null name gets its own Router too.
     */
    public static synchronized Router resolve(String name) {
        Router router = routers.get(name);
        if (router == null) {
            router = new Router(name);
            routers.put(name, router);
        }
        return router;
    }
}
