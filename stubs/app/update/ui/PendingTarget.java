// Stand-in for the maker's app-updater SDK (not served by any registry): what a tap on the update notification opens.
package app.update.ui;

public class PendingTarget {
}
