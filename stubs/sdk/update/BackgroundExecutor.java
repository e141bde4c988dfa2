// Stand-in for the maker's app-updater SDK (sdk.update; not served by any registry): runs the updater's background work.
package sdk.update;

public interface BackgroundExecutor {
    void execute(Runnable task);
}
