/*
 * Binds the views of the adwm_activity_setting_wallpaper layout into one holder. inflate builds
 * the view tree and hands its root to bind. bind looks up six required child views by ID and
 * either returns a holder with all of them or throws, naming the first ID it could not find.
 * Callers use getRoot as the content view and reach the children through the public final fields.
 */
package app.camera.wallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;

public final class Analytics implements ViewBinding {
    /**
     * Root of the inflated tree, also returned by getRoot; bind casts whatever view it is given to
     * ConstraintLayout.
     */
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivLoad;

    @NonNull
    public final AppCompatImageView ivPreview;

    @NonNull
    public final LinearLayout llBottom;

    @NonNull
    public final TextView tvPreview;

    @NonNull
    public final TextView tvUse;

    public Analytics(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBack,
                      @NonNull ImageView ivLoad, @NonNull AppCompatImageView ivPreview,
                      @NonNull LinearLayout llBottom, @NonNull TextView tvPreview,
                      @NonNull TextView tvUse) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivLoad = ivLoad;
        this.ivPreview = ivPreview;
        this.llBottom = llBottom;
        this.tvPreview = tvPreview;
        this.tvUse = tvUse;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static Analytics inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static Analytics inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        // attachToRoot is false so the inflater returns the inflated root rather than the parent,
        // while a non-null parent still supplies layout params. When attachToParent is true,
        // parent must be non-null for the addView call.
        View root = inflater.inflate(LayoutIds.adwm_activity_setting_wallpaper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static Analytics bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break it holds the ID whose view was not found.
        int id;
        // Lookups run in field order and stop at the first null. For example, if iv_back is found
        // but iv_load is not, id equals ViewIds.iv_load when control leaves the block, and later
        // views are never checked.
        missingId: {
            id = ViewIds.iv_back;
            ImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = ViewIds.iv_load;
            ImageView ivLoad = rootView.findViewById(id);
            if (ivLoad == null) {
                break missingId;
            }

            id = ViewIds.iv_preview;
            AppCompatImageView ivPreview = rootView.findViewById(id);
            if (ivPreview == null) {
                break missingId;
            }

            id = ViewIds.ll_bottom;
            LinearLayout llBottom = rootView.findViewById(id);
            if (llBottom == null) {
                break missingId;
            }

            id = ViewIds.tv_preview;
            TextView tvPreview = rootView.findViewById(id);
            if (tvPreview == null) {
                break missingId;
            }

            id = ViewIds.tv_use;
            TextView tvUse = rootView.findViewById(id);
            if (tvUse == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a ConstraintLayout.
            return new Analytics((ConstraintLayout) rootView, ivBack, ivLoad, ivPreview, llBottom,
                    tvPreview, tvUse);
        }
        // getResourceName turns the numeric ID into its readable package-qualified name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
