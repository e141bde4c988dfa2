package app.reporter.listener.pipe;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

/**
 * Supplies the name (the app id) under which the app's events are reported.
 */
public abstract class ReporterHolder {

    /**
     * Callers are expected to use the result, which is never null.
     */
    @CheckResult
    @NonNull
    public abstract String getName();
}
