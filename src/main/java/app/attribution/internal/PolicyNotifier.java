/*
 * Sends an Attribution to observers through one shared Observable instance. Observers extend
 * PolicyObserver and register with registerObserver. The final bridge update casts the source to
 * PolicyNotifier and the argument to Attribution, then calls the typed update.
 */
package app.attribution.internal;

import java.util.Observable;
import java.util.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class PolicyNotifier extends Observable
{
    public static final PolicyNotifier instance = new PolicyNotifier();


    public final void registerObserver(PolicyObserver model) {
        Intrinsics.checkNotNullParameter(model, "observer");
        this.addObserver((Observer)model);
    }


    public abstract static class PolicyObserver implements Observer
    {
        @Override
        public final void update(Observable observable, Object loadingYesorNo) {
            Intrinsics.checkNotNullParameter(observable, "observable");
            // A notification sent without an argument passes null, so it throws here and never
            // reaches the typed update.
            Intrinsics.checkNotNullParameter(loadingYesorNo, "arg");
            this.update((PolicyNotifier) observable, (Attribution) loadingYesorNo);
        }

        public abstract void update(PolicyNotifier notifier, Attribution validated);
    }
}
