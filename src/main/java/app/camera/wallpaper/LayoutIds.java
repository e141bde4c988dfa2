/*
 * Copies layout resource ids from R into public constants, so the binding classes refer to
 * LayoutIds instead of R.
 */
package app.camera.wallpaper;

/**
 * Layout ids that the callers read through this holder, taken from R.
 */
public final class LayoutIds {

    public static final int adwm_activity_setting_wallpaper = R.layout.adwm_activity_setting_wallpaper;
    public static final int nc_camera_activity_photo_edit = R.layout.nc_camera_activity_photo_edit;
    public static final int nc_camera_activity_take_photo = R.layout.nc_camera_activity_take_photo;
    public static final int nc_camera_dialog_permission_request = R.layout.nc_camera_dialog_permission_request;
    public static final int nc_camera_fragment_adjust = R.layout.nc_camera_fragment_adjust;
    public static final int nc_camera_fragment_app_mine = R.layout.nc_camera_fragment_app_mine;
    public static final int nc_camera_fragment_brush = R.layout.nc_camera_fragment_brush;
    public static final int nc_camera_fragment_clip = R.layout.nc_camera_fragment_clip;
    public static final int nc_camera_fragment_sticker = R.layout.nc_camera_fragment_sticker;
    public static final int nc_camera_item_effect_list = R.layout.nc_camera_item_effect_list;
    public static final int nc_camera_item_sticker_list = R.layout.nc_camera_item_sticker_list;

    /**
     * Private, so no instance can be created outside the class; the constants are read statically.
     */
    private LayoutIds() {
    }
}
