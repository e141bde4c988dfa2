// Stand-in for the maker's app-updater SDK (app.update.ui; not served by any registry): the footer of the update dialog.
package app.update.ui;

public class NotificationProvider {
}
