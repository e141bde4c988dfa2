package app.sync.session;

import androidx.annotation.NonNull;

/**
 * The base of a shown ad's controller: isAllowed says whether the ad may be skipped at once (no
 * check of the controller passes by default), getTarget names what the ad leads to.
 */
public abstract class Checker {

    public boolean isAllowed() {
        // Defaults to false, so skipping is allowed only where a subclass overrides this.
        return false;
    }

    @NonNull
    public String getTarget() {
        // An empty string, not null, when there is no target.
        return "";
    }
}
