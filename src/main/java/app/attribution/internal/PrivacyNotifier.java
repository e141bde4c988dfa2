/*
 * Signals privacy agreement to registered observers through one shared Observable instance.
 * Observers extend PrivacyObserver and register with registerObserver. Each call to
 * notifyPrivacyAgreed then reaches them through the typed update, which carries only the notifier.
 */
package app.attribution.internal;

import java.util.Observable;
import java.util.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PrivacyNotifier extends Observable
{
    public static final PrivacyNotifier instance = new PrivacyNotifier();


    public final void registerObserver(PrivacyObserver observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        this.addObserver((Observer)observer);
    }

    // Tells the observers that the user has agreed to the privacy policy.
    public final void notifyPrivacyAgreed() {
        // Observable notifies only after setChanged, and notifyObservers clears the flag again, so
        // each call here reaches the observers once.
        this.setChanged();
        this.notifyObservers();
    }


    public abstract static class PrivacyObserver implements Observer
    {
        @Override
        public final void update(Observable observable, Object validated) {
            Intrinsics.checkNotNullParameter(observable, "observable");
            // The argument is neither checked nor used, because notifyPrivacyAgreed sends none.
            this.update((PrivacyNotifier) observable);
        }

        public abstract void update(PrivacyNotifier notifier);
    }
}
