package app.crash;

import java.io.File;

import app.camera.wallpaper.LookupHelper;
import common.crash.internal.CrashInfo;
import common.crash.internal.ExceptionHandler;

/**
 * Attaches a fixed file to the crash report.
 */
public class FileReportWriter extends ExceptionHandler {

    @Override
    public void uncaughtException(CrashInfo crashInfo, Thread thread, Throwable exception) {
        File file = new File(LookupHelper.lookup(""));
        try {
            crashInfo.getReportStore().attachFile(LookupHelper.lookup(""), file);
        } catch (Throwable e) {
            // Ignore attachment failures
        }
    }
}
