/*
 * Gives typed access to the views of the activity_media_type layout. Either inflate variant
 * inflates the layout and hands the root to bind. bind finds the pager, the two tab buttons and
 * each tab's title and indicator by id, and keeps them in final fields. It checks the views one by
 * one in a fixed order, stops at the first one absent and throws a NullPointerException that names
 * its resource; the root itself must be a LinearLayout.
 */
package app.camera.wallpaper.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.R;

/**
 * View binding for the activity_media_type layout: the two-page pager and the two tab buttons
 * (each a title and an indicator) under it.
 */
public final class MediaTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout firstTabButton;

  @NonNull
  public final TextView firstTab;

  @NonNull
  public final View firstTabIndicator;

  @NonNull
  public final LinearLayout secondTabButton;

  @NonNull
  public final TextView secondTab;

  @NonNull
  public final View secondTabIndicator;

  private MediaTypeBinding(@NonNull LinearLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull LinearLayout firstTabButton, @NonNull TextView firstTab,
      @NonNull View firstTabIndicator, @NonNull LinearLayout secondTabButton,
      @NonNull TextView secondTab, @NonNull View secondTabIndicator) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.firstTabButton = firstTabButton;
    this.firstTab = firstTab;
    this.firstTabIndicator = firstTabIndicator;
    this.secondTabButton = secondTabButton;
    this.secondTab = secondTab;
    this.secondTabIndicator = secondTabIndicator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to take layout parameters from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MediaTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false, so the root gets layout parameters from it
    // without being added yet; it is added below only when asked. With attachToParent true, parent
    // must not be null.
    View root = inflater.inflate(R.layout.activity_media_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MediaTypeBinding bind(@NonNull View rootView) {
    // id always holds the id being looked up, so after a break it names the view that was not
    // found. For example, a layout without media_type_second_tab stops at that lookup, and the
    // message names that id.
    int id;
    missingId: {
      id = R.id.media_type_pager;
      ViewPager2 viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.media_type_first_tab_button;
      LinearLayout firstTabButton = rootView.findViewById(id);
      if (firstTabButton == null) {
        break missingId;
      }

      id = R.id.media_type_first_tab;
      TextView firstTab = rootView.findViewById(id);
      if (firstTab == null) {
        break missingId;
      }

      id = R.id.media_type_first_tab_indicator;
      View firstTabIndicator = rootView.findViewById(id);
      if (firstTabIndicator == null) {
        break missingId;
      }

      id = R.id.media_type_second_tab_button;
      LinearLayout secondTabButton = rootView.findViewById(id);
      if (secondTabButton == null) {
        break missingId;
      }

      id = R.id.media_type_second_tab;
      TextView secondTab = rootView.findViewById(id);
      if (secondTab == null) {
        break missingId;
      }

      id = R.id.media_type_second_tab_indicator;
      View secondTabIndicator = rootView.findViewById(id);
      if (secondTabIndicator == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new MediaTypeBinding((LinearLayout) rootView, viewPager, firstTabButton, firstTab,
          firstTabIndicator, secondTabButton, secondTab, secondTabIndicator);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
