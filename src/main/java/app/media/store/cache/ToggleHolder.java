/*
 * Exposes a static handler whose setFlag forwards to the static setFlag$app_release, which ignores
 * its argument, so setting the flag has no effect.
 */
package app.media.store.cache;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ToggleHolder {

    public static final ToggleHandler handler;

    public static final class ToggleHandler {
        public ToggleHandler() {
        }

        public final void setFlag(boolean flag) {
            setFlag$app_release(flag);
        }

        /**
         * The marker argument is unused, and this constructor delegates to the no-argument one;
         * the static initializer passes null.
         */
        public ToggleHandler(DefaultConstructorMarker marker) {
            this();
        }
    }

    static {
        ToggleHandler toggleHandler = new ToggleHandler(null);
        handler = toggleHandler;
    }

    public static final void setFlag$app_release(boolean value) {
        // 不做任何处理
    }

}
