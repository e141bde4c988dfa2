package app.core.feature.inspiration.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The VIP purchase page shown by the purchase screen (InspirationShareActivity): it holds what the
 * screen was opened with and hosts the goods page of its kind as a child. The goods page closes
 * the screen itself once a purchase succeeds.
 */
public abstract class InspirationFragment extends Fragment {
    /**
     * The goods page is found again by this id after recreation.
     */
    private static final int CONTAINER_ID = app.R.id.my_page_fragment_container;

    /**
     * These are plain fields, not arguments, so they are lost on recreation unless the host sets
     * them again.
     */
    private String optionText;
    private boolean altMode;
    private boolean optionFlag;
    private boolean doneFlag;
    private String inspirationId;
    private String inspirationSource;
    private Function1<String, Unit> onShareListener;
    private Function0<Unit> onDoneListener;

    /** The goods page this purchase page shows. */
    protected abstract Fragment createGoodsPage();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole view is this one container, and the goods page fills it.
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setId(CONTAINER_ID);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // After recreation the child manager has already restored the goods page, so one is added
        // only when none is there.
        if (getChildFragmentManager().findFragmentById(CONTAINER_ID) == null) {
            // The commit goes through even after state was saved, but the added page is then not
            // part of that saved state.
            getChildFragmentManager().beginTransaction()
                    .replace(CONTAINER_ID, createGoodsPage())
                    .commitAllowingStateLoss();
        }
    }

    /** Back pressed on the screen: leaves the purchase page without buying. */
    public void onBack() {
        // Once detached, getActivity gives null and back does nothing.
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /** Reports that the user shared (the title shared) instead of buying. */
    public final void notifyShared(String title) {
        // With no listener set, the share is not reported.
        if (onShareListener != null) {
            onShareListener.invoke(title);
        }
    }

    /** Reports that the page's job is done (e.g. the purchase went through). */
    public final void notifyDone() {
        // With no listener set, done is not reported.
        if (onDoneListener != null) {
            onDoneListener.invoke();
        }
    }

    public final void setOptionText(String optionText) {
        this.optionText = optionText;
    }

    public final String getOptionText() {
        return optionText;
    }

    public final void setAltMode(boolean altMode) {
        this.altMode = altMode;
    }

    public final boolean getAltMode() {
        return altMode;
    }

    public final void setOptionFlag(boolean optionFlag) {
        this.optionFlag = optionFlag;
    }

    public final boolean getOptionFlag() {
        return optionFlag;
    }

    public final void setDoneFlag(boolean doneFlag) {
        this.doneFlag = doneFlag;
    }

    public final boolean getDoneFlag() {
        return doneFlag;
    }

    public final void setInspirationId(String inspirationId) {
        this.inspirationId = inspirationId;
    }

    public final String getInspirationId() {
        return inspirationId;
    }

    public final void setInspirationSource(String inspirationSource) {
        this.inspirationSource = inspirationSource;
    }

    public final String getInspirationSource() {
        return inspirationSource;
    }

    public final void setOnShareListener(Function1<String, Unit> listener) {
        this.onShareListener = listener;
    }

    public final void setOnDoneListener(Function0<Unit> listener) {
        this.onDoneListener = listener;
    }
}
