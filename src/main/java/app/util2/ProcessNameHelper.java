/*
 * Passes the lookup straight to ProcessInfo, adding no caching or checks.
 */
package app.util2;

import platform.runtime.process.util.ProcessInfo;

/**
 * Name of the running process.
 */
public final class ProcessNameHelper {
    private ProcessNameHelper() {
    }

    public static String getProcessName() {
        return ProcessInfo.getProcessName();
    }
}
