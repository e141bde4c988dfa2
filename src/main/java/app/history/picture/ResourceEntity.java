package app.history.picture;

/** A list row made of an icon and a text, both resource ids. */
public final class ResourceEntity {
    /**
     * Both ids are fixed when the row is built.
     */
    private final int iconRes;
    private final int textRes;

    public ResourceEntity(int iconRes, int textRes) {
        this.iconRes = iconRes;
        this.textRes = textRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getTextRes() {
        return textRes;
    }
}
