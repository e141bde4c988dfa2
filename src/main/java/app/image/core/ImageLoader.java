/*
 * Keeps one lazily created Builder that holds the image config and the url resolver for the whole
 * process. Callers run init with a Context, which creates the builder if needed and stores the
 * context in ContextHolder, then fill it through the chained setters. getLoader and checkConfig
 * read the same shared builder, and checkConfig throws until both config and loader are set.
 */
package app.image.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.image.core.config.ImageConfig;

public class ImageLoader {
    public static Builder builder;

    @Nullable
    public static UrlResolver getLoader() {
        // getInstance creates an empty builder if none exists, so this returns null only while
        // setLoader has not been called.
        return ImageLoader.getInstance().loader;
    }


    /**
     * A static synchronized method locks ImageLoader.class, which is the same monitor that init's
     * block uses.
     */
    public synchronized static Builder getInstance() {
        if(builder ==null){
            builder = new Builder();
        }
        return builder;
    }

    @NonNull
    public static Builder init(Context context) {
        if (builder == null) {
            synchronized (ImageLoader.class) {
                if (builder == null) {
                    builder = new Builder();
                }
            }
        }

        // Runs on every call, even when the builder already exists, so the last context passed in
        // wins.
        ContextHolder.setContext(context);

        return builder;

    }


    public static void checkConfig() throws Exception {
        if (builder == null || builder.config == null || builder.loader == null) {
            throw new Exception("config must not be null");
        }

    }

    public static class Builder {


        public ImageConfig config;
        public UrlResolver loader;


        public Builder() {

        }

        public void check() throws Exception {
            ImageLoader.checkConfig();
        }

        /**
         * Returns the same builder so that calls can be chained after init.
         */
        public Builder setConfig(ImageConfig config) {
            this.config = config;

            return this;
        }

        public Builder setLoader(UrlResolver loader) {
            this.loader = loader;

            return this;
        }


    }


}
