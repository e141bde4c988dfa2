// Stand-in for the maker's account SDK (base.ThirdPartyRouter; not served by any registry): the one-tap login route, which isn't available here, so callers start the login screen themselves.
package base;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ThirdPartyRouter {
    public static final ThirdPartyRouter INSTANCE = new ThirdPartyRouter();

    private ThirdPartyRouter() {
    }

    public boolean isAvailable(Context context) {
        return false;
    }

    /** Without the route, the fallback (the plain login screen) runs. */
    public void launch(Context context, String loginMode, String account, Function0<Unit> fallback) {
        if (fallback != null) {
            fallback.invoke();
        }
    }

    /** Drops a pending route request; none is kept here. */
    public void flush() {
    }
}
