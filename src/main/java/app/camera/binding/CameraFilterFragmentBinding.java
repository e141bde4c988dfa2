/*
 * Binds the filter fragment layout. inflate creates it from its layout resource and passes it to
 * bind. bind needs both the image and recycler children, checks them in that order, and throws
 * with the resource name of the first one missing.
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

import app.camera.main.R;

import syleVel.StickerListView;

public final class CameraFilterFragmentBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final StickerListView image;

  @NonNull
  public final RecyclerView recyclerView;

  public CameraFilterFragmentBinding(@NonNull LinearLayout rootLayout,
      @NonNull StickerListView image, @NonNull RecyclerView recyclerView) {
    this.rootLayout = rootLayout;
    this.image = image;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static CameraFilterFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes have no container to build layout
    // parameters from, and the view is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraFilterFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout parameters here. If parent is null and attachToParent is true,
    // the call fails at addView.
    View root = inflater.inflate(R.layout.nc_camera_fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraFilterFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.image;
      StickerListView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      // rootView must be the LinearLayout root, because it is cast rather than found by id.
      return new CameraFilterFragmentBinding((LinearLayout) rootView, image, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
