/*
 * Shows a two-tab screen whose pages come from a PageAdapter inside a view pager. Only the two tab
 * buttons can change the page. initView sets up the window, attaches the adapter, turns off
 * swiping and sends both buttons through selectTab. selectTab keeps the selected state of each tab
 * and its indicator in step with the visible page. The Launcher held in Companion opens this
 * screen from any Context.
 */
package syleVel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import app.camera.wallpaper.PageAdapter;
import app.camera.wallpaper.binding.MediaTypeBinding;
import app.common.ui.window.WindowHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import ui.base.BindingActivity;

public final class MediaTypeActivity extends BindingActivity<MediaTypeBinding> {
    public static final Launcher Companion = new Launcher(null);
    
    /**
     * Stays null until initView creates it.
     */
    public PageAdapter pagerAdapter;
    
    @Override
    public MediaTypeBinding inflateBinding(LayoutInflater inflater) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MediaTypeBinding binding = MediaTypeBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(inflater)");
        return binding;
    }
    
    @Override
    public void initView(MediaTypeBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        WindowHelper.setup(this);
        WindowHelper.attach(this);
        pagerAdapter = new PageAdapter(this);
        binding.viewPager.setAdapter(pagerAdapter);
        // With only two pages, a limit of one keeps the page that is not shown loaded next to the
        // current one.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setCurrentItem(0);
        // Swiping is off, so the page changes only through selectTab.
        binding.viewPager.setUserInputEnabled(false);
        binding.firstTabButton.setOnClickListener(v -> selectTab(binding, 0));
        binding.secondTabButton.setOnClickListener(v -> selectTab(binding, 1));
        // Applies the first selection so the tab visuals match page 0 from the start.
        selectTab(binding, 0);
    }
    
    // Marks the chosen tab as selected and shows its page
    public final void selectTab(MediaTypeBinding binding, int position) {
        // Any position other than 0 falls to the second branch, so 1 and 5 both select the second
        // tab and page 1.
        if (position == 0) {
            binding.firstTab.setSelected(true);
            binding.firstTabIndicator.setSelected(true);
            binding.secondTab.setSelected(false);
            binding.secondTabIndicator.setSelected(false);
            binding.viewPager.setCurrentItem(0);
        } else {
            binding.firstTab.setSelected(false);
            binding.firstTabIndicator.setSelected(false);
            binding.secondTab.setSelected(true);
            binding.secondTabIndicator.setSelected(true);
            binding.viewPager.setCurrentItem(1);
        }
    }
    public static final class Launcher {
        public Launcher() {
        }
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent(context, MediaTypeActivity.class);
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK, so the flag is added only in that case.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }

        /**
         * Delegates to the no-argument constructor and ignores the marker.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
