/*
 * Gathers the resource ids of the permission dialogs into nested holders named drawable, id,
 * layout and string, the same way R groups them, so callers write ResUtils.id.tv_title as they
 * would write R.id.tv_title. Each field copies its value from R when the class loads. The holders
 * have private constructors, so none of them can be created.
 */
package app.download.internal.core.manager;

/**
 * Resource ids of the permission dialogs, grouped by type like R.
 */
public final class ResUtils {

    /**
     * Icons and backgrounds, including the selected and unselected marks for each permission row.
     */
    public static final class drawable {
        public static final int ic_permission_selected = R.drawable.ic_permission_selected;
        public static final int ic_permission_un_selected = R.drawable.ic_permission_un_selected;
        public static final int permission_authority_icon_bg = R.drawable.permission_authority_icon_bg;
        public static final int permission_icon_bg = R.drawable.permission_icon_bg;
        public static final int rectangle_ff27cd_gradient_26dp = R.drawable.rectangle_ff27cd_gradient_26dp;

        private drawable() {
        }
    }

    /**
     * View ids of the dialog and its rows; tv_done_btn, tv_exit_btn, tv_title and tv_title_sub are
     * the same R ids that IdResources holds.
     */
    public static final class id {
        public static final int fl_icon_container = R.id.fl_icon_container;
        public static final int fl_permission_hint = R.id.fl_permission_hint;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_icon_status = R.id.iv_icon_status;
        public static final int layout_permission_list = R.id.layout_permission_list;
        public static final int permission_item_view = R.id.permission_item_view;
        public static final int rootView = R.id.rootView;
        public static final int tip = R.id.tip;
        public static final int tv_done_btn = R.id.tv_done_btn;
        public static final int tv_exit_btn = R.id.tv_exit_btn;
        public static final int tv_hint2 = R.id.tv_hint2;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_title_sub = R.id.tv_title_sub;

        private id() {
        }
    }

    /**
     * The dialog layout and the layout of one permission row in its list.
     */
    public static final class layout {
        public static final int permission_list_dialog = R.layout.permission_list_dialog;
        public static final int permission_list_item = R.layout.permission_list_item;

        private layout() {
        }
    }

    /**
     * Titles, tips and welcome texts, with separate strings for the camera and storage
     * permissions.
     */
    public static final class string {
        public static final int permission_camera_title = R.string.permission_camera_title;
        public static final int permission_dialog_tip = R.string.permission_dialog_tip;
        public static final int permission_storage_title = R.string.permission_storage_title;
        public static final int start_at_once = R.string.start_at_once;
        public static final int welcome_use = R.string.welcome_use;
        public static final int welcome_use_camera_permission = R.string.welcome_use_camera_permission;
        public static final int welcome_use_storage_permission = R.string.welcome_use_storage_permission;

        private string() {
        }
    }

    private ResUtils() {
    }
}
