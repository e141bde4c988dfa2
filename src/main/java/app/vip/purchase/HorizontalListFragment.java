package app.vip.purchase;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syleVel.AutoPlayView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.goods.view.list.GoodsAdapter;
import app.camera.wallpaper.ViewIds;
import app.camera.wallpaper.LookupHelper;
import app.media.store.cache.DensityConverter;
import app.main.sdk.text.Facing;

public final class HorizontalListFragment extends VipBuyFragment {
    public Map<Integer, View> viewCache4 = new LinkedHashMap<>();

    @Override
    public RecyclerView.ItemDecoration createItemDecoration() {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                int childAdapterPosition = recyclerView.getChildAdapterPosition(view);
                if (childAdapterPosition == 0) {
                    rect.left = DensityConverter.dpToPx(getContext(), 15.0f);
                    rect.right = DensityConverter.dpToPx(getContext(), 5.0f);
                } else {
                    GoodsAdapter adapter = getGoodsAdapter();
                    Integer num = null;
                    if (adapter != null) {
                        num = Integer.valueOf(adapter.getItemCount());
                    }
                    if (childAdapterPosition == num.intValue() - 1) {
                        rect.left = DensityConverter.dpToPx(getContext(), 5.0f);
                        rect.right = DensityConverter.dpToPx(getContext(), 15.0f);
                    } else {
                        rect.left = DensityConverter.dpToPx(getContext(), 7.5f);
                        rect.right = DensityConverter.dpToPx(getContext(), 7.5f);
                    }
                }
            }
        };
    }

    @Override
    public String getBenefitsText() {
        return Facing.isExpired(R.string.base_title_vip);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
    }

    @Override
    public void setupHeader() {
        AutoPlayView autoPlayView = (AutoPlayView) findView2(ViewIds.lottieView);
        if (autoPlayView != null) {
            autoPlayView.setImageAssetsFolder(LookupHelper.lookup(""));
            autoPlayView.setAnimation(LookupHelper.lookup(""));
            if (!autoPlayView.isAnimating()) {
                autoPlayView.playAnimation();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    @Override
    public void clearViewCache() {
        viewCache4.clear();
    }

    // Looks up a view by id once and caches it for later calls.
    @Override
    public View findView2(int i) {
        Map<Integer, View> map = this.viewCache4;
        View view = map.get(i);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(i);
                if (view != null) {
                    map.put(i, view);
                    return view;
                }
            }
            view = null;
        }
        return view;
    }
}
