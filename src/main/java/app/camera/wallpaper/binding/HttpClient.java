/*
 * Binds the nc_camera_item_effect_list layout, a CardView holding an ImageView and a TextView,
 * found by the IDs image and text. It offers no single-argument inflate, so callers always pass a
 * parent, which may be null, and say whether to attach to it. bind returns the holder only when
 * both children are present.
 */
package app.camera.wallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;

public final class HttpClient implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView textView;

    public HttpClient(@NonNull CardView rootView, @NonNull ImageView imageView,
                       @NonNull TextView textView) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static HttpClient inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                     boolean attachToParent) {
        // The inflater never attaches the view itself. A non-null parent only supplies layout
        // params, and addView runs only when attachToParent is true.
        View root = inflater.inflate(LayoutIds.nc_camera_item_effect_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HttpClient bind(@NonNull View rootView) {
        int id;
        // After a break, id still holds the ID just tried. For example, it is ViewIds.text when
        // the image was found but the text was not.
        missingId: {
            id = ViewIds.image;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            id = ViewIds.text;
            TextView textView = rootView.findViewById(id);
            if (textView == null) {
                break missingId;
            }

            // The root must itself be a CardView, or the cast throws ClassCastException.
            return new HttpClient((CardView) rootView, imageView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
