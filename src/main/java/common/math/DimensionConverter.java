package common.math;

/**
 * Conversions of pixel dimensions.
 */
public final class DimensionConverter {
    private DimensionConverter() {
    }

    /** The value rounded to the nearest whole pixel. */
    public static int toInt(float value) {
        // Halves round up: 2.5f gives 3 and -2.5f gives -2. NaN gives 0.
        return Math.round(value);
    }
}
