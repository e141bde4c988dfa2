/*
 * Binds a layout whose ConstraintLayout root contains one nested sub-layout, which AdDelegate
 * binds in turn and this class exposes as pagerBinding. Inflation passes the new tree to bind.
 * Binding fails with an exception if either the nested root or any of its required children is
 * missing.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class AdCallback implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AdDelegate pagerBinding;

  public AdCallback(@NonNull ConstraintLayout root, @NonNull AdDelegate pagerBinding) {
    this.root = root;
    this.pagerBinding = pagerBinding;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdCallback inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdCallback inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attaches after inflating, so bind receives the inflated root itself and not the parent;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(2131559221, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdCallback bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362995;
      View pagerBinding = rootView.findViewById(id);
      if (pagerBinding == null) {
        break missingId;
      }
      // The found view is the root of the nested layout; AdDelegate.bind checks that layout's own
      // children and throws with its own missing ID, and that exception propagates out of this
      // bind unchanged.
      AdDelegate binding_pagerBinding = AdDelegate.bind(pagerBinding);

      return new AdCallback((ConstraintLayout) rootView, binding_pagerBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
