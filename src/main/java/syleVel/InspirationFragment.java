/*
 * Shows a fixed six-column grid of twelve cells for picking emojis, backed by an activity-scoped
 * BadgeModel whose shared item list decides how many cells hold emojis. Emoji taps go to
 * BadgeModel.pickItem, and a tap on the selected placeholder asks it for a backup. The footer
 * loads twelve random items from CategoryViewModel into BadgeModel.setItems, while the model's
 * items and hint LiveData drive updateItems, which pads the list with placeholders, and
 * onHintChanged, which recolors and shakes the subtitle. onCreateView must inflate the binding and
 * run initViews before initData, because the observers set up there use both the binding and the
 * adapter.
 */
package syleVel;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.camera.binding.CameraResultBinding;
import app.history.ui.SelectableHolder;
import app.history.ui.ActionItem;
import app.ui.component.adapter.MultiTypeAdapter;
import app.emoji.picture.SelectablePicture;
import com.ai.viewmodel.BadgeModel;
import app.category.viewmodel.CategoryViewModel;
import com.app.viewmodel.EmojiShowEvent;
import com.vanniktech.emoji.Emoji;
import app.model.category.CategoryItem;

public final class InspirationFragment extends Fragment {

    public CameraResultBinding binding;
    public BadgeModel viewModel;
    public final MultiTypeAdapter adapter;
    /**
     * Twelve placeholder pictures with ids 0 to 11, rebuilt by initData. The last one is the only
     * selected one and is the cell that triggers a backup. The others pad out the grid.
     */
    public final ArrayList<SelectablePicture> items;

    public Map<Integer, View> viewCache = new LinkedHashMap<>();

    public InspirationFragment() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        // Emoji cells (BadgeModel hands each emoji on as a CategoryItem) forward clicks to
        // onItemViewClick and placeholder cells to onItemBackupsClick.
        adapter.register(CategoryItem.class, new ActionItem(new InspirationFragment$3(this)));
        adapter.register(SelectablePicture.class, new SelectableHolder(new InspirationFragment$2(this)));
        this.adapter = adapter;
        this.items = new ArrayList<>(12);
    }

    /**
     * Static bridge that InspirationFragment$3 uses to reach onItemViewClick.
     */
    public static final void access$onItemViewClick(InspirationFragment fragment, Emoji emoji) {
        fragment.onItemViewClick(emoji);
    }

    public static final void onTitleClick(InspirationFragment fragment, View view) {
        BadgeModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.onTitleClick();
        }
    }

    public static final void onHintChanged(InspirationFragment fragment, Boolean visible) {
        Context context = fragment.getContext();
        if (context != null) {
            // The subtitle takes one color once the shared list holds six or more items, and a
            // different color below that.
            fragment.binding.tvSubTitle.setTextColor(ContextCompat.getColor(context,
                    BadgeModel.sharedItems.getItems().size() >= 6 ? 2131099759 : 2131099812));
        }
        // 未选满 6 个时抖动提示
        if (visible && BadgeModel.sharedItems.getItems().size() < 6) {
            // Shakes the subtitle sideways by a quarter of its height. CycleInterpolator(2) makes
            // it swing to either side twice within the 500 ms.
            float offset = fragment.binding.tvSubTitle.getHeight() / 4.0F;
            TranslateAnimation animation = new TranslateAnimation(0.0F, offset, 0.0F, 0.0F);
            animation.setDuration(500L);
            animation.setInterpolator(new CycleInterpolator(2.0F));
            animation.start();
            fragment.binding.tvSubTitle.startAnimation(animation);
        }
    }

    /**
     * Static bridge that InspirationFragment$2 uses to reach onItemBackupsClick.
     */
    public static final void access$onItemBackupsClick(InspirationFragment fragment, SelectablePicture item) {
        fragment.onItemBackupsClick(item);
    }

    /**
     * Receives the random pick from loadBackups and hands it to BadgeModel. Without a model it
     * does nothing.
     */
    public static final void onRandomItemsLoaded(InspirationFragment fragment, List list) {
        BadgeModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.setItems(list);
        }
    }

    public static final void onItemsChanged(InspirationFragment fragment, List list) {
        fragment.updateItems(list);
    }

    public static final void onFooterClick(InspirationFragment fragment, View view) {
        fragment.loadBackups();
    }

    /**
     * 选择一个表情
     */
    public final void onItemViewClick(Emoji emoji) {
        BadgeModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.pickItem(emoji);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = CameraResultBinding.inflate(inflater);
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Scoping the model to the activity lets every fragment that asks the same provider
            // share one BadgeModel. A fresh, unshared model is the fallback when there is no
            // activity.
            viewModel = new ViewModelProvider(activity).get(BadgeModel.class);
        }
        if (viewModel == null) {
            viewModel = new BadgeModel();
        }
        // initViews attaches the adapter and listeners before initData fills the adapter and
        // starts observing.
        initViews();
        initData();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onStop.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onEventBusEmojiShow(EmojiShowEvent message) {
        BadgeModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.setHintVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Registration happens only here, so emoji-show events arrive only after the first onStop.
        // The check is needed because EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        // Both lists are cleared first so that a repeated call rebuilds the cells instead of
        // adding more.
        items.clear();
        adapter.getItems().clear();
        for (int i = 0; i < 12; i++) {
            items.add(new SelectablePicture(i, false, 2, null));
        }
        // Only placeholder 11 is selected, and onItemBackupsClick ignores taps on all the others.
        items.get(items.size() - 1).setSelected(true);

        if (BadgeModel.sharedItems.getItems().isEmpty()) {
            // With no shared items the grid gets placeholders 0 to 10 plus placeholder 0 again,
            // twelve cells in all. The selected placeholder is left out.
            adapter.getItems().addAll(items.subList(0, items.size() - 1));
            adapter.getItems().add(items.get(0));
        } else {
            BadgeModel viewModel = this.viewModel;
            if (viewModel != null) {
                // With shared items already present, the hint is switched on instead, which
                // recolors the subtitle.
                viewModel.setHintVisible(true);
            }
        }

        FragmentActivity activity;
        BadgeModel viewModel = this.viewModel;
        if (viewModel != null && (activity = getActivity()) != null) {
            // Observed with the view as owner, so a recreated view does not add a second observer.
            viewModel.getItemsLiveData().observe(getViewLifecycleOwner(), list -> onItemsChanged(this, list));
            viewModel.getHintLiveData().observe(getViewLifecycleOwner(), visible -> onHintChanged(this, visible));
        }
    }

    /**
     * 初始化布局
     */
    public final void initViews() {
        CameraResultBinding binding = this.binding;
        binding.rlvBrand.setAdapter(this.adapter);
        // Six columns turn twelve cells into two rows. Vertical scrolling is turned off so the
        // grid stays fixed.
        binding.rlvBrand.setLayoutManager(new GridLayoutManager(binding.rlvBrand.getContext(), 6) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止滚动
            }
        });
        // With no item animator, the whole-list swaps from updateItems redraw without change
        // animations.
        binding.rlvBrand.setItemAnimator(null);
        binding.tvBottom.setOnClickListener(view -> onFooterClick(this, view));
        binding.tvTitle.setOnClickListener(view -> onTitleClick(this, view));
        Context context = this.getContext();
        if (context != null) {
            binding.tvTitle.setTextColor(ContextCompat.getColorStateList(context, 2131099844));
        }
    }

    public final void onItemBackupsClick(SelectablePicture item) {
        // Taps on unselected placeholders are ignored, so only the selected cell can start a
        // backup.
        if (!item.isSelected()) return;
        BadgeModel viewModel = this.viewModel;
        if (viewModel != null) viewModel.performBackup();
    }

    /**
     * 加载数据
     */
    public final void loadBackups() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;

        CategoryViewModel viewModel = new ViewModelProvider(activity).get(CategoryViewModel.class);
        // The activity is the lifecycle owner here, so this observer is tied to the activity
        // rather than to this fragment's view.
        viewModel.getItemsLiveData().observe(activity, list -> onRandomItemsLoaded(this, list));
        viewModel.pickRandomItems(12);
    }

    /**
     * 更新数据
     */
    public final void updateItems(List<Emoji> list) {
        // Fills the passed list up to twelve cells, in place. For four emojis, i is 8, so
        // placeholders 0 to 6 are appended to make eleven. The twelfth cell is the selected
        // placeholder when the model hasMore, otherwise placeholder 0. With eleven emojis, only
        // that last cell is added. With twelve emojis and hasMore, a thirteenth cell is added.
        int i = 12 - list.size();
        if (i > 1) {
            List temp = items.subList(0, i - 1);
            list.addAll(temp);
        }
        BadgeModel viewModel = this.viewModel;
        if (viewModel != null && viewModel.hasMore()) {
            ((List) list).add(items.get(items.size() - 1));
        } else if (i > 0) {
            ((List) list).add(items.get(0));
        }
        adapter.updateItems(list);
        // The title, which calls BadgeModel.onTitleClick, is enabled only when the shared list has
        // items.
        binding.tvTitle.setEnabled(!BadgeModel.sharedItems.getItems().isEmpty());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is tied to the view, so it is emptied whenever the view is torn down.
        clearViewCache();
    }

    public void clearViewCache() {
        viewCache.clear();
    }
}
