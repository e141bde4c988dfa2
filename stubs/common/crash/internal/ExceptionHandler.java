// Stand-in for the maker's crash-reporting SDK (handler chain; not served by any registry): one handler of a crash.
package common.crash.internal;

public abstract class ExceptionHandler implements CrashCallback {

    public enum Result {
        HANDLED,
        UNHANDLED
    }

    // Asked first: HANDLED keeps the process alive and ends the crash there.
    public Result onThreadException(Thread thread, Throwable throwable) {
        return Result.UNHANDLED;
    }

    // Adds to the report of a crash that nobody handled.
    public void uncaughtException(CrashInfo crashInfo, Thread thread, Throwable throwable) {
    }

    @Override
    public boolean tryHandle(Thread thread, Throwable throwable) {
        return false;
    }

    @Override
    public void finishCurrentActivity() {
    }
}
