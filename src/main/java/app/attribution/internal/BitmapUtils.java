/*
 * Joins four callback and source contracts into one interface, and adds static helpers that take
 * the implementing object as an explicit first argument. Each helper checks its object arguments
 * for null, then forwards to a static function in PrivacyCallbackKt or WallpaperSourceKt, passing
 * the same object back in. The helpers keep no state of their own, so any order among them comes
 * from the functions they call.
 */
package app.attribution.internal;

import android.app.Application;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import service.registry.ServiceRegistry;

public interface BitmapUtils extends PrivacyCallback, WallpaperSource, PrivacyChecker, AttributionSource {

    /**
     * Callers pass the implementing object as `self`, so these helpers can serve any BitmapUtils.
     */
    static final class Facing {
        public static void initialize(BitmapUtils self, Application application, Attribution attribution, boolean isDebugSource) {
            Intrinsics.checkNotNullParameter(self, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            // Only object parameters are checked; the boolean flags are primitives and cannot be
            // null.
            Intrinsics.checkNotNullParameter(attribution, "attribution");
            PrivacyCallback.PrivacyCallbackKt.dispatchAttributionComplete(self, application, attribution, isDebugSource);
        }


        /**
         * The two flags go on to dispatchCreate unchanged and in the same order.
         */
        public static void startSession(BitmapUtils self, Application application, boolean isSendEvent, boolean getImeiSource) {
            Intrinsics.checkNotNullParameter(self, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            PrivacyCallback.PrivacyCallbackKt.dispatchCreate(self, application, isSendEvent, getImeiSource);
        }

        public static void startTracking(BitmapUtils self, Application application, boolean isSendEvent) {
            Intrinsics.checkNotNullParameter(self, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            PrivacyCallback.PrivacyCallbackKt.dispatchPrivacyAgreed(self, application, isSendEvent);
        }

        public static void stopTracking(BitmapUtils self, Application application, boolean isSendEvent) {
            Intrinsics.checkNotNullParameter(self, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            PrivacyCallback.PrivacyCallbackKt.dispatchPrivacyDisagreed(self, application, isSendEvent);
        }

        /**
         * Despite its name, this forwards to dispatchBaseContextAttached and not to the create
         * dispatch.
         */
        public static void restart(BitmapUtils self, Application application, boolean isSendEvent, boolean getImeiSource) {
            Intrinsics.checkNotNullParameter(self, "this");
            Intrinsics.checkNotNullParameter(application, "application");
            PrivacyCallback.PrivacyCallbackKt.dispatchBaseContextAttached(self, application, isSendEvent, getImeiSource);
        }


        /**
         * The returned list comes straight from collectAll on the same object.
         */
        public static List<Object> getModules(BitmapUtils self) {
            Intrinsics.checkNotNullParameter(self, "this");
            return WallpaperSource.WallpaperSourceKt.collectAll(self);
        }

        /**
         * Returns a function that takes a ServiceRegistry; building it here does not call it.
         */
        public static Function1<ServiceRegistry, Unit> getStore(BitmapUtils self) {
            Intrinsics.checkNotNullParameter(self, "this");
            return PrivacyCallback.PrivacyCallbackKt.provideServiceRegistrant(self);
        }
    }
}
