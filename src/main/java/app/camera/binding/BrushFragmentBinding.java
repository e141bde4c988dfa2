/*
 * Wraps the inflated brush-panel layout and exposes its child views as final fields, so callers
 * avoid repeated lookups. Callers either use inflate, which inflates the layout and passes its
 * root to bind, or call bind directly on an existing root. bind looks up each required child by ID
 * in a fixed order and hands them all to the constructor. Any absent child makes bind throw rather
 * than return a partly filled object. The root must be a LinearLayout, or the casts in bind fail.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;
import weight.CustomDrawingBoardView;

public final class BrushFragmentBinding implements ViewBinding {
    /** 根布局。 */
    @NonNull
    public final LinearLayout rootView;
    /** 画笔选项。 */
    @NonNull
    public final RadioButton brushButton;
    /** 橡皮选项。 */
    @NonNull
    public final RadioButton eraserButton;
    /** 画笔面板。 */
    @NonNull
    public final LinearLayout brushLayout;
    /** 画板视图。 */
    @NonNull
    public final CustomDrawingBoardView drawingView;
    /** 橡皮面板。 */
    @NonNull
    public final LinearLayout eraserLayout;
    /** 画笔颜色视图。 */
    @NonNull
    public final View brushViewColor;
    /** 画笔调节条。 */
    @NonNull
    public final SeekBar brushSeekBar;
    /** 橡皮调节条。 */
    @NonNull
    public final SeekBar eraserSeekBar;

    /**
     * Takes every view found by bind, including the root a second time as layoutBg, but assigns
     * only the nine that have fields; several land under other names, e.g. viewLine becomes
     * brushViewColor, drawView becomes drawingView and sbBrush becomes brushSeekBar.
     */
    public BrushFragmentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutBrush,
            @NonNull View viewLine, @NonNull RadioButton rbBrush,
            @NonNull RadioButton rbEraser,
            @NonNull RelativeLayout rlSeek,
            @NonNull LinearLayout layoutBottom,
            @NonNull CustomDrawingBoardView drawView,
            @NonNull LinearLayout llEraser,
            @NonNull LinearLayout layoutBg,
            @NonNull RadioGroup rgOption,
            @NonNull SeekBar sbBrush,
            @NonNull SeekBar sbEraser) {
        this.rootView = rootView;
        this.brushButton = rbBrush;
        this.eraserButton = rbEraser;
        this.brushLayout = layoutBrush;
        this.drawingView = drawView;
        this.eraserLayout = llEraser;
        this.brushViewColor = viewLine;
        this.brushSeekBar = sbBrush;
        this.eraserSeekBar = sbEraser;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BrushFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BrushFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated with attach set to false, so parent only supplies layout
        // parameters; attaching is done by hand below, so passing true with a null parent fails at
        // addView.
        View root = inflater.inflate(LayoutIds.nc_camera_fragment_brush, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs whether or not the root was attached, so a missing child is caught the same
        // way in both cases.
        return bind(root);
    }

    @NonNull
    public static BrushFragmentBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so when a lookup returns null and breaks out,
        // id still holds the ID that failed; e.g. if brush_layout is found but brush_view_color is
        // not, the exception names brush_view_color.
        int id = ViewIds.brush_layout;
        missingViewId: {
            LinearLayout layoutBrush = rootView.findViewById(id);
            if (layoutBrush == null) { break missingViewId; }
            id = ViewIds.brush_view_color;
            View viewLine = rootView.findViewById(id);
            if (viewLine == null) { break missingViewId; }
            id = ViewIds.button_brush;
            RadioButton rbBrush = rootView.findViewById(id);
            if (rbBrush == null) { break missingViewId; }
            id = ViewIds.button_eraser;
            RadioButton rbEraser = rootView.findViewById(id);
            if (rbEraser == null) { break missingViewId; }
            id = ViewIds.content_container;
            RelativeLayout rlSeek = rootView.findViewById(id);
            if (rlSeek == null) { break missingViewId; }
            id = ViewIds.drawLayout;
            LinearLayout layoutBottom = rootView.findViewById(id);
            if (layoutBottom == null) { break missingViewId; }
            id = ViewIds.drawView;
            CustomDrawingBoardView drawView = rootView.findViewById(id);
            if (drawView == null) { break missingViewId; }
            id = ViewIds.eraser_layout;
            LinearLayout llEraser = rootView.findViewById(id);
            if (llEraser == null) { break missingViewId; }
            // 根视图本身也作为一个面板传入。
            LinearLayout layoutBg = (LinearLayout) rootView;
            // This lookup runs after the root has been cast, so a root that is not a LinearLayout
            // throws ClassCastException before layout_tab or either seek bar is checked.
            id = ViewIds.layout_tab;
            RadioGroup rgOption = rootView.findViewById(id);
            if (rgOption == null) { break missingViewId; }
            id = ViewIds.seekbar_brush;
            SeekBar sbBrush = rootView.findViewById(id);
            if (sbBrush == null) { break missingViewId; }
            id = ViewIds.seekbar_eraser;
            SeekBar sbEraser = rootView.findViewById(id);
            if (sbEraser == null) { break missingViewId; }
            // Reached only when all eleven child lookups returned non-null views.
            return new BrushFragmentBinding((LinearLayout) rootView, layoutBrush, viewLine,
                    rbBrush, rbEraser, rlSeek, layoutBottom,
                    drawView, llEraser, layoutBg,
                    rgOption, sbBrush, sbEraser);
        }
        // 异常：缺少已声明的必要视图。
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
