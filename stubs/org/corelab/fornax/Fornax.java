// Stand-in for the maker's Fornax SDK (org.corelab.fornax), which no registry serves: it is never enabled and its result codes are 0.
package org.corelab.fornax;

public final class Fornax {
    public static final Fornax INSTANCE = new Fornax();

    /** Kotlin-style companion access of the same instance. */
    public static final Fornax Companion = INSTANCE;

    private Fornax() {
    }

    public boolean isEnabled() {
        return false;
    }

    public static int d() {
        return 0;
    }

    public static int v() {
        return 0;
    }
}
