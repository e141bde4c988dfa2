/*
 * Gives typed access to the close button, shoot button and photo grid of the
 * nc_camera_activity_select_photo layout. inflate inflates the layout and passes the root to bind.
 * bind looks the three views up in that order and throws a NullPointerException naming the first
 * id it cannot find; the root must be a LinearLayout.
 */
package app.camera.wallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.camera.wallpaper.R;

/** Binding of the photo picker screen (nc_camera_activity_select_photo): close, shoot, photo grid. */
public final class StatusItem implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView shootButton;
    @NonNull
    public final RecyclerView recyclerView;

    public StatusItem(@NonNull LinearLayout root, @NonNull ImageView closeButton,
            @NonNull ImageView shootButton, @NonNull RecyclerView recyclerView) {
        this.root = root;
        this.closeButton = closeButton;
        this.shootButton = shootButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static StatusItem inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static StatusItem inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout parameters, but the root is only added to it when
        // attachToParent is true, which then requires a non-null parent.
        View root = inflater.inflate(R.layout.nc_camera_activity_select_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StatusItem bind(@NonNull View rootView) {
        // Set before the block so that, if closeButton is missing, its id is already in place for
        // the error message.
        int id = R.id.closeButton;
        missingId: {
            ImageView closeButton = rootView.findViewById(id);
            if (closeButton == null) break missingId;
            id = R.id.shootButton;
            ImageView shootButton = rootView.findViewById(id);
            if (shootButton == null) break missingId;
            id = R.id.recyclerView;
            RecyclerView recyclerView = rootView.findViewById(id);
            if (recyclerView == null) break missingId;
            // A root that is not a LinearLayout fails this cast with a ClassCastException.
            return new StatusItem((LinearLayout) rootView, closeButton, shootButton, recyclerView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
