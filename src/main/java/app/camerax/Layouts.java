/*
 * Republishes eleven camerax layout ids from this package's R under their own names, so each
 * constant equals the R.layout value of that name. Removing or renaming a layout resource breaks
 * compilation here until the matching field changes too.
 */
package app.camerax;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class Layouts {

    public static final int nc_camerax_activity_photo_editor = R.layout.nc_camerax_activity_photo_editor;
    public static final int nc_camerax_activity_video_preview = R.layout.nc_camerax_activity_video_preview;
    public static final int nc_camerax_fragment_album = R.layout.nc_camerax_fragment_album;
    public static final int nc_camerax_fragment_effect = R.layout.nc_camerax_fragment_effect;
    public static final int nc_camerax_fragment_enhance = R.layout.nc_camerax_fragment_enhance;
    public static final int nc_camerax_fragment_graffiti = R.layout.nc_camerax_fragment_graffiti;
    public static final int nc_camerax_fragment_sticker = R.layout.nc_camerax_fragment_sticker;
    public static final int nc_camerax_fragment_video_filter = R.layout.nc_camerax_fragment_video_filter;
    public static final int nc_camerax_item_album_list = R.layout.nc_camerax_item_album_list;
    public static final int nc_camerax_item_sticker_list = R.layout.nc_camerax_item_sticker_list;
    public static final int nc_camerax_layout_focus_marker = R.layout.nc_camerax_layout_focus_marker;

    /**
     * Private, so this holder of constants cannot be instantiated; LayoutIds is a second holder of
     * layout ids from the same R.
     */
    private Layouts() {
    }
}
