/*
 * Runs a string lookup once at class load; setDebug does nothing.
 */
package app.cache.internal.view;

import app.camera.wallpaper.LookupHelper;

public class DebugFlags {
    static {
        LookupHelper.lookup("NQJQJwkyLnIcAwgedDoDCB5WJw==");
    }
    public static void setDebug(boolean debug) {

    }
}
