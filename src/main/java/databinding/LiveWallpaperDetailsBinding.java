/*
 * Wraps the live-wallpaper details fragment's layout. inflate builds it detached and finds the
 * ViewPager2 by id, and getRoot returns the outer FrameLayout for the caller to attach.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelbelix.wallpaperaccts.R;

/**
 * View binding of fragment_live_wallpaper_details: the vertical pager of live wallpapers.
 */
public final class LiveWallpaperDetailsBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final ViewPager2 viewPager;

    private LiveWallpaperDetailsBinding(FrameLayout rootView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static LiveWallpaperDetailsBinding inflate(LayoutInflater inflater) {
        FrameLayout root = (FrameLayout) inflater.inflate(R.layout.fragment_live_wallpaper_details, null, false);
        // findViewById gives null when no view has that id, so viewPager is null if the layout
        // lacks live_wallpaper_pager.
        return new LiveWallpaperDetailsBinding(root, root.findViewById(R.id.live_wallpaper_pager));
    }
}
