/*
 * Turns four no-argument callbacks into a one-argument function that takes a Task2. It runs
 * onStart, attaches a listener that forwards dismissal and load events, then executes the task
 * with a callback that fires onReady. Impressions and clicks are ignored.
 */
package ads.reward.loader;

import app.ads.banner.AdListener;
import app.scheduling.activity.Callback2;
import app.scheduling.activity.Init;
import app.scheduling.activity.Task2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadyFunction extends Lambda implements Function1 {

    public final Function0<Unit> onStart;
    public final Function0<Unit> onReady;
    public final Function0<Unit> onDismiss;
    public final Function0<Unit> onLoad;

    /**
     * The parameter order (start, dismiss, load, ready) differs from the field order, so callers
     * must pass the callbacks in this order.
     */
    public ReadyFunction(Function0<Unit> onStart,
                         Function0<Unit> onDismiss,
                         Function0<Unit> onLoad,
                         Function0<Unit> onReady) {
        super(1);
        this.onStart = onStart;
        this.onDismiss = onDismiss;
        this.onLoad = onLoad;
        this.onReady = onReady;
    }

    @Override
    public Object invoke(Object o) {
        // The argument must be a Task2, or the cast throws ClassCastException.
        onAdReady((Task2) o);
        return Unit.INSTANCE;
    }

    public final void onAdReady(Task2 task) {
        onStart.invoke();
        // The listener is registered before execute is called, so it is in place when the task
        // starts.
        task.setListener(new AdListener() {
            @Override
            public void onAdDismissed() {
                onDismiss.invoke();
            }

            @Override
            public void onAdLoaded() {
                onLoad.invoke();
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdClicked() {
            }
        });

        task.execute(new Callback2() {
            @Override
            public void onReady(Init init) {
                onReady.invoke();
            }
        });
    }
}
