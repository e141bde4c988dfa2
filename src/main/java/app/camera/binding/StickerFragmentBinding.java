/*
 * Binds the nc_camera_fragment_sticker layout to its LinearLayout root, a StickerListView found
 * under the image id and a RecyclerView under the recycler id. inflate creates the views and
 * passes them to bind, which returns the binding or throws, naming the first missing id.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import syleVel.StickerListView;

import app.camera.wallpaper.LayoutIds;
import app.camera.wallpaper.ViewIds;

public final class StickerFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final StickerListView stickerView;

  @NonNull
  public final RecyclerView recycler;

  public StickerFragmentBinding(@NonNull LinearLayout root, @NonNull StickerListView stickerView,
      @NonNull RecyclerView recycler) {
    this.root = root;
    this.stickerView = stickerView;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StickerFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated detached, so the parent only lends layout params; attachToParent then adds the
    // root, and that needs a non-null parent.
    View root = inflater.inflate(LayoutIds.nc_camera_fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the view it looked for, which the code
    // after the block turns into a resource name.
    missingId: {
      id = ViewIds.image;
      StickerListView stickerView = rootView.findViewById(id);
      if (stickerView == null) {
        break missingId;
      }

      id = ViewIds.recycler;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top view is not a LinearLayout.
      return new StickerFragmentBinding((LinearLayout) rootView, stickerView, recycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
