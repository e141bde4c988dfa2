package app.core.feature.inspiration.fragment;

import androidx.fragment.app.Fragment;

import app.vip.purchase.HorizontalListFragment;

/** The usual purchase page: the goods in a horizontal list. */
public final class DefaultInspirationFragment extends InspirationFragment {
    @Override
    protected Fragment createGoodsPage() {
        return new HorizontalListFragment();
    }
}
