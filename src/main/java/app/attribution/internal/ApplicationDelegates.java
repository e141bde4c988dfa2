/*
 * Fans lifecycle and privacy callbacks out to a list of PrivacyCallback delegates built from one
 * application object T, and drives the startup sequence from that object's privacy and attribution
 * answers. attachBaseContext registers every delegate's services and then reports the base
 * context. initialize reports creation, then either fires the agreement and attribution callbacks
 * or waits for PrivacyNotifier and PolicyNotifier. The static once flags in Analytics and
 * AttributionOnceRunner mean onPrivacyAgreementAgreed and onAttributionComplete reach the
 * delegates at most once, whichever path triggers them.
 */
package app.attribution.internal;

import android.app.Application;
import android.content.Context;

import java.util.List;

import service.registry.ServiceRegistry;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import platform.runtime.process.util.ProcessInfo;

public final class ApplicationDelegates<T extends PrivacyCallback & WallpaperSource & PrivacyChecker & AttributionSource>
        implements PrivacyCallback, PrivacyChecker, AttributionSource {
    /**
     * The single object that answers privacy and attribution queries, supplies the other delegates
     * through collect(), and is itself the last delegate.
     */
    public final T runAloneApplication;
    /**
     * collect() runs only on first access, guarded by a lock, and the resulting list is reused
     * after that.
     */
    public final Lazy<List<PrivacyCallback>> services;

    public ApplicationDelegates(T runAloneApplication) {
        Intrinsics.checkParameterIsNotNull(runAloneApplication, "runAloneApplication");
        this.runAloneApplication = runAloneApplication;
        // The delegates are the collected services followed by the application itself.
        this.services = LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, new Function0() {
            @Override
            public List<PrivacyCallback> invoke() {
                final T application = runAloneApplication;
                // The raw List cast lets the collected services and the application share one
                // list. plus builds a new list rather than changing the one collect() returned.
                return CollectionsKt.plus((List) application.collect(), application);
            }
        });
    }

    public final List<PrivacyCallback> getDelegates() {
        return services.getValue();
    }

    @Override
    public void onCreate(Application application, boolean rpkey, boolean changeProcess) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        // Delegates are called in list order, so a delegate that throws stops every delegate after
        // it.
        for (PrivacyCallback service : getDelegates()) {
            service.onCreate(application, rpkey, changeProcess);
        }
    }

    @Override
    public void onBaseContextAttached(Application application, boolean rpkey, boolean changeProcess) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        for (PrivacyCallback service : getDelegates()) {
            service.onBaseContextAttached(application, rpkey, changeProcess);
        }
    }

    @Override
    public void onPrivacyAgreementAgreed(Application application, boolean changeProcess) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        for (PrivacyCallback service : getDelegates()) {
            service.onPrivacyAgreementAgreed(application, changeProcess);
        }
    }

    @Override
    public void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean changeProcess) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        for (PrivacyCallback service : getDelegates()) {
            service.onPrivacyAgreementDisagreedWhenApplicationOnCreate(application, changeProcess);
        }
    }

    @Override
    public void onAttributionComplete(Application application, Attribution attribution, boolean changeProcess) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        Intrinsics.checkParameterIsNotNull(attribution, "attribution");
        for (PrivacyCallback service : getDelegates()) {
            service.onAttributionComplete(application, attribution, changeProcess);
        }
    }

    @Override
    public Function1<ServiceRegistry, Unit> provideServiceRegistrant() {
        return new Function1<ServiceRegistry, Unit>() {
            @Override
            public Unit invoke(ServiceRegistry registry) {
                register(registry);
                return Unit.INSTANCE;
            }

            // Invoking the combined registrant makes each delegate register into the same
            // registry, in list order.
            public final void register(final ServiceRegistry registry) {
                Intrinsics.checkParameterIsNotNull(registry, "$this$null");
                for (PrivacyCallback delegate : getDelegates()) {
                    delegate.provideServiceRegistrant().invoke(registry);
                }
            }
        };
    }

    @Override
    public boolean isPrivacyAgreementAgreed(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Answered by the application object alone; the other delegates are not consulted.
        return runAloneApplication.isPrivacyAgreementAgreed(context);
    }

    @Override
    public Attribution getAttribution(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        return runAloneApplication.getAttribution(context);
    }

    /**
     * Waits for the next attribution from PolicyNotifier. The observer unregisters itself on its
     * first update, and AttributionOnceRunner still drops the attribution if one was already
     * delivered.
     */
    public final void observeAttribution(final Application application) {
        final PolicyNotifier notifier = PolicyNotifier.instance;
        notifier.registerObserver(new PolicyNotifier.PolicyObserver() {
            @Override
            public void update(PolicyNotifier observable, Attribution attribution) {
                Intrinsics.checkParameterIsNotNull(observable, "observable");
                Intrinsics.checkParameterIsNotNull(attribution, "attribution");
                observable.deleteObserver(this);
                AttributionOnceRunner.instance.runOnce(attribution,
                        new ApplicationDelegates$1$1(ApplicationDelegates.this, application));
            }
        });
    }

    public final void initialize(final Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        // onCreate receives the main-process flag as its second argument and the agreement state
        // as its third.
        onCreate(application, ProcessInfo.isMainProcess(), isPrivacyAgreementAgreed(application));
        if (isPrivacyAgreementAgreed(application)) {
            // Shares the Analytics flag with the PrivacyNotifier path below, so the agreed
            // callback fires at most once.
            Analytics.instance.runOnce(new Function0() {
                @Override
                public Object invoke() {
                    agree();
                    return Unit.INSTANCE;
                }

                public final void agree() {
                    onPrivacyAgreementAgreed(application, ProcessInfo.isMainProcess());
                }
            });
            final Attribution attribution = getAttribution(application);
            // With no attribution available yet, completion is left to PolicyNotifier through
            // observeAttribution.
            if (null != attribution) {
                // Uses the same once-gate as the observer path, so onAttributionComplete is
                // delivered at most once.
                AttributionOnceRunner.instance.runOnce(attribution, new Function1<Attribution, Unit>() {
                    @Override
                    public Unit invoke(Attribution attributionFiltered) {
                        complete(attributionFiltered);
                        return Unit.INSTANCE;
                    }

                    public final void complete(Attribution attributionFiltered) {
                        Intrinsics.checkParameterIsNotNull(attributionFiltered, "attributionFiltered");
                        onAttributionComplete(application, attributionFiltered, ProcessInfo.isMainProcess());
                    }
                });
            } else {
                observeAttribution(application);
            }
        } else {
            final PrivacyNotifier notifier = PrivacyNotifier.instance;
            // On its first PrivacyNotifier update, the observer removes itself and runs the
            // agreement callback through Analytics, without rechecking isPrivacyAgreementAgreed.
            notifier.registerObserver(new PrivacyNotifier.PrivacyObserver() {
                @Override
                public void update(PrivacyNotifier observable) {
                    Intrinsics.checkParameterIsNotNull(observable, "observable");
                    observable.deleteObserver(this);
                    final Analytics analytics = Analytics.instance;
                    analytics.runOnce(new ApplicationDelegates$4$1(ApplicationDelegates.this, application));
                }
            });
            // Attribution is observed even before agreement, so an attribution delivered while
            // disagreed still reaches onAttributionComplete.
            observeAttribution(application);
            onPrivacyAgreementDisagreedWhenApplicationOnCreate(application, ProcessInfo.isMainProcess());
        }
    }

    public final void attachBaseContext(Context baseContext, Application application) {
        Intrinsics.checkParameterIsNotNull(baseContext, "base");
        Intrinsics.checkParameterIsNotNull(application, "application");
        // Registration comes first and also triggers the lazy delegate list, so collect() runs
        // here if it has not already.
        provideServiceRegistrant().invoke(ServiceRegistry.INSTANCE);
        // The second argument is true when the base context's package name equals the current
        // process name; the third is the agreement state.
        onBaseContextAttached(application, Intrinsics.areEqual(baseContext.getPackageName(), ProcessInfo.getProcessName()), isPrivacyAgreementAgreed(application));
    }
}
