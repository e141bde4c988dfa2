/*
 * Re-exports the ToolbarWidget styleable array from R, together with its attribute indexes, as
 * constants, so code that reads a toolbar's styled attributes goes through this holder instead of
 * R.
 */
package app.core.base.res;

/**
 * Styleable attribute arrays and indexes that the callers read through this holder, taken from R.
 */
public final class Styleables {

    /**
     * Each index constant below is a position in this array, so a TypedArray obtained with this
     * array is read at those indexes.
     */
    public static final int[] ToolbarWidget = R.styleable.ToolbarWidget;
    public static final int ToolbarWidget_menu_items = R.styleable.ToolbarWidget_menu_items;
    public static final int ToolbarWidget_nav_icon = R.styleable.ToolbarWidget_nav_icon;
    public static final int ToolbarWidget_title_text = R.styleable.ToolbarWidget_title_text;
    public static final int ToolbarWidget_title_text_align = R.styleable.ToolbarWidget_title_text_align;
    public static final int ToolbarWidget_title_text_color = R.styleable.ToolbarWidget_title_text_color;
    public static final int ToolbarWidget_title_text_style = R.styleable.ToolbarWidget_title_text_style;

    private Styleables() {
    }
}
