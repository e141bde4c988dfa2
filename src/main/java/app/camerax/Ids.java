/*
 * Republishes camerax view ids from this package's R under the same names, so each constant equals
 * the R.id value of that name. Callers reading Ids.container get the same number as
 * R.id.container. Renaming or removing an id in the resources stops this class compiling until the
 * matching field changes too.
 */
package app.camerax;

/**
 * View ids that the callers read through this holder, taken from R.
 */
public final class Ids {

    public static final int brush_layout = R.id.brush_layout;
    public static final int brush_view_color = R.id.brush_view_color;
    public static final int button_brush = R.id.button_brush;
    public static final int button_eraser = R.id.button_eraser;
    public static final int container = R.id.container;
    public static final int content = R.id.content;
    public static final int content_container = R.id.content_container;
    public static final int drawLayout = R.id.drawLayout;
    public static final int drawView = R.id.drawView;
    public static final int duration = R.id.duration;
    public static final int focusMarkerFill = R.id.focusMarkerFill;
    public static final int generate_button = R.id.generate_button;
    public static final int image = R.id.image;
    public static final int layout_tab = R.id.layout_tab;
    public static final int media = R.id.media;
    public static final int playerView = R.id.playerView;
    public static final int recycler = R.id.recycler;
    public static final int seekbar_brush = R.id.seekbar_brush;
    public static final int seekbar_eraser = R.id.seekbar_eraser;

    /**
     * Private, so this holder of constants cannot be instantiated from outside.
     */
    private Ids() {
    }
}
