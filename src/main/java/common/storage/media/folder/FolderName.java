package common.storage.media.folder;

/** The app's folder name in the shared Pictures and Movies collections. */
public final class FolderName {
    /**
     * Changing this sends new files to another folder; older files stay in the old one.
     */
    private static final String NAME = "Wallpaper";

    private FolderName() {
    }

    public static String get() {
        return NAME;
    }
}
