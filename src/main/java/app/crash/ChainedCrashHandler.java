package app.crash;

import common.crash.internal.CrashCallback;
import common.crash.internal.CrashInfo;
import common.crash.internal.ExceptionHandler;

/**
 * Delegates the handling decision and the cleanup to an optional callback.
 */
public class ChainedCrashHandler extends ExceptionHandler {

    public CrashCallback fileWriter;

    @Override
    public Result onThreadException(Thread t, Throwable ex) {
        return fileWriter != null && fileWriter.tryHandle(t, ex) ? Result.HANDLED : Result.UNHANDLED;
    }

    @Override
    public void uncaughtException(CrashInfo crashInfo, Thread t, Throwable ex) {
        if (fileWriter != null) {
            fileWriter.finishCurrentActivity();
        }
    }
}
