// Stand-in for the maker's app-updater SDK (sdk.update.camera; not served by any registry): where the update prompt is shown.
package sdk.update.camera;

public class Facing {
}
