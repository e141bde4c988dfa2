/*
 * Hooks that an Application implementation receives around privacy agreement and attribution: base
 * context attached, create, agreement agreed, agreement declined during onCreate, and attribution
 * complete. PrivacyCallbackKt holds static default bodies that take the callback as their first
 * argument. Each dispatch body only null-checks its object parameters and does nothing else. The
 * default registrant returns the shared no-op function, so a callback that keeps the defaults
 * reacts to no event and registers no services.
 */
package app.attribution.internal;

import android.app.Application;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import service.registry.ServiceRegistry;

public interface PrivacyCallback
{
    /**
     * Gives the function that is later applied to a ServiceRegistry; the default below leaves the
     * registry untouched.
     */
    Function1<ServiceRegistry, Unit> provideServiceRegistrant();

    void onAttributionComplete(Application application, Attribution attribution, boolean flag);

    void onBaseContextAttached(Application application, boolean flag1, boolean flag2);

    void onCreate(Application application, boolean flag1, boolean flag2);

    void onPrivacyAgreementAgreed(Application application, boolean processed);

    void onPrivacyAgreementDisagreedWhenApplicationOnCreate(Application application, boolean onCreate);

    public final class PrivacyCallbackKt
    {

        // Default registrant: registers nothing.
        public static Function1<ServiceRegistry, Unit> provideServiceRegistrant(PrivacyCallback callback)
        {
            Intrinsics.checkNotNullParameter(callback, "this");
            // The same INSTANCE comes back on every call, so no function object is created per
            // callback.
            return PrivacyCallback$PrivacyCallbackKt$1.INSTANCE;
        }

        public static void dispatchBaseContextAttached
                (PrivacyCallback callback, Application application, boolean onCreate, boolean flag2)
        {
            Intrinsics.checkNotNullParameter(callback, "this");
            // Only callback and application are checked; the two boolean flags are primitives, so
            // they cannot be null, and they are ignored.
            Intrinsics.checkNotNullParameter(application, "application");
        }

        public static void dispatchAttributionComplete(PrivacyCallback callback, Application application, Attribution validated, boolean checked)
        {
            Intrinsics.checkNotNullParameter(callback, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            // The Attribution is an object, so it is null-checked as well, unlike the boolean that
            // follows it.
            Intrinsics.checkNotNullParameter(validated, "attribution");
        }

        public static void dispatchPrivacyAgreed(PrivacyCallback handler, Application application, boolean load)
        {
            Intrinsics.checkNotNullParameter(handler, "this");
            Intrinsics.checkNotNullParameter(application, "application");
        }

        public static void dispatchPrivacyDisagreed(PrivacyCallback handler, Application application, boolean status)
        {
            Intrinsics.checkNotNullParameter(handler, "this");
            // A null handler or application throws before anything else happens; the status flag
            // is not read.
            Intrinsics.checkNotNullParameter(application, "application");
        }

        public static void dispatchCreate(PrivacyCallback listener, Application application, boolean flag1, boolean flag2)
        {
            Intrinsics.checkNotNullParameter(listener, "this");
            Intrinsics.checkNotNullParameter(application, "application");
        }

    }

}
