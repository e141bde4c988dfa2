package platform.runtime.process.util;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Process;

import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

/**
 * Name of the running process and whether it is the app's main process (the one named like the
 * package).
 */
public final class ProcessInfo {
    private static volatile String packageName;
    private static volatile String processName;

    private ProcessInfo() {
    }

    // Keeps the package name of the app; the application calls it when its base context arrives.
    public static void attach(Context context) {
        if (context != null) {
            packageName = context.getPackageName();
        }
    }

    /**
     * Only a non-empty name is cached, so a failed lookup is tried again on the next call. From
     * API 28 the framework gives the name; below that, or when it is empty, /proc is read.
     */
    public static String getProcessName() {
        String name = processName;
        if (name != null) {
            return name;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            name = Application.getProcessName();
        }
        if (name == null || name.isEmpty()) {
            name = readCmdline();
        }
        // Null or empty is returned uncached, and isMainProcess then takes the process for the
        // main one.
        if (name != null && !name.isEmpty()) {
            processName = name;
        }
        return name;
    }

    public static boolean isMainProcess() {
        String pkg = packageName;
        String name = getProcessName();
        if (pkg == null || name == null) {
            // Without a name to compare, take it for the main process.
            return true;
        }
        if (pkg.equals(name)) {
            return true;
        }
        // Another process of the app is named "package:suffix" or by its manifest name; a name
        // with neither ':' nor '.' is no Android process name (a plain JVM host), so it is taken
        // for the main process.
        return name.indexOf(':') < 0 && name.indexOf('.') < 0;
    }

    /**
     * cmdline holds the arguments separated by NUL bytes, and the first one is the process name.
     * At most 256 bytes are read, so a longer name is cut there. An empty read or any failure
     * gives null.
     */
    private static String readCmdline() {
        try (FileInputStream in = new FileInputStream("/proc/" + Process.myPid() + "/cmdline")) {
            byte[] buffer = new byte[256];
            int length = in.read(buffer);
            if (length <= 0) {
                return null;
            }
            int end = 0;
            // Stops at the first NUL so that only the first argument is kept.
            while (end < length && buffer[end] != 0) {
                end++;
            }
            return new String(buffer, 0, end, StandardCharsets.UTF_8).trim();
        } catch (Throwable e) {
            return null;
        }
    }
}
