/*
 * Describes the settings a login flow reads, and passes three fixed strings to LookupHelper.lookup
 * when the interface is first initialized.
 */
package app.login.session;

import android.os.Bundle;

import app.camera.wallpaper.LookupHelper;

/** Per-flow configuration: app identity, host, channel, flags and extras. */
public interface LoginConfig {
    /**
     * Interface fields are implicitly static and final, so initStrings runs once at interface
     * initialization and its lookup results are discarded.
     */
    boolean initialized = initStrings();

    static boolean initStrings() {
        LookupHelper.lookup("AgJYOwMEBmY2HwQOUCE=");
        LookupHelper.lookup("AgJYOwMEBmYnCAUaWDYGBB4=");
        LookupHelper.lookup("AgJYOwMEBmYmBQAYXAofBBxcOxgE");
        return true;
    }

    boolean isDebug();
    String getVersion();
    String getHost();
    String getAppId();
    String getChannelId();
    String getRegion();
    int getTimeout();
    String getScope();
    int[] getLevels();
    Bundle getExtras();
}
