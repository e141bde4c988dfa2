// Stand-in for the PictureSelector photo picker (here under app.cache.api.core), which no registry here serves: the app's permission hooks (OnPermissionsInterceptListener): whether permissions are held, and asking for them.
package app.cache.api.core.callback;

import androidx.fragment.app.Fragment;

public interface EventLogger {
    void logRequest(Fragment fragment, String[] permissions, ResultCallback callback);

    boolean shouldLog(Fragment fragment, String[] permissions);
}
