package photo.core;

/**
 * Drawable resource ids that the callers read through this holder, taken from R.
 */
public final class DrawableRes {

    public static final int nc_camerax_brush = R.drawable.nc_camerax_brush;
    public static final int nc_camerax_eraser = R.drawable.nc_camerax_eraser;

    /**
     * No instances; the class only carries drawable ids.
     */
    private DrawableRes() {
    }
}
