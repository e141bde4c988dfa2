/*
 * Gives typed access to the tab row and the album pager of the nc_camerax_activity_album layout.
 * inflate creates the view tree and hands it to bind, which finds tabs, then pager, and keeps both
 * with the root. If either is absent it throws a NullPointerException naming that id, and the root
 * must be a LinearLayout.
 */
package app.camerax.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import app.camerax.R;

/** Binding of the album screen (nc_camerax_activity_album): album tabs over a pager of albums. */
public final class AlbumPagerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final ViewPager pager;

    public AlbumPagerBinding(@NonNull LinearLayout root, @NonNull TabLayout tabs, @NonNull ViewPager pager) {
        this.root = root;
        this.tabs = tabs;
        this.pager = pager;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AlbumPagerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AlbumPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends layout parameters here; the root joins it below when
        // attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.nc_camerax_activity_album, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AlbumPagerBinding bind(@NonNull View rootView) {
        // id is advanced before each lookup, so a break leaves the missing view's id for the
        // message; a layout lacking pager reports R.id.pager.
        int id = R.id.tabs;
        missingId: {
            TabLayout tabs = rootView.findViewById(id);
            if (tabs == null) break missingId;
            id = R.id.pager;
            ViewPager pager = rootView.findViewById(id);
            if (pager == null) break missingId;
            // Fails with a ClassCastException if the layout's root is not a LinearLayout.
            return new AlbumPagerBinding((LinearLayout) rootView, tabs, pager);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
