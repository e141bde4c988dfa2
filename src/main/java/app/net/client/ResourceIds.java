/*
 * Exposes one integer menu resource identifier, set in a static initializer.
 */
package app.net.client;

public final class ResourceIds {
    public static final int ucrop_menu_activity;

    static {
        ucrop_menu_activity = 2131623943;
    }
}
