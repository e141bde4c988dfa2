package app.login.session;

import android.content.Context;

/**
 * Supplies the Context a login flow runs in; implemented for a plain Context
 * or for an Activity.
 */
public interface HostContext {
    /**
     * May be a plain Context or an Activity.
     */
    Context getContext();
}
