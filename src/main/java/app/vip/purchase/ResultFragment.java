package app.vip.purchase;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import syleVel.AutoPlayView;

import java.util.LinkedHashMap;
import java.util.Map;

import app.camera.wallpaper.ViewIds;
import app.camera.wallpaper.LookupHelper;
import app.main.sdk.text.Facing;

public final class ResultFragment extends VipBuyFragment {
    public Map<Integer, View> viewCache3 = new LinkedHashMap<>();

    @Override
    public String getBenefitsText() {
        return Facing.retryCount(R.string.all_applied);
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
    }

    @Override
    public void setupHeader() {
        if (getTitle() != null) {
            ImageView resultIv = (ImageView) findView2(ViewIds.ivDrawResult);
            if (resultIv != null) {
                Glide.with(resultIv).load(getTitle()).into(resultIv);
            }
        } else {
            AutoPlayView autoPlayView = (AutoPlayView) findView2(ViewIds.lottieView);
            if (autoPlayView != null) {
                autoPlayView.setImageAssetsFolder(LookupHelper.lookup(""));
                autoPlayView.setAnimation(LookupHelper.lookup(""));
                if (!autoPlayView.isAnimating()) {
                    autoPlayView.playAnimation();
                }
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
        viewCache3.clear();
    }

    // Looks up a view by id once and caches it for later calls.
    @Override
    public View findView2(int i) {
        Map<Integer, View> map = this.viewCache3;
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
