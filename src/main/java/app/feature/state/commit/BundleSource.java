package app.feature.state.commit;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

/**
 * BundleSource
 *
 * Abstract class whose Bundle can be wrapped into a Committable.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public abstract class BundleSource {

    /**
     * Returns the name of this bundle source.
     *
     * @return name
     */
    @NonNull
    public abstract String getName();

    /**
     * Returns the version code associated with this source.
     *
     * @return version code
     */
    public abstract int getVersionCode();

    /**
     * Returns the Bundle representation of this object.
     *
     * @return non-null Bundle containing the data
     */
    @NonNull
    public abstract Bundle getBundle();

    /**
     * Wraps the current Bundle of this object into a Committable.
     *
     * @return Committable holding the current bundle
     */
    public final Committable toState() {
        Bundle bundle = getBundle();
        return new BundleCommitter(bundle) {
            @Override
            @NonNull
            public String getName() {
                return BundleSource.this.getName();
            }

            @Override
            public int getVersionCode() {
                return BundleSource.this.getVersionCode();
            }
        };
    }
}
