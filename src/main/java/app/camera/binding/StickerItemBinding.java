/*
 * Binds one sticker list item: a RelativeLayout holding a single ImageView. The inflate method
 * creates the item, optionally under a parent, and bind checks that the image view exists. If it
 * is missing, bind throws an exception carrying its resource name.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;

public final class StickerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final ImageView imageView;

  public StickerItemBinding(@NonNull RelativeLayout root, @NonNull ImageView imageView) {
    this.root = root;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater use it to build the root's layout
    // params; attaching, when requested, happens separately below and needs a non-null parent.
    View root = inflater.inflate(LayoutIds.nc_camera_item_sticker_list, parent, false);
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

      // The cast means bind accepts only a view whose root is a RelativeLayout; any other root
      // throws ClassCastException.
      return new StickerItemBinding((RelativeLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
