/*
 * Inflates or binds the item_tab_icon layout and keeps a typed reference to its single icon view.
 * inflate adds the root to the parent itself when asked and then hands it to bind, which throws
 * when icon_view is absent.
 */
package app.main.tabs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.R;

/**
 * View binding for the item_tab_icon layout: a tab that shows only an icon.
 */
public final class ItemTabIconBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so a layout whose root is another type fails with
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView iconView;

  private ItemTabIconBinding(@NonNull FrameLayout rootView, @NonNull ImageView iconView) {
    this.rootView = rootView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTabIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTabIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the layout's root, not the parent, is returned. A
    // null parent with attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.item_tab_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTabIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icon_view;
      ImageView iconView = rootView.findViewById(id);
      if (iconView == null) {
        break missingId;
      }

      return new ItemTabIconBinding((FrameLayout) rootView, iconView);
    }
    // icon_view is the only id looked up, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
