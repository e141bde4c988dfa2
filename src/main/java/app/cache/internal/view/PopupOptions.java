/*
 * Holds popup settings built through a nested Builder: callers set values with chained setters,
 * then build copies each one into a final field through the Builder's static accessors. Defaults
 * are a timeout of 60, style 0, and false for dismissOnTouch and cancelable. Style,
 * dismissOnTouch, offsetX and title have no setter, so they change only when the Builder's public
 * fields are assigned directly before build.
 */
package app.cache.internal.view;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PopupOptions {

    public final String title;
    public final Bitmap icon;
    /**
     * Copied from the builder; 60 when never set.
     */
    public final int timeout;


    /**
     * The group passed to the Builder constructor; PopupController hands it to
     * NativeAdHolder.create.
     */
    public final ViewGroup container;
    public final int gravity;
    public final int marginTop;
    public final int radius;
    public final int width;
    public final int height;
    public final int paddingTop;
    public final int offsetX;

    /**
     * No setter exists; it is 0 unless the Builder's public field is assigned.
     */
    public final int style;
    public final boolean dismissOnTouch;
    public final boolean cancelable;


    /**
     * Only references are copied, so the container and icon are the builder's own objects, while
     * primitive values are fixed at build time.
     */
    public PopupOptions(@NonNull Builder builder) {
        container = Builder.getContainer(builder);
        gravity = Builder.getGravity(builder);
        marginTop = Builder.getMarginTop(builder);
        paddingTop = Builder.getPaddingTop(builder);
        radius = Builder.getRadius(builder);
        width = Builder.getWidth(builder);
        height = Builder.getHeight(builder);

        style = Builder.getStyle(builder);
        dismissOnTouch = Builder.getDismissOnTouch(builder);

        timeout = Builder.getTimeout(builder);
        cancelable = Builder.getCancelable(builder);
        icon = Builder.getIcon(builder);
        title = Builder.getTitle(builder);
        offsetX = Builder.getOffsetX(builder);
        Builder.getType(builder);
        Builder.getExtras(builder);
    }


    public static final class Builder {

        /**
         * Final and set to 0 in the constructor, so it is always 0.
         */
        public final int type;
        /**
         * Replaced by a new HashMap in the constructor, so each builder gets its own mutable map.
         */
        @NonNull
        public Map<String, Integer> extras = Collections.emptyMap();
        public ViewGroup container;

        public int width;
        public int height;

        public int style;
        public boolean dismissOnTouch;
        public int offsetX;

        public boolean cancelable;
        public String title;
        public Bitmap icon;
        /**
         * Set to 60 here and again in the constructor.
         */
        public int timeout = 60;
        public int gravity;
        public int marginTop;
        public int paddingTop;
        public int radius;


        /**
         * Width, height, gravity, the margins, radius and offsetX start at 0, and title and icon
         * start null, until set.
         */
        public Builder(ViewGroup container) {
            this.container = container;
            style = 0;
            dismissOnTouch = false;
            cancelable = false;
            timeout = 60;
            type = 0;
            extras = new HashMap<>();
        }


        /**
         * Each setter overwrites the previous value and returns this, so calls chain, as in new
         * Builder(g).setWidth(300).setHeight(200).build().
         */
        @NonNull
        public final Builder setWidth(int value) {
            width = value;
            return this;
        }

        @NonNull
        public final Builder setHeight(int value) {
            height = value;
            return this;
        }


        @NonNull
        public final Builder setTimeout(int value) {
            timeout = value;
            return this;
        }


        @NonNull
        public final Builder setCancelable(boolean value) {
            cancelable = value;
            return this;
        }

        @NonNull
        public final Builder setGravity(int value) {
            gravity = value;
            return this;
        }

        @NonNull
        public final Builder setMarginTop(int value) {
            marginTop = value;
            return this;
        }

        @NonNull
        public final Builder setPaddingTop(int value) {
            paddingTop = value;
            return this;
        }

        @NonNull
        public final Builder setRadius(int value) {
            radius = value;
            return this;
        }

        @NonNull
        public final Builder setIcon(Bitmap bitmap) {
            icon = bitmap;
            return this;
        }

        /**
         * Each call makes a new PopupOptions from the current values, so one builder can yield
         * several option sets that differ.
         */
        @NonNull
        public final PopupOptions build() {
            return new PopupOptions(this);
        }


        /**
         * These static accessors feed the PopupOptions constructor; getExtras returns the raw Map
         * type.
         */
        public static int getType(Builder builder) {
            return builder.type;
        }

        public static Map getExtras(Builder builder) {
            return builder.extras;
        }

        public static ViewGroup getContainer(Builder builder) {
            return builder.container;
        }

        public static int getGravity(Builder builder) {
            return builder.gravity;
        }

        public static int getWidth(Builder builder) {
            return builder.width;
        }

        public static int getHeight(Builder builder) {
            return builder.height;
        }

        public static int getStyle(Builder builder) {
            return builder.style;
        }

        public static boolean getDismissOnTouch(Builder builder) {
            return builder.dismissOnTouch;
        }

        public static String getTitle(Builder builder) {
            return builder.title;
        }

        public static int getOffsetX(Builder builder) {
            return builder.offsetX;
        }

        public static int getTimeout(Builder builder) {
            return builder.timeout;
        }

        public static boolean getCancelable(Builder builder) {
            return builder.cancelable;
        }

        public static Bitmap getIcon(Builder builder) {
            return builder.icon;
        }

        public static int getMarginTop(Builder builder) {
            return builder.marginTop;
        }

        public static int getPaddingTop(Builder builder) {
            return builder.paddingTop;
        }

        public static int getRadius(Builder builder) {
            return builder.radius;
        }
    }
}
