/*
 * Inflates the refund layout with no parent and keeps both its root and the view with id
 * container. getRoot returns that root, for use as the activity's content view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import common.R;

/**
 * View binding of activity_refund_h5: the whole screen and the box the web view is put in.
 */
public final class ActivityBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final RelativeLayout container;

    private ActivityBinding(RelativeLayout rootView, RelativeLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityBinding inflate(LayoutInflater inflater) {
        // The layout's root must be a RelativeLayout or the cast throws; a missing container id
        // leaves the container field null.
        RelativeLayout root = (RelativeLayout) inflater.inflate(R.layout.activity_refund_h5, null, false);
        return new ActivityBinding(root, root.findViewById(R.id.container));
    }
}
