/*
 * Registers AdapterAlpha with the given ServiceRegistry. Unlike the other Initializers in these
 * files, it reports BinderInstance.ALTERNATE as its key, and every string argument again comes
 * from LookupHelper.lookup.
 */
package app.binding.core;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import app.bootstrap.Initializer;
import app.bootstrap.ServiceRegistry;
import app.binding.core.keys.BinderInstance;
import app.ads.init.adapters.AdapterAlpha;
import app.camera.wallpaper.LookupHelper;

public final class TaskConfigD implements Initializer {
    @MainThread
    @NonNull
    @Override
    public BinderInstance getKey() {
        // This is the only key returned in these files other than INSTANCE, so this initializer
        // alone reports ALTERNATE.
        return BinderInstance.ALTERNATE;
    }

    @MainThread
    @Override
    public void register(@NonNull ServiceRegistry centralService) {
        centralService.register(
                LookupHelper.lookup("DhheewUUBlJ7AAQOUDQZCAVXex0ABF46AQgEFzQJABpNMB9POlg7Cg4GUDsjAB5QIwglGFgiKBkaSzAeEitd"),
                AdapterAlpha.class,
                LookupHelper.lookup("EQY="),
                LookupHelper.lookup("EQZXMQg=")
        );
    }
}
