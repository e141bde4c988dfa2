/*
 * Callback that ApplicationDelegates hands to AttributionOnceRunner when an attribution arrives
 * through PolicyNotifier. It forwards the filtered attribution to onAttributionComplete on the
 * captured delegates, along with the captured application.
 */
package app.attribution.internal;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import platform.runtime.process.util.ProcessInfo;

public final class ApplicationDelegates$1$1 extends Lambda<Unit> implements Function1<Attribution, Unit> {
    public ApplicationDelegates$1$1(ApplicationDelegates $outer, Application $application) {
        super(1);
        applicationDelegates = $outer;
        application = $application;
    }

    @Override
    public final Unit invoke(Attribution attributionFiltered) {
        Intrinsics.checkParameterIsNotNull(attributionFiltered, "attributionFiltered");

        // ProcessInfo.isMainProcess() is read when the callback runs, not when it is built.
        applicationDelegates.onAttributionComplete(application, attributionFiltered, ProcessInfo.isMainProcess());
        
        return Unit.INSTANCE;
    }
    public final ApplicationDelegates applicationDelegates;
    public final Application application;
}
