/*
 * A stateless one-argument function on ServiceRegistry that only null-checks its argument and does
 * nothing else. It is shared through INSTANCE.
 */
package app.attribution.internal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import service.registry.ServiceRegistry;

public final class PrivacyCallback$PrivacyCallbackKt$1 extends Lambda implements Function1 {
    public static final PrivacyCallback$PrivacyCallbackKt$1 INSTANCE = new PrivacyCallback$PrivacyCallbackKt$1();

    @Override
    public Object invoke(Object arg) {
        // The untyped entry casts to ServiceRegistry, runs the typed overload and returns
        // Unit.INSTANCE, the function's empty result.
        this.invoke((ServiceRegistry) arg);
        return Unit.INSTANCE;
    }

    public PrivacyCallback$PrivacyCallbackKt$1() {
        // An arity of 1 tells Lambda that this function takes one argument.
        super(1);
    }

    public final void invoke(ServiceRegistry registry) {
        Intrinsics.checkNotNullParameter(registry, "$this$null");
    }
}
