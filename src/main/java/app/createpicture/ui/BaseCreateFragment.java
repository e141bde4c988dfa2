/*
 * Base for the create-screen fragments: it takes a CreateViewModel scoped to the host activity, so
 * every such fragment in that activity shares one instance. Its post methods push progress,
 * enabled, error and message values into that model's LiveData. Subclasses build their views in
 * initViews, may override the empty hooks, and keep views in a map that is emptied when the view
 * is destroyed.
 */
package app.createpicture.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import java.util.LinkedHashMap;
import java.util.Map;

import app.category.viewmodel.CreateViewModel;
import app.loadmore.footer.BaseFragment;

public abstract class BaseCreateFragment extends BaseFragment {
    /**
     * Keeps insertion order; it is cleared in onDestroyView so no destroyed views stay referenced.
     */
    public Map<Integer, View> views = new LinkedHashMap<>();
    /**
     * Stays null if no activity is attached at onCreate, and every post method then does nothing.
     */
    public CreateViewModel viewModel;
    /**
     * Starts true and follows only hide and show transactions through onHiddenChanged, not the
     * lifecycle.
     */
    public boolean visible = true;

    public abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getActivity() != null) {
            viewModel = new ViewModelProvider(getActivity()).get(CreateViewModel.class);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = !hidden;
    }

    public void onReady() {}

    /**
     * postValue may be called off the main thread; if several posts land before the main thread
     * runs, observers see only the last value.
     */
    public final void postProgress(boolean progress) {
        CreateViewModel createViewModel = viewModel;
        if (createViewModel != null) {
            MutableLiveData<Boolean> progressData = createViewModel.getVisible();
            if (progressData != null) {
                progressData.postValue(progress);
            }
        }
    }

    public final void postEnabled(boolean enabled) {
        CreateViewModel createViewModel = viewModel;
        if (createViewModel != null) {
            MutableLiveData<Boolean> enabledData = createViewModel.getEnabled();
            if (enabledData != null) {
                enabledData.postValue(enabled);
            }
        }
    }

    public final void setErrorVisible(boolean ready) {
        CreateViewModel createViewModel = viewModel;
        if (createViewModel != null) {
            createViewModel.getEnabledState().postValue(ready);
        }
    }

    public void onRangeChanged(int range, int x) {}

    public void onMessage(String message) {}

    public final void postMessage(String message) {
        CreateViewModel createViewModel = viewModel;
        if (createViewModel != null) {
            MutableLiveData<String> messageing = createViewModel.getMessage();
            if (messageing != null) {
                messageing.postValue(message);
            }
        }
    }

    public final boolean isFragmentVisible() {
        return visible;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViews();
    }

    public void clearViews() {
        views.clear();
    }
}
