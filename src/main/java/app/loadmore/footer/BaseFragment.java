/*
 * Fragment base whose subclasses build their view inside initViews, by calling inflateContent or
 * setRootView, and then find child views through findView. onCreateView stores the inflater and
 * container for that call and returns the root that was set, or falls back to the superclass
 * result. onDestroyView drops all three references.
 */
package app.loadmore.footer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;

import app.lifecycle.ManagedFragment;

/**
 * 统一Fragment
 */
public class BaseFragment extends ManagedFragment {
    public View view;
    public ViewGroup container;
    public LayoutInflater inflater;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActivity().getApplicationContext();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        initViews(savedInstanceState);
        return view == null ? super.onCreateView(inflater, container, savedInstanceState) : view;
    }

    // The content view is set inside onCreateView, so initViews can already reach it (requireView).
    @Override
    public View getView() {
        return view != null ? view : super.getView();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing these after super ensures that a recreated view starts fresh and the old
        // hierarchy is not kept.
        view = null;
        container = null;
        inflater = null;
    }

    /**
     * 初始化View
     */
    public void initViews(Bundle savedInstanceState) {
    }

    /**
     * 设置Fragment的View
     */
    public void inflateContent(int layoutId) {
        // Usable only during initViews, because inflater and container are set in onCreateView and
        // cleared in onDestroyView. Passing false for attachToRoot leaves attaching to the
        // fragment framework.
        setRootView(inflater.inflate(layoutId, container, false));
    }

    @SuppressWarnings("unchecked")
    public final <T extends View> T findView(@IdRes int id) {
        // Returns null before a root view is set. The cast is unchecked, so a wrong T fails where
        // the caller assigns the result.
        return view != null ? (T) view.findViewById(id) : null;
    }

    /**
     * 设置Fragment的View
     */
    public void setRootView(View view) {
        this.view = view;
    }

}
