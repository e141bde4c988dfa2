package com.app.base.res;

/**
 * Layout ids of the base module, taken from R.
 */
public final class Layouts {
    /**
     * Holds the same id as R.layout.layout_loading_white_progressbar, for code that refers to it
     * through Layouts.
     */
    public static final int layout_loading_white_progressbar = R.layout.layout_loading_white_progressbar;
}
