package app.core.feature.inspiration.fragment;

import androidx.fragment.app.Fragment;

import app.vip.purchase.ResultFragment;

/** The other purchase page: the goods in a vertical list under a result picture. */
public final class AltInspirationFragment extends InspirationFragment {
    @Override
    protected Fragment createGoodsPage() {
        return new ResultFragment();
    }
}
