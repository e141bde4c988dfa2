/*
 * Binds the nc_camera_fragment_clip layout, whose LinearLayout root contains a ClippingImageView,
 * a RelativeLayout, three RadioGroups and eleven RadioButtons. inflate builds the tree and passes
 * its root to bind. bind looks up all sixteen child views by ID in a fixed order and stops at the
 * first one missing, reporting that ID in a NullPointerException. Several fields differ in name
 * from their IDs, so the ID each one comes from is noted where it differs.
 */
package app.camera.wallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;
import syleVel.ClippingImageView;

public final class Picture implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    /**
     * Looked up by ViewIds.button1_1; the other aspect fields likewise come from button16_9,
     * button3_4, button4_3 and button9_16.
     */
    @NonNull
    public final RadioButton aspect1_1;

    @NonNull
    public final RadioButton aspect16_9;

    @NonNull
    public final RadioButton aspect3_4;

    @NonNull
    public final RadioButton aspect4_3;

    @NonNull
    public final RadioButton aspect9_16;

    @NonNull
    public final RadioButton cropButton;

    @NonNull
    public final RadioButton rotationButton;

    /**
     * Looked up by ViewIds.clippingImageView.
     */
    @NonNull
    public final ClippingImageView cropImageView;

    @NonNull
    public final RadioGroup layoutCrop;

    @NonNull
    public final RadioGroup layoutRotation;

    @NonNull
    public final RadioGroup layoutTab;

    /**
     * Looked up by ViewIds.ratation_left; rotateRightButton comes from ratation_right.
     */
    @NonNull
    public final RadioButton rotateLeftButton;

    @NonNull
    public final RadioButton rotateRightButton;

    /**
     * Looked up by ViewIds.ratation_updown.
     */
    @NonNull
    public final RadioButton flipUpDownButton;

    /**
     * Looked up by ViewIds.ratation_vertical.
     */
    @NonNull
    public final RadioButton flipVerticalButton;

    public Picture(@NonNull LinearLayout rootView, @NonNull RadioButton aspect1_1,
                    @NonNull RadioButton aspect16_9, @NonNull RadioButton aspect3_4,
                    @NonNull RadioButton aspect4_3, @NonNull RadioButton aspect9_16,
                    @NonNull RadioButton cropButton, @NonNull RadioButton rotationButton,
                    @NonNull ClippingImageView cropImageView, @NonNull RelativeLayout contentContainer,
                    @NonNull RadioGroup layoutCrop, @NonNull LinearLayout layoutRoot,
                    @NonNull RadioGroup layoutRotation, @NonNull RadioGroup layoutTab,
                    @NonNull RadioButton rotateLeftButton, @NonNull RadioButton rotateRightButton,
                    @NonNull RadioButton flipUpDownButton, @NonNull RadioButton flipVerticalButton) {
        // bind calls this only after every lookup has succeeded, so none of the stored views is
        // null.
        this.rootView = rootView;
        this.aspect1_1 = aspect1_1;
        this.aspect16_9 = aspect16_9;
        this.aspect3_4 = aspect3_4;
        this.aspect4_3 = aspect4_3;
        this.aspect9_16 = aspect9_16;
        this.cropButton = cropButton;
        this.rotationButton = rotationButton;
        this.cropImageView = cropImageView;
        this.layoutCrop = layoutCrop;
        this.layoutRotation = layoutRotation;
        this.layoutTab = layoutTab;
        this.rotateLeftButton = rotateLeftButton;
        this.rotateRightButton = rotateRightButton;
        this.flipUpDownButton = flipUpDownButton;
        this.flipVerticalButton = flipVerticalButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Picture inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params and is not attached to
        // anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Picture inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                  boolean attachToParent) {
        // Passing false makes the inflater return the inflated root instead of the parent. It is
        // added only when attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(LayoutIds.nc_camera_fragment_clip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Picture bind(@NonNull View rootView) {
        // Each lookup assigns id first, so when a break leaves the block, id names the view that
        // was not found.
        int id;
        // Lookups follow a fixed order. For example, if button1_1 through button_rotation exist
        // but clippingImageView does not, the eighth check breaks with id equal to
        // ViewIds.clippingImageView, that name is reported, and the eight later views are never
        // checked.
        missingId: {
            id = ViewIds.button1_1;
            RadioButton aspect1_1 = rootView.findViewById(id);
            if (aspect1_1 == null) {
                break missingId;
            }

            id = ViewIds.button16_9;
            RadioButton aspect16_9 = rootView.findViewById(id);
            if (aspect16_9 == null) {
                break missingId;
            }

            id = ViewIds.button3_4;
            RadioButton aspect3_4 = rootView.findViewById(id);
            if (aspect3_4 == null) {
                break missingId;
            }

            id = ViewIds.button4_3;
            RadioButton aspect4_3 = rootView.findViewById(id);
            if (aspect4_3 == null) {
                break missingId;
            }

            id = ViewIds.button9_16;
            RadioButton aspect9_16 = rootView.findViewById(id);
            if (aspect9_16 == null) {
                break missingId;
            }

            id = ViewIds.button_crop;
            RadioButton cropButton = rootView.findViewById(id);
            if (cropButton == null) {
                break missingId;
            }

            id = ViewIds.button_rotation;
            RadioButton rotationButton = rootView.findViewById(id);
            if (rotationButton == null) {
                break missingId;
            }

            id = ViewIds.clippingImageView;
            // findViewById is generic and the result is cast on assignment, so a view of another
            // type at this ID throws ClassCastException rather than taking the missing-ID path.
            ClippingImageView cropImageView = rootView.findViewById(id);
            if (cropImageView == null) {
                break missingId;
            }

            // content_container is required like the others, and bind throws if it is absent.
            id = ViewIds.content_container;
            RelativeLayout contentContainer = rootView.findViewById(id);
            if (contentContainer == null) {
                break missingId;
            }

            id = ViewIds.layout_crop;
            RadioGroup layoutCrop = rootView.findViewById(id);
            if (layoutCrop == null) {
                break missingId;
            }

            // No lookup happens here: the root itself is used, so this step cannot take the
            // missing-ID path. It throws ClassCastException if the root is not a LinearLayout.
            LinearLayout layoutRoot = (LinearLayout) rootView;

            id = ViewIds.layout_rotation;
            RadioGroup layoutRotation = rootView.findViewById(id);
            if (layoutRotation == null) {
                break missingId;
            }

            id = ViewIds.layout_tab;
            RadioGroup layoutTab = rootView.findViewById(id);
            if (layoutTab == null) {
                break missingId;
            }

            // The four ratation_* IDs are checked in the order left, right, updown, vertical,
            // which is also the order they are reported when missing.
            id = ViewIds.ratation_left;
            RadioButton rotateLeftButton = rootView.findViewById(id);
            if (rotateLeftButton == null) {
                break missingId;
            }

            id = ViewIds.ratation_right;
            RadioButton rotateRightButton = rootView.findViewById(id);
            if (rotateRightButton == null) {
                break missingId;
            }

            id = ViewIds.ratation_updown;
            RadioButton flipUpDownButton = rootView.findViewById(id);
            if (flipUpDownButton == null) {
                break missingId;
            }

            id = ViewIds.ratation_vertical;
            RadioButton flipVerticalButton = rootView.findViewById(id);
            if (flipVerticalButton == null) {
                break missingId;
            }

            // The root is cast to LinearLayout again for the rootView field, which getRoot
            // returns.
            return new Picture((LinearLayout) rootView, aspect1_1, aspect16_9, aspect3_4, aspect4_3,
                    aspect9_16, cropButton, rotationButton, cropImageView, contentContainer,
                    layoutCrop, layoutRoot, layoutRotation, layoutTab, rotateLeftButton,
                    rotateRightButton, flipUpDownButton, flipVerticalButton);
        }
        // Resolves the last ID tried to its package-qualified resource name, so the message points
        // at the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
