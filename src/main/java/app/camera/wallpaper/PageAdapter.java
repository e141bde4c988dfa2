/*
 * Supplies the pages of a ViewPager2 hosted by a FragmentActivity: position 0 gets a new
 * PhotoGridFragment, and every other position gets a new GridFragment.
 */
package app.camera.wallpaper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class PageAdapter extends FragmentStateAdapter {
    public PageAdapter(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    @Override // androidx.viewpager2.adapter.FragmentStateAdapter
    public Fragment createFragment(int pos) {
        if (pos == 0) {
            return PhotoGridFragment.Companion.newInstance();
        }
        return GridFragment.Companion.create();
    }

    @Override
    public int getItemCount() {
        // With a count of 3, positions 1 and 2 each create their own GridFragment instance.
        return 3;
    }

}
