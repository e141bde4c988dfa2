package app.scheduling;

import androidx.annotation.NonNull;

/**
 * A handle that stops work started earlier (a load, a wait for the ad SDK's config).
 */
public interface Cancelable {
    void cancel();

    Companion Companion = new Companion();

    final class Companion {
        /**
         * One shared no-op instance: every empty() call returns this same object.
         */
        private static final Cancelable EMPTY = () -> {
        };

        /**
         * Reached only through the Companion field declared above.
         */
        Companion() {
        }

        // A handle for work that is already done: cancel does nothing.
        @NonNull
        public Cancelable empty() {
            return EMPTY;
        }
    }
}
