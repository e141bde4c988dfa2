package app.crash;

import AppHolder.reporting.Facing.CrashCallback;
import AppHolder.reporting.Facing.CrashInfo;
import AppHolder.reporting.Facing.ExceptionHandler;

/**
 * Delegates the handling decision and the cleanup to an optional callback.
 */
public class ChainedCrashHandler extends ExceptionHandler {

    public CrashCallback fileWriter;

    @Override
    public Result onException(Thread t, Throwable ex) {
        return fileWriter != null && fileWriter.tryHandle(t, ex) ? Result.HANDLED : Result.UNHANDLED;
    }

    @Override
    public void handleException(CrashInfo crashInfo, Thread t, Throwable ex) {
        if (fileWriter != null) {
            fileWriter.finishCurrentActivity();
        }
    }
}
