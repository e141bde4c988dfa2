// Stand-in for the maker's app-updater SDK (app.update.ui; not served by any registry): a view the update dialog can show in its header or as a hint.
package app.update.ui;

public class DialogProvider {
}
