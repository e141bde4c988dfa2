/*
 * Callback that ApplicationDelegates passes to Analytics.runOnce after a PrivacyNotifier update.
 * Invoking it calls onPrivacyAgreementAgreed on the captured delegates with the application and
 * the current main-process flag, then returns Unit.
 */
package app.attribution.internal;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import platform.runtime.process.util.ProcessInfo;

public final class ApplicationDelegates$4$1 extends Lambda implements Function0 {
    public ApplicationDelegates$4$1(ApplicationDelegates $outer, Application $application) {
        super(0);
        applicationDelegates = $outer;
        application = $application;
    }
    public final void agree() {
        applicationDelegates.onPrivacyAgreementAgreed(application, ProcessInfo.isMainProcess());
    }

    @Override
    public Object invoke() {
        agree();
        return Unit.INSTANCE;
    }
    public final ApplicationDelegates applicationDelegates;
    public final Application application;
}
