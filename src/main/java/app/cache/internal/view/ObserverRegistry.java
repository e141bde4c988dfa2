/*
 * Holds one process-wide list of ViewInterceptor listeners, reached through a holder-created
 * single instance; PopupController walks this list on each show and dismiss.
 */
package app.cache.internal.view;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;

public class ObserverRegistry {
    public ObserverRegistry(){
        // these lists are created but never kept
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
        new CopyOnWriteArrayList<>();
    }

    public static class Holder{
        public static final ObserverRegistry INSTANCE=new ObserverRegistry();
        public static ObserverRegistry getInstance(){return INSTANCE;}
    }
    /**
     * The nested Holder class is initialized on first access, so the shared instance is created
     * then.
     */
    public static ObserverRegistry getInstance() {
        return Holder.getInstance();
    }
    public final CopyOnWriteArrayList<ViewInterceptor> listeners = new CopyOnWriteArrayList<>();
    @NonNull
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public Collection<ViewInterceptor> getListeners() {
        // The lock covers only the return, so callers get the live list itself; its iterators walk
        // a snapshot, so listeners added mid-loop are not seen.
        synchronized (listeners) {
            return listeners;
        }
    }


}
