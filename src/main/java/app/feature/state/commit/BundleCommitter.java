package app.feature.state.commit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import app.nav.intent.Facing;
import app.nav.intent.pipe.step.request.Router;
import app.camera.wallpaper.LookupHelper;

/**
 * BundleCommitter
 *
 * Abstract base class that passes a Bundle payload, together with
 * a version code, to a shared Router.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class BundleCommitter implements Committable {

    public static final Router launcher;

    @NonNull
    public final Bundle bundle;

    static {
        // The results of these two lookups are not used
        LookupHelper.lookup("");
        LookupHelper.lookup("");
        launcher = Facing.resolve(
                LookupHelper.lookup(""));
    }

    public BundleCommitter(@NonNull Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public final void commit() {
        this.getName();
        int versionCode = this.getVersionCode();

        launcher.withCodeAndExtras(versionCode, bundle);
    }

    /**
     * Provides the name identifier.
     */
    @NonNull
    public abstract String getName();

    /**
     * Provides the version code passed along with the Bundle.
     */
    public abstract int getVersionCode();
}
