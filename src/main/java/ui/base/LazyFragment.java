package ui.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Fragment that does its first loading only once its screen is visible. A host screen reports
 * itself visible with onVisible and then hands that on to its fragments with
 * dispatchVisibleToChildren; each LazyFragment runs onLazyLoad once.
 */
public abstract class LazyFragment extends Fragment {
    /**
     * Weak keys, so a finished activity is not held here; synchronized so any thread can read or
     * mark a host.
     */
    private static final Map<FragmentActivity, Boolean> VISIBLE_HOSTS =
            Collections.synchronizedMap(new WeakHashMap<>());

    /**
     * Per instance: a fragment made again after recreation loads again.
     */
    private boolean loaded;

    /** Called once, the first time the fragment's screen is visible. */
    protected void onLazyLoad() {
    }

    /** Marks the host screen visible. */
    public static void onVisible(final FragmentActivity activity) {
        if (activity != null) VISIBLE_HOSTS.put(activity, Boolean.TRUE);
    }

    public static boolean isVisible(final FragmentActivity activity) {
        return activity != null && Boolean.TRUE.equals(VISIBLE_HOSTS.get(activity));
    }

    /** Lets every LazyFragment already added to a visible host do its first load. */
    public static void dispatchVisibleToChildren(final FragmentActivity activity) {
        // Before its host is marked visible, no fragment loads.
        if (!isVisible(activity)) return;
        // Reaches only fragments added directly to the activity, not child fragments of fragments.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof LazyFragment) ((LazyFragment) fragment).dispatchVisible();
        }
    }

    final void dispatchVisible() {
        // Makes onLazyLoad run once, even when both onResume and a dispatch reach this fragment.
        if (loaded) return;
        loaded = true;
        onLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers a fragment added or resumed after its host was already marked visible.
        if (isVisible(getActivity())) dispatchVisible();
    }
}
