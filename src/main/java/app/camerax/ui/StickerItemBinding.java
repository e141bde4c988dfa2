/*
 * Binds one sticker list item layout, holding its root LinearLayout, an ImageView and an indicator
 * kept as a plain View. It offers only the three-argument inflate, so callers always supply a
 * parent argument and an attach choice; bind throws NullPointerException naming the first missing
 * id.
 */
package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.Layouts;
import app.camerax.ViewIds;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View indicator;

  @NonNull
  public final LinearLayout root;

  public StickerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull View indicator) {
    this.root = rootView;
    this.imageView = imageView;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attach stays false; adding to the parent happens
    // below only when requested.
    View root = inflater.inflate(Layouts.nc_camerax_item_sticker_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ViewIds.image;
      ImageView imageView = rootView.findViewById(id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.indicator;
      // Looked up as a plain View, so any view type carrying this id passes the check.
      View indicator = rootView.findViewById(id);
      if (indicator == null) {
        break missingId;
      }

      return new StickerItemBinding((LinearLayout) rootView, imageView, indicator);
    }
    // id still holds whichever lookup failed, image or indicator, when this runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
