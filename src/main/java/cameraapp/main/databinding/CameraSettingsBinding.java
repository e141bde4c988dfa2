/*
 * Binds the views of the camera settings layout to typed fields. inflate() builds the layout, may
 * add it to a parent, and hands the root to bind(). bind() looks up every child by id and passes
 * them all to the constructor. The layout's root must be a LinearLayout, because bind() casts it
 * to one. getRoot() returns that root to callers that hold the binding only as a ViewBinding.
 */
package cameraapp.main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUISlider;

import cameraapp.main.R;
import syleVel.CameraView;

/** Binding of the camera settings screen (camera_settings). */
public final class CameraSettingsBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final CameraView preview;
    @NonNull
    public final QMUISlider slider;
    @NonNull
    public final Spinner facingSpinner;
    @NonNull
    public final Spinner flashSpinner;
    @NonNull
    public final Spinner modeSpinner;
    @NonNull
    public final Spinner gridSpinner;
    @NonNull
    public final Button gridColorPicker;
    @NonNull
    public final Button pickImageButton;
    @NonNull
    public final Button captureButton;
    @NonNull
    public final Button galleryButton;

    /**
     * Only stores the references and looks nothing up. Callers normally get here through bind(),
     * which passes a constructor call only views it has found, so every field is non-null.
     */
    public CameraSettingsBinding(@NonNull LinearLayout root, @NonNull CameraView preview, @NonNull QMUISlider slider, @NonNull Spinner facingSpinner, @NonNull Spinner flashSpinner, @NonNull Spinner modeSpinner, @NonNull Spinner gridSpinner, @NonNull Button gridColorPicker, @NonNull Button pickImageButton, @NonNull Button captureButton, @NonNull Button galleryButton) {
        this.root = root;
        this.preview = preview;
        this.slider = slider;
        this.facingSpinner = facingSpinner;
        this.flashSpinner = flashSpinner;
        this.modeSpinner = modeSpinner;
        this.gridSpinner = gridSpinner;
        this.gridColorPicker = gridColorPicker;
        this.pickImageButton = pickImageButton;
        this.captureButton = captureButton;
        this.galleryButton = galleryButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has nothing to build layout params from, so the root's
        // layout_ attributes from the XML are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout's own root
        // and not the parent. The parent is still used to build the root's layout params, and the
        // root is added to the parent by hand just below.
        View root = inflater.inflate(R.layout.camera_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraSettingsBinding bind(@NonNull View rootView) {
        // id is declared outside the labelled block so that, after a break, it still holds the id
        // of the lookup that failed, which the exception message then names.
        int id;
        // The lookups run in order, and the first null breaks out of the block and skips the
        // construction. For example, if the layout lacks grid_spinner, the first five lookups
        // succeed, id is R.id.grid_spinner at the break, and the exception names that resource.
        missingId: {
            id = R.id.preview;
            CameraView preview = rootView.findViewById(id);
            if (preview == null) break missingId;
            id = R.id.slider;
            QMUISlider slider = rootView.findViewById(id);
            if (slider == null) break missingId;
            id = R.id.facing_spinner;
            Spinner facingSpinner = rootView.findViewById(id);
            if (facingSpinner == null) break missingId;
            id = R.id.flash_spinner;
            Spinner flashSpinner = rootView.findViewById(id);
            if (flashSpinner == null) break missingId;
            id = R.id.mode_spinner;
            Spinner modeSpinner = rootView.findViewById(id);
            if (modeSpinner == null) break missingId;
            id = R.id.grid_spinner;
            Spinner gridSpinner = rootView.findViewById(id);
            if (gridSpinner == null) break missingId;
            id = R.id.grid_color_picker;
            Button gridColorPicker = rootView.findViewById(id);
            if (gridColorPicker == null) break missingId;
            id = R.id.pick_image_button;
            Button pickImageButton = rootView.findViewById(id);
            if (pickImageButton == null) break missingId;
            id = R.id.capture_button;
            Button captureButton = rootView.findViewById(id);
            if (captureButton == null) break missingId;
            id = R.id.gallery_button;
            Button galleryButton = rootView.findViewById(id);
            if (galleryButton == null) break missingId;
            // Reached only when all ten lookups found a view. If the root is not a LinearLayout,
            // the cast throws ClassCastException.
            return new CameraSettingsBinding((LinearLayout) rootView, preview, slider, facingSpinner, flashSpinner, modeSpinner, gridSpinner, gridColorPicker, pickImageButton, captureButton, galleryButton);
        }
        // getResourceName turns the numeric id into its package:type/entry name so the message is
        // readable.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
