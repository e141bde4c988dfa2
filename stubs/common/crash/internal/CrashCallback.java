// Stand-in for the maker's crash-reporting SDK (not served by any registry): a helper a handler asks on a crash.
package common.crash.internal;

public interface CrashCallback {
    boolean tryHandle(Thread thread, Throwable throwable);

    void finishCurrentActivity();
}
