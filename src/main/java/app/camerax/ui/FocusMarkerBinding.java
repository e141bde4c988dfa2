/*
 * Binds the focus marker layout after checking that its focusMarkerFill ImageView exists under a
 * FrameLayout root. The binding keeps the root as its one field, which callers reach through
 * getRoot.
 */
package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.camerax.Ids;
import app.camerax.Layouts;

public final class FocusMarkerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  public FocusMarkerBinding(@NonNull FrameLayout rootView, @NonNull ImageView focusMarkerFill) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FocusMarkerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FocusMarkerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Using parent with attach set to false supplies layout params only; the explicit addView
    // keeps attaching tied to attachToParent.
    View root = inflater.inflate(Layouts.nc_camerax_layout_focus_marker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FocusMarkerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // If findViewById returns null, id still holds Ids.focusMarkerFill, and the thrown
    // NullPointerException carries its resource name.
    missingId: {
      id = Ids.focusMarkerFill;
      ImageView focusMarkerFill = rootView.findViewById(id);
      if (focusMarkerFill == null) {
        break missingId;
      }

      // The cast requires the root view to be a FrameLayout.
      return new FocusMarkerBinding((FrameLayout) rootView, focusMarkerFill);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
