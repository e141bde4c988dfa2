/*
 * Exposes the views of a tab bar layout, namely a TabLayout, two navigation icons and an indicator
 * view, as final fields. There is no inflate method, so the caller supplies an already inflated
 * root to bind. bind looks up each child in order, then casts the root to ConstraintLayout and
 * builds the binding. A missing child makes bind throw instead of returning.
 */
package app.camera.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.tabs.TabLayout;

public final class TabBarBinding implements ViewBinding {
    /** 根布局。 */
    @NonNull
    public final ConstraintLayout rootView;
    /** 标签栏容器。 */
    @NonNull
    public final TabLayout tabLayout;
    /** 导航图标。 */
    @NonNull
    public final AppCompatImageView ivHome;
    /** 导航图标。 */
    @NonNull
    public final AppCompatImageView ivMine;
    /** 标签指示器。 */
    @NonNull
    public final View tabIndicator;

    public TabBarBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivHome,
            @NonNull AppCompatImageView ivMine, @NonNull View tabIndicator, @NonNull TabLayout tabLayout) {
        this.rootView = rootView;
        this.ivHome = ivHome;
        this.ivMine = ivMine;
        this.tabIndicator = tabIndicator;
        this.tabLayout = tabLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TabBarBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, so on a break the exception names the missing
        // view; e.g. if iv_home and iv_mine exist but tab_indicator does not, tab_indicator is
        // reported and tab_layout is never checked.
        int id = R.id.iv_home;
        missingViewId: {
            AppCompatImageView ivHome = rootView.findViewById(id);
            if (ivHome == null) { break missingViewId; }
            id = R.id.iv_mine;
            AppCompatImageView ivMine = rootView.findViewById(id);
            if (ivMine == null) { break missingViewId; }
            id = R.id.tab_indicator;
            View tabIndicator = rootView.findViewById(id);
            if (tabIndicator == null) { break missingViewId; }
            id = R.id.tab_layout;
            TabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) { break missingViewId; }
            // Reached only when all four children were found; a root that is not a
            // ConstraintLayout throws ClassCastException here.
            return new TabBarBinding((ConstraintLayout) rootView, ivHome, ivMine, tabIndicator,
                    tabLayout);
        }
        // 异常：缺少已声明的必要视图。
        throw new NullPointerException("Missing required view with ID: ".concat(
                rootView.getResources().getResourceName(id)));
    }
}
