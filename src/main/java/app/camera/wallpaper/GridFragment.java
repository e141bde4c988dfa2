/*
 * Shows a two-column grid of wallpaper items above five clickable rows, each of which passes the
 * hosting activity to one action on the shared WallpaperRepository instance. The base class gets
 * the view binding from inflateBinding and then passes it to onBindingCreated. That method stores
 * the binding, wires the row listeners, sets up the RecyclerView and attaches a WallpaperAdapter
 * whose item click opens the item's path through WallpaperUtils. Each onResume asks PageLoader to
 * load pages, and the loader's callback redraws the whole adapter. The adapter field links setup
 * to that callback, which skips the refresh while the field is still null.
 */
package app.camera.wallpaper;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import syleVel.WallpaperUtils;

import app.pages.PageLoader;
import app.pages.WallpaperAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import model.ImportTask;

import ui.base.BindingFragment;
import ui.base.common.widget.decoration.GridSpacingItemDecoration;

import app.camera.binding.MineFragmentBinding;
import app.data.wallpaper.WallpaperRepository;
import app.ui.component.sys.core.DensityUtils;

public final class GridFragment extends BindingFragment<MineFragmentBinding> {

   /**
    * Assigned in onBindingCreated and read by the onResume callback through getAdapter, so it can
    * be null before setup runs.
    */
   public WallpaperAdapter adapter;

    public static final Companion Companion = new Companion(null);
    /**
     * Holds the binding passed to onBindingCreated; setup reads rlvWorks through it with null
     * guards.
     */
    public MineFragmentBinding viewBinding;
    /**
     * Bound to the llPrivacy row. Like the other click handlers, it receives the fragment
     * explicitly and does nothing when no activity is attached, because each repository action
     * needs an Activity.
     */
    public static final void onFirstButtonClick(GridFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        if (activity != null) {
            WallpaperRepository.Companion.INSTANCE.get().open(activity);
        }
    }

    // static access to the adapter for the refresh callback
    public static final WallpaperAdapter getAdapter(GridFragment gridFragment) {
        return gridFragment.adapter;
    }

    /**
     * Bound to the llAboutUs row and forwards to share.
     */
    public static final void onSecondButtonClick(GridFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        if (activity != null) {
            WallpaperRepository.Companion.INSTANCE.get().share(activity);
        }
    }

    /**
     * Bound to the llFeedBack row and forwards to rate.
     */
    public static final void onThirdButtonClick(GridFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        if (activity != null) {
            WallpaperRepository.Companion.INSTANCE.get().rate(activity);
        }
    }

    /**
     * Bound to the llPerson row and forwards to about.
     */
    public static final void onFourthButtonClick(GridFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        if (activity != null) {
            WallpaperRepository.Companion.INSTANCE.get().about(activity);
        }
    }

    /**
     * Bound to the llShare row and forwards to feedback.
     */
    public static final void onFifthButtonClick(GridFragment this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        FragmentActivity activity = this$0.getActivity();
        if (activity != null) {
            WallpaperRepository.Companion.INSTANCE.get().feedback(activity);
        }
    }
    
    @Override
    public void onResume() {
        try {
            FragmentActivity activity = getActivity();
            if (activity != null) {
                // The loader may call back after onResume returns, so the callback reads the
                // adapter field at that moment instead of capturing a value now.
                PageLoader.INSTANCE.loadPages(activity, new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        // refreshes the list when the loader calls back
                        RecyclerView.Adapter adapter = getAdapter(GridFragment.this);
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        return Unit.INSTANCE;
                    }
                });
            }
        } catch (Exception e) {
        }
        // Runs after the load request and also when that request throws, because the catch above
        // swallows any Exception.
        super.onResume();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * PageAdapter calls this factory for every page except position 0.
         */
        public final GridFragment create() {
            return new GridFragment();
        }

        /**
         * Delegates to the no-argument constructor; the static Companion field is built through
         * this path with a null marker.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    @Override
    public MineFragmentBinding inflateBinding(LayoutInflater inflater, ViewGroup parent) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        MineFragmentBinding inflate = MineFragmentBinding.inflate(inflater);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(inflater)");
        return inflate;
    }

    @Override
    public void onBindingCreated(MineFragmentBinding binding, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.viewBinding = binding;

        binding.llAboutUs.setOnClickListener(v -> onSecondButtonClick(this, v));

        binding.llFeedBack.setOnClickListener(v -> onThirdButtonClick(this, v));

        binding.llPrivacy.setOnClickListener(v -> onFirstButtonClick(this, v));

        binding.llPerson.setOnClickListener(v -> onFourthButtonClick(this, v));

        binding.llShare.setOnClickListener(v -> onFifthButtonClick(this, v));

        FragmentActivity activity = getActivity();
        if (activity != null) {
            RecyclerView recyclerView = viewBinding != null ? viewBinding.rlvWorks : null;
            if (recyclerView != null) {
                // Two spans per row, which matches the column count of 2 passed to the spacing
                // decoration below, so the gaps line up with the columns.
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
            }
        }

        RecyclerView recyclerView = viewBinding != null ? viewBinding.rlvWorks : null;
        if (recyclerView != null) {
            // Spacing values are converted from 10dp and 12dp to pixels at call time, so they
            // scale with screen density.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(
                    2,
                    DensityUtils.dpToPx(10f),
                    DensityUtils.dpToPx(12f),
                    true));
        }

        // создаём адаптер
        adapter = new WallpaperAdapter(new Function1<ImportTask, Unit>() {
            @Override
            public Unit invoke(ImportTask it) {
                Intrinsics.checkNotNullParameter(it, "it");
                FragmentActivity act = getActivity();
                if (act != null) {
                    WallpaperUtils.Companion companion = WallpaperUtils.Companion;
                    String path = it.getPath();
                    // A missing path becomes an empty string, so open always receives a non-null
                    // String.
                    if (path == null) path = "";
                    companion.open(act, path);
                }
                return Unit.INSTANCE;
            }
        });

        RecyclerView rv = viewBinding != null ? viewBinding.rlvWorks : null;
        // The adapter is attached last, after the layout manager and decoration are already in
        // place.
        if (rv != null) rv.setAdapter(adapter);
    }

}
