// Stand-in for skydoves ColorPickerDialog.Builder (here named app.ui.Facing.ColorPickerDialogBuilder), which no registry serves: an alert dialog around the picker view; the sliders are not offered.
package app.ui.Facing;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;

import com.skydoves.colorpickerview.ColorPickerView;

import app.ui.Facing.listeners.ColorSelectedListener;

/**
 * Alert-dialog builder that wraps the picker view in a padded frame on create; unlike skydoves'
 * builder, it never adds alpha or brightness slide bars.
 */
public class ColorPickerDialogBuilder extends AlertDialog.Builder {
    private ColorPickerView colorPickerView;
    private int bottomSpace;
    private int padding = 16;
    private boolean canceledOnTouchOutside = true;

    public ColorPickerDialogBuilder(Context context) {
        super(context);
        colorPickerView = new ColorPickerView(context);
    }

    /**
     * Ignored here, so no colour is saved under the name, unlike skydoves, which stores and
     * restores the picker's colour with it.
     */
    public ColorPickerDialogBuilder setPreferenceName(String preferenceName) {
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorSelectedListener listener) {
        super.setPositiveButton(text, (dialog, which) -> {
            if (listener != null) listener.onColorSelected(colorPickerView.getColorEnvelope(), true);
            dialog.dismiss();
        });
        return this;
    }

    public ColorPickerDialogBuilder setColorPickerView(ColorPickerView view) {
        if (view != null) colorPickerView = view;
        return this;
    }

    public ColorPickerView getColorPickerView() {
        return colorPickerView;
    }

    public ColorPickerDialogBuilder attachAlphaSlideBar(boolean attach) {
        return this;
    }

    public ColorPickerDialogBuilder attachBrightnessSlideBar(boolean attach) {
        return this;
    }

    public ColorPickerDialogBuilder setTag(String tag) {
        return this;
    }

    public ColorPickerDialogBuilder setPadding(int padding) {
        this.padding = padding;
        return this;
    }

    public ColorPickerDialogBuilder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        return this;
    }

    /** The picker view the dialog shows. */
    public ColorPickerView builder() {
        return colorPickerView;
    }

    @Override
    public AlertDialog.Builder setView(View view) {
        if (view instanceof ColorPickerView) {
            colorPickerView = (ColorPickerView) view;
            return this;
        }
        return super.setView(view);
    }

    public ColorPickerDialogBuilder setBottomSpace(int bottomSpace) {
        this.bottomSpace = bottomSpace;
        return this;
    }

    @Override
    public AlertDialog create() {
        final FrameLayout frame = new FrameLayout(getContext());
        final int pad = (int) (padding * getContext().getResources().getDisplayMetrics().density);
        frame.setPadding(pad, pad, pad, pad + bottomSpace);
        if (colorPickerView.getParent() == null) frame.addView(colorPickerView);
        setView(frame);
        final AlertDialog dialog = super.create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return dialog;
    }
}
