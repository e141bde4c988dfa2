package app.install.dialog;

/**
 * Image size helpers of the preview lists.
 */
public final class ImageLoader {
    public static final ImageLoader INSTANCE = new ImageLoader();

    private ImageLoader() {
    }

    /** The ratio rounded to two decimals, so that ratios differing only by rounding compare equal. */
    public float aspectRatio(float ratio) {
        // E.g. 1.7777 becomes 177.77, rounds to 178 and gives 1.78.
        return Math.round(ratio * 100f) / 100f;
    }
}
