/*
 * Gives the web screen typed access to its top bar, web view and loading cover. inflate builds
 * activity_web without a parent, looks each view up by id and passes them to the private
 * constructor. getRoot hands the LinearLayout back for the activity to show.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.qmuiteam.qmui.widget.QMUITopBar;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import resources.R;

/**
 * View binding of activity_web: the top bar, the web view and the loading cover.
 */
public final class ActivityWebBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final QMUITopBar topBar;
    public final QMUIWebView webView;
    public final QMUIEmptyView loadingView;

    private ActivityWebBinding(LinearLayout rootView, QMUITopBar topBar, QMUIWebView webView, QMUIEmptyView loadingView) {
        this.rootView = rootView;
        this.topBar = topBar;
        this.webView = webView;
        this.loadingView = loadingView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ActivityWebBinding inflate(LayoutInflater inflater) {
        // Nothing is on screen until the caller attaches getRoot. The cast needs the layout's
        // outer view to be a LinearLayout.
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.activity_web, null, false);
        return new ActivityWebBinding(root, root.findViewById(R.id.web_top_bar),
                root.findViewById(R.id.web_web_view), root.findViewById(R.id.web_loading_view));
    }
}
