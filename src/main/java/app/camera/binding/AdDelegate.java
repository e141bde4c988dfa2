/*
 * Binds a view tree that was already inflated elsewhere and has no inflate method of its own. It
 * checks four required children (a plain view, a RecyclerView, a PageIndicator and a ViewPager2)
 * before wrapping them. AdCallback calls bind on the root of its nested layout. The lookups run in
 * a fixed order, and the first missing child ends binding with an exception naming its resource.
 */
package app.camera.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import syleVel.PageIndicator;

public final class AdDelegate implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final PageIndicator editorView;

  @NonNull
  public final ViewPager2 pager;

  public AdDelegate(@NonNull ConstraintLayout root, @NonNull View emptyView,
      @NonNull RecyclerView recycler, @NonNull PageIndicator editorView,
      @NonNull ViewPager2 pager) {
    this.root = root;
    this.recycler = recycler;
    this.editorView = editorView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static AdDelegate bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131361951;
      // Any View type satisfies this lookup, so only the child's presence is checked here.
      View emptyView = rootView.findViewById(id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131362004;
      RecyclerView recycler = rootView.findViewById(id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131363180;
      PageIndicator editorView = rootView.findViewById(id);
      if (editorView == null) {
        break missingId;
      }

      id = 2131363839;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new AdDelegate((ConstraintLayout) rootView, emptyView, recycler, editorView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
