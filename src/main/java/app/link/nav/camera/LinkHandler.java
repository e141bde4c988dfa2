/*
 * Callback contract for routing a path with an action, or opening a named URL.
 */
package app.link.nav.camera;

public interface LinkHandler {
    void route(String path, String action);

    void openLink(String url, String name);
}
