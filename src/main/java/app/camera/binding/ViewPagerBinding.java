/*
 * Binds the view pager layout. Its pager_item child is an included layout wrapped in its own
 * TabBarBinding and sits beside a ViewPager2. bind looks up pager_item first, binds it, then looks
 * up view_pager, and throws naming the first missing id.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.camera.main.R;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TabBarBinding pagerItem;

  @NonNull
  public final ViewPager2 viewPager;

  public ViewPagerBinding(@NonNull ConstraintLayout rootLayout, @NonNull TabBarBinding pagerItem,
      @NonNull ViewPager2 viewPager) {
    this.rootLayout = rootLayout;
    this.pagerItem = pagerItem;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters. Attaching is done manually below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.pager_item;
      // It is kept as a plain View because it is handed whole to TabBarBinding.bind rather than
      // used as a widget here.
      View pagerItem = rootView.findViewById(id);
      if (pagerItem == null) {
        break missingId;
      }
      // This runs before view_pager is looked up, so the nested binding is built even when that
      // later lookup fails.
      TabBarBinding binding_pagerItem = TabBarBinding.bind(pagerItem);

      id = R.id.view_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be the ConstraintLayout root for this cast to succeed.
      return new ViewPagerBinding((ConstraintLayout) rootView, binding_pagerItem, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
