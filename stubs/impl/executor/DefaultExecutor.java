// Stand-in for the maker's app-updater SDK (impl.executor; not served by any registry): its default executor, one background thread per task.
package impl.executor;

import sdk.update.BackgroundExecutor;

public class DefaultExecutor implements BackgroundExecutor {
    @Override
    public void execute(Runnable task) {
        new Thread(task, "update-executor").start();
    }
}
