/*
 * Combines four callback and source interfaces into one type. The nested Defaults class supplies
 * static bodies for seven of its methods. Each body takes the implementing object as self and
 * passes it, with the remaining arguments unchanged, to a Kotlin top-level helper. Defaults holds
 * no state of its own.
 */
package appbase;

import android.app.Application;

import java.util.List;

import app.attribution.internal.Attribution;
import app.attribution.internal.AttributionSource;
import app.attribution.internal.PrivacyCallback;
import app.attribution.internal.PrivacyChecker;
import app.attribution.internal.WallpaperSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import service.registry.ServiceRegistry;

/**
 * The application side of the start framework: lifecycle, privacy and attribution callbacks,
 * the services it collects, the privacy state and the attribution. ApplicationDelegates fans the
 * callbacks out to it.
 */
public interface PagerAdapter extends PrivacyCallback, WallpaperSource, PrivacyChecker, AttributionSource {

    /**
     * The default bodies of the interface's methods (Kotlin's DefaultImpls).
     */
    final class Defaults {
        /**
         * The private constructor keeps Defaults a pure holder of static methods that cannot be
         * instantiated from outside.
         */
        private Defaults() {
        }

        /**
         * The application and both flags, mainProcess and agreed, are passed through unchanged
         * together with self.
         */
        public static void onCreate(PagerAdapter self, Application application, boolean mainProcess, boolean agreed) {
            PrivacyCallback.PrivacyCallbackKt.dispatchCreate(self, application, mainProcess, agreed);
        }

        public static void onBaseContextAttached(PagerAdapter self, Application application, boolean mainProcess, boolean agreed) {
            PrivacyCallback.PrivacyCallbackKt.dispatchBaseContextAttached(self, application, mainProcess, agreed);
        }

        public static void onPrivacyAgreementAgreed(PagerAdapter self, Application application, boolean mainProcess) {
            PrivacyCallback.PrivacyCallbackKt.dispatchPrivacyAgreed(self, application, mainProcess);
        }

        /**
         * Unlike onCreate, no agreement flag is passed here; the helper receives only the
         * application and the process flag.
         */
        public static void onPrivacyAgreementDisagreedWhenApplicationOnCreate(PagerAdapter self, Application application, boolean mainProcess) {
            PrivacyCallback.PrivacyCallbackKt.dispatchPrivacyDisagreed(self, application, mainProcess);
        }

        /**
         * The attribution value is forwarded as given, so a null attribution would reach the
         * helper as null.
         */
        public static void onAttributionComplete(PagerAdapter self, Application application, Attribution attribution, boolean mainProcess) {
            PrivacyCallback.PrivacyCallbackKt.dispatchAttributionComplete(self, application, attribution, mainProcess);
        }

        /**
         * Returns whatever list the helper builds from self, typed only as Object elements.
         */
        public static List<Object> collect(PagerAdapter self) {
            return WallpaperSource.WallpaperSourceKt.collectAll(self);
        }

        /**
         * Returns a function from ServiceRegistry to Unit built from self; nothing is registered
         * until that function is invoked with a registry.
         */
        public static Function1<ServiceRegistry, Unit> provideServiceRegistrant(PagerAdapter self) {
            return PrivacyCallback.PrivacyCallbackKt.provideServiceRegistrant(self);
        }
    }
}
