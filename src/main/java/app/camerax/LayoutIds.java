/*
 * Republishes five camerax layout ids from this package's R under the same names; Layouts holds
 * other layout ids from the same R.
 */
package app.camerax;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class LayoutIds {

    public static final int nc_camerax_activity_photo_preview = R.layout.nc_camerax_activity_photo_preview;
    public static final int nc_camerax_activity_video_editor = R.layout.nc_camerax_activity_video_editor;
    public static final int nc_camerax_fragment_clipping = R.layout.nc_camerax_fragment_clipping;
    public static final int nc_camerax_fragment_video_enhance = R.layout.nc_camerax_fragment_video_enhance;
    public static final int nc_camerax_item_effect_list = R.layout.nc_camerax_item_effect_list;

    /**
     * Private, so the holder cannot be instantiated.
     */
    private LayoutIds() {
    }
}
