/*
 * Binds the fragment_emoji_picker layout. bind finds the categories RecyclerView, the ViewPager2
 * and the PageIndicator, groups them in a nested PagerBinding, and wraps that together with the
 * root LinearLayout. inflate creates the views and calls bind, so both paths check the same three
 * ids.
 */
package app.camera.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import syleVel.PageIndicator;

/**
 * View binding of the emoji picker (layout fragment_emoji_picker): the category tabs, the pages
 * of emojis and the page indicator.
 */
public final class CameraFragmentBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final PagerBinding pagerBinding;

    /** The picker's pager block. */
    public static final class PagerBinding {
        @NonNull
        public final RecyclerView categories;
        @NonNull
        public final ViewPager2 pager;
        @NonNull
        public final PageIndicator indicator;

        PagerBinding(RecyclerView categories, ViewPager2 pager, PageIndicator indicator) {
            this.categories = categories;
            this.pager = pager;
            this.indicator = indicator;
        }
    }

    /**
     * Private, so bind is the only way to obtain an instance, and its views have already been
     * checked as non-null.
     */
    private CameraFragmentBinding(LinearLayout rootView, PagerBinding pagerBinding) {
        this.rootView = rootView;
        this.pagerBinding = pagerBinding;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraFragmentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching, then added by hand when asked; a null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(app.R.layout.fragment_emoji_picker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraFragmentBinding bind(@NonNull View rootView) {
        RecyclerView categories = rootView.findViewById(app.R.id.emoji_categories);
        ViewPager2 pager = rootView.findViewById(app.R.id.emoji_pager);
        PageIndicator indicator = rootView.findViewById(app.R.id.emoji_indicator);
        // All three lookups run first, and one message covers any view that is missing, without
        // saying which.
        if (categories == null || pager == null || indicator == null) {
            throw new NullPointerException("Missing required view in fragment_emoji_picker");
        }
        // A root that is not a LinearLayout fails here with ClassCastException.
        return new CameraFragmentBinding((LinearLayout) rootView, new PagerBinding(categories, pager, indicator));
    }
}
