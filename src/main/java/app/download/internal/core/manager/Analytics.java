/*
 * Keeps one lazily created Facing, shared through a static field, that carries a LinkHandler
 * config. Both getBuilder and getInstance create it on first use, so setConfig must run before
 * getTask returns anything but null; validateConfig throws while the holder or its config is still
 * unset.
 */
package app.download.internal.core.manager;

import android.content.Context;

import app.link.nav.camera.LinkHandler;

public class Analytics {
    public static Facing builder;

    public synchronized static Facing getBuilder() {
        if (builder == null) {
            builder = new Facing();
        }
        return builder;
    }

    public static LinkHandler getTask() {
        return getBuilder().config;
    }

    public static Facing getInstance(Context context) {
        if (builder == null) {
            synchronized (Analytics.class) {
                if (builder == null) {
                    builder = new Facing();
                }
            }
        }
        return builder;
    }

    public static void validateConfig() throws Exception {
        if (builder == null || builder.config == null) {
            throw new Exception("config must not be null");
        }
    }

    public static class Facing {
        public LinkHandler config;

        public Facing setConfig(LinkHandler config) {
            this.config = config;
            return this;
        }

        /**
         * Checks the shared static holder, not this instance, so it can throw even when this
         * object has a config.
         */
        public void validate() throws Exception {
            validateConfig();
        }
    }
}
