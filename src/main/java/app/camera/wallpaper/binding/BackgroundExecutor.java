/*
 * Holds the two children of a LinearLayout-rooted layout, an ImageView and a TextView, found by
 * the IDs icon and text from the imported R class. inflate builds the layout from a literal layout
 * resource ID and passes the root to bind. bind returns the holder or throws a
 * NullPointerException naming the missing ID.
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
import androidx.viewbinding.ViewBinding;

import com.kwad.sdk.R;

public final class BackgroundExecutor implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView textView;

    public BackgroundExecutor(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
                               @NonNull TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BackgroundExecutor inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BackgroundExecutor inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false makes the inflater return the inflated root, not the parent. The root is
        // added by hand only when attachToParent is true, and parent must then be non-null.
        View root = inflater.inflate(2131559250, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BackgroundExecutor bind(@NonNull View rootView) {
        // Holds the ID most recently looked up, which is the one reported after a break.
        int id;
        // The icon is checked before the text, so if both are missing only R.id.icon is reported.
        missingId: {
            id = R.id.icon;
            ImageView iconView = rootView.findViewById(id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.text;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // Throws ClassCastException when the root is not a LinearLayout.
            return new BackgroundExecutor((LinearLayout) rootView, iconView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
