// Stand-in for the maker's app-updater SDK (sdk.update.media.model; not served by any registry): an update offer (none is ever offered here).
package sdk.update.media.model;

public class Photo {
}
