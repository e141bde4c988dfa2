/*
 * Empty marker type; WebPageController.attach casts the one it receives to ActivityHost.
 */
package app.web.bridge.system;

public abstract class SystemCallback {
}
