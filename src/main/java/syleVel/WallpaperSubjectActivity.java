/*
 * Hosts a WallpaperSubjectFragment in the container below the toolbar and records a page-view
 * event when created. The edit menu item opens TopicsActivity2, and activity results with request
 * code 1001 and RESULT_OK are passed on to the hosted fragment.
 */
package syleVel;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.ai.fragment.WallpaperSubjectFragment;
import com.bytedance.sdk.openadsdk.R;
import com.google.android.material.tabs.TabLayout;

import app.ui.base.BaseToolbarActivity;
import app.core.stats.report.EventTracker;
import app.bar.core.StatusBarHelper;

/**
 * 发现列表
 */
public final class WallpaperSubjectActivity extends BaseToolbarActivity {
    public Fragment wallpaperFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabLayout tabLayout = findViewById(R.id.vertical_tabs);
        ViewPager2 viewPager2 = findViewById(R.id.vertical_tabs_viewpager);
        setTitle(getString(2131887195));
        /**替换主内容*/
        wallpaperFragment = new WallpaperSubjectFragment();
        // A new fragment is built on every onCreate and replaces any restored one; allowing state
        // loss keeps the commit from throwing if state was already saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, wallpaperFragment).commitAllowingStateLoss();
        // Only the page and source names are passed; every other argument is null.
        EventTracker.trackPages("TopicsPage", "DiscoverPage", null, null, null, null, null, null, null, 508, null);
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Returning true consumes the edit item; any other item returns false so default handling
        // still runs.
        if (R.id.menu_edit == item.getItemId()) {
            TopicsActivity2.helper.startActivity(this);
            return (true);
        }
        return (false);
    }

    @Override
    public void setFullScreen() {
        final StatusBarHelper bar = StatusBarHelper.of(this);
        bar.setLightStatus(false);
        bar.setBarColor(2131100295);
        bar.setFitsSystemWindows(false);
        bar.setNavigationColor(2131100151);
        bar.apply();
    }

    @Override
    public int getLayoutId() {
        return 2131558462;
    }

    public boolean shouldShowSearch() {
        return (true);
    }

    @Override
    public int getMenuResId() {
        return 2131623938;
    }

    @Override
    public int getNavigationIconRes() {
        return 2131231481;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // wallpaperFragment is assigned in onCreate, so it is set here; other codes or cancelled
        // results are not forwarded.
        if (1001 == requestCode && RESULT_OK == resultCode) {
            wallpaperFragment.onActivityResult(requestCode, resultCode, data);///让发现页的fragment做处理
        }
    }
}
