/*
 * Fragment whose view is a bare FrameLayout with a fixed id. Into that layout it places a
 * HorizontalListFragment as a child, passing on its own arguments. The host can set a close
 * action, a callback object and a starting tab, and the latter two are read back through getters.
 * handleBack prefers the close action and otherwise finishes the hosting activity.
 */
package vip;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.vip.purchase.HorizontalListFragment;
import common.IntTriple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The buy page shown by VipBuyActivity: it holds the VIP goods list, and closes the page on back.
 */
public final class BuyDialogFragment extends Fragment {

    private Function0<Unit> pageCloseAction;
    private IntTriple callback;
    /**
     * 0 unless setInitialTab was called.
     */
    private int initialTab;

    public void setPageCloseAction(Function0<Unit> action) {
        this.pageCloseAction = action;
    }

    public void setCallback(IntTriple callback) {
        this.callback = callback;
    }

    public IntTriple getCallback() {
        return callback;
    }

    public void setInitialTab(int initialTab) {
        this.initialTab = initialTab;
    }

    public int getInitialTab() {
        return initialTab;
    }

    /** Back closes the page. */
    public void handleBack() {
        if (pageCloseAction != null) {
            pageCloseAction.invoke();
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout box = new FrameLayout(inflater.getContext());
        // The container needs an id: the child transaction targets it through view.getId(), and
        // the child fragment manager finds it by that id when restoring the child.
        box.setId(common.R.id.vip_buy_goods);
        return box;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the goods fragment itself, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            HorizontalListFragment goods = new HorizontalListFragment();
            goods.setArguments(getArguments());
            // commitAllowingStateLoss still commits after the state was saved; such a change is
            // lost if that saved state is later restored.
            getChildFragmentManager().beginTransaction().replace(view.getId(), goods).commitAllowingStateLoss();
        }
    }
}
