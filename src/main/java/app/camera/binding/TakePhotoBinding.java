/*
 * Wraps the photo-taking screen, made of a camera preview view and a capture button under a
 * LinearLayout root. inflate builds the layout and passes its root to bind. bind finds the two
 * children and constructs the binding, or throws when either one is missing.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;
import syleVel.CameraView;

public final class TakePhotoBinding implements ViewBinding {
    /** 根布局。 */
    @NonNull
    public final LinearLayout rootView;
    /** 拍照预览视图。 */
    @NonNull
    public final CameraView preview;
    /** 拍照按钮。 */
    @NonNull
    public final ImageView captureButton;

    public TakePhotoBinding(@NonNull LinearLayout rootView, @NonNull ImageView captureButton,
            @NonNull CameraView preview) {
        this.rootView = rootView;
        this.captureButton = captureButton;
        this.preview = preview;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TakePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches the view itself; the addView call below handles that, so a true
        // flag with a null parent throws there.
        View root = inflater.inflate(LayoutIds.nc_camera_activity_take_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TakePhotoBinding bind(@NonNull View rootView) {
        // The capture button is checked first and the preview second; id tracks the current
        // lookup, so the exception names whichever of the two was missing first.
        int id = ViewIds.image_capture_button;
        missingViewId: {
            ImageView captureButton = rootView.findViewById(id);
            if (captureButton == null) { break missingViewId; }
            id = ViewIds.preview;
            CameraView preview = rootView.findViewById(id);
            if (preview == null) { break missingViewId; }
            // The root is cast to LinearLayout, so a different root type throws ClassCastException
            // even when both children exist.
            return new TakePhotoBinding((LinearLayout) rootView, captureButton, preview);
        }
        // 异常：缺少已声明的必要视图。
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
