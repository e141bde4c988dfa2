/*
 * Inflates or binds the activity_tab_style_v2_main layout and holds typed references to its pager,
 * tab row and speech record view. inflate never lets the inflater attach the root. It adds the
 * root to the parent itself when asked and then calls bind. bind looks up each required view by id
 * and builds the binding only if all three are found.
 */
package app.main.tabs.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import app.R;
import syleVel.SpeechRecordView;

/**
 * View binding for the activity_tab_style_v2_main layout: the page pager, the tab row under it
 * and the press-to-talk overlay on top.
 */
public final class ActivityTabStyleV2MainBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the given view to FrameLayout, so a root of another type throws
   * ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final SpeechRecordView speechRecordView;

  private ActivityTabStyleV2MainBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager,
      @NonNull TabLayout tabLayout, @NonNull SpeechRecordView speechRecordView) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabLayout = tabLayout;
    this.speechRecordView = speechRecordView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTabStyleV2MainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTabStyleV2MainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that the root view, not the parent, is returned, and
    // it is added below instead. With attachToParent true and a null parent, addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_tab_style_v2_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTabStyleV2MainBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so after a break it names the first view that was
    // not found.
    int id;
    missingId: {
      id = R.id.pager;
      ViewPager2 pager = rootView.findViewById(id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.speech_record_view;
      SpeechRecordView speechRecordView = rootView.findViewById(id);
      if (speechRecordView == null) {
        break missingId;
      }

      return new ActivityTabStyleV2MainBinding((FrameLayout) rootView, pager, tabLayout,
          speechRecordView);
    }
    // If pager is found but tab_layout is not, id still holds R.id.tab_layout here, and the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
