/*
 * Shows a vertically swiped pager of wallpaper items passed in as JSON strings, binds the selected
 * item to its page, and preloads that item plus the next one. onViewCreated reads the arguments
 * into items. setupPager then hands a copy of them to the adapter, jumps to the start index after
 * 50 ms and registers a page callback. Each page selection posts loadPage, which records the
 * position, cancels queued preloads, rebuilds the queue on the IO dispatcher and binds the page
 * holder. Pause and resume pass the resumed state to the current page, and a resume that follows a
 * pause rebuilds the queue from the last loaded position.
 */
package com.ai.aigc_avatars.ui;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import events.EventRegistry;

import pager.WallpaperPagerAdapter;
import pager.WallpaperPageHolder;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import json.JsonParser;

import common.StringCipher;
import common.WallpaperItem;

import kotlin.Unit;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;

import databinding.LiveWallpaperDetailsBinding;

import kotlin.jvm.functions.Function2;

import preload.PreloadController;
import preload.PreloadManager;
import preload.PreloadTask;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.collections.CollectionsKt;

public final class LiveWallpaperDetailsFragment extends Fragment {
    /**
     * Simple class name, set once in the constructor.
     */
    public final String TAG;

    /**
     * Set in onCreateView; every reader checks it for null and throws an uninitialized-property
     * exception instead of continuing.
     */
    public LiveWallpaperDetailsBinding binding;

    /**
     * Never assigned in this class; onDestroy closes it only when something has set it.
     */
    public Cursor cursor;
    /**
     * Filled by readArguments from the JSON argument list; setupPager copies it into visibleItems.
     */
    public ArrayList<WallpaperItem> items;
    /**
     * Main-thread scope cancelled in onDestroy; onResume launches its refresh here, while loadPage
     * launches in a separate MainScope.
     */
    public CoroutineScope scope;
    /**
     * The list given to the adapter, cleared and refilled from items on each setupPager call.
     */
    public final ArrayList<WallpaperItem> visibleItems;
    /**
     * Reused queue of at most two preload tasks, cleared at the start of every buildPages call.
     */
    public final ArrayList<PreloadTask> pages;
    /**
     * Scroll states recorded since the last idle state, cleared each time the pager goes idle.
     */
    public final List<Integer> scrollStateList;
    /**
     * Holder of the most recently loaded page, read by hasPendingPage.
     */
    public WallpaperPageHolder currentHolder;
    /**
     * Start index from the arguments; setupPager jumps to it 50 ms after attaching the adapter.
     */
    public int argPosition;
    /**
     * Index last passed to loadPage; onResume rebuilds the preload queue from it.
     */
    public int loadedPosition;
    /**
     * Set in onPause so that only a resume following a pause triggers a rebuild, not the first
     * resume.
     */
    public boolean resumePending;
    /**
     * Index from the latest onPageSelected call.
     */
    public int currentPosition;
    /**
     * Created once in setupPager and then reused; every user checks it for null because it is
     * unset until then.
     */
    public WallpaperPagerAdapter pagerAdapter;

    public LiveWallpaperDetailsFragment() {
        TAG = LiveWallpaperDetailsFragment.class.getSimpleName();
        scrollStateList = new ArrayList<>();
        items = new ArrayList<>();
        scope = CoroutineScopeKt.MainScope();
        visibleItems = new ArrayList<>();
        pages = new ArrayList<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registers with a new EventRegistry; onDestroy unregisters through another new instance.
        super.onCreate(savedInstanceState);
        (new EventRegistry()).register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LiveWallpaperDetailsBinding b = LiveWallpaperDetailsBinding.inflate(inflater);
        this.binding = b;
        // A null binding throws at once rather than returning a view.
        if (b == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringCipher.decode(new byte[]{}, new byte[]{}));
            b = null;
        }
        return b.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the adapter first, then closes the cursor, cancels preloads and the scope, and
        // finally unregisters from events.
        WallpaperPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.release();
        }

        Cursor cursor = this.cursor;
        if (cursor != null) {
            cursor.close();
        }

        PreloadManager.cancelAll();
        // Stops refresh coroutines launched from onResume; coroutines from loadPage run in their
        // own scope and are not reached by this.
        CoroutineScopeKt.cancel(this.scope, null);
        (new EventRegistry()).unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause so the current page receives isResumed() as reported at this
        // point of the lifecycle.
        this.updateCurrentPage();
        PreloadController.INSTANCE.pause();
        // Arms the rebuild that the next onResume performs.
        this.resumePending = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after super.onResume, so the current page gets the resumed state as reported here.
        this.updateCurrentPage();
        if (this.resumePending) {
            this.resumePending = false;
            // Rebuilds the page queue from the last loaded position.
            final class RefreshPagesBlock extends SuspendLambda
                    implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                public int label;

                public RefreshPagesBlock(Continuation<? super RefreshPagesBlock> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    // The block never suspends, so label stays 0; a second entry into
                    // invokeSuspend throws.
                    if (label != 0) {
                        throw new IllegalStateException(StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    ResultKt.throwOnFailure(result);
                    LiveWallpaperDetailsFragment fragment = LiveWallpaperDetailsFragment.this;
                    // loadedPosition is read when the coroutine runs on the IO thread, not when it
                    // is launched.
                    LiveWallpaperDetailsFragment.access$buildPages(fragment, fragment.getLoadedPosition());
                    return Unit.INSTANCE;
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new RefreshPagesBlock((Continuation) completion);
                }

                @Override
                public final Object invoke(CoroutineScope taskScope, Continuation<? super Unit> completion) {
                    // Each invoke builds a fresh block and runs it to completion in one step.
                    return ((RefreshPagesBlock) (Object) create(taskScope, completion)).invokeSuspend(Unit.INSTANCE);
                }
            }
            BuildersKt.launch(this.scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new RefreshPagesBlock(null));
        }

    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels queued preloads only; the scope and the adapter stay alive until onDestroy.
        PreloadManager.cancelAll();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments must run first because setupPager copies items into the adapter's list.
        this.readArguments();
        this.setupPager();
    }

    /**
     * Tells the holder at the pager's current index whether the fragment is resumed; does nothing
     * before the adapter exists or when no holder is returned.
     */
    public final void updateCurrentPage() {
        WallpaperPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            LiveWallpaperDetailsBinding binding = this.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException(StringCipher.decode(new byte[]{}, new byte[]{}));
                binding = null;
            }

            WallpaperPageHolder page = adapter.getPage(binding.viewPager.getCurrentItem());
            if (page != null) {
                page.setResumed(this.isFragmentResumed());
            }
        }

    }

    /**
     * Picks the title if it is non-empty, otherwise the fallback title, and returns "" when that
     * is null or empty too; e.g. title "" with fallback null gives "", and title "" with fallback
     * "Sky" gives "Sky".
     */
    public final String titleOf(WallpaperItem item) {
        boolean isEmpty;
        String value;
        checkResult: {
            String chosen;
            checkPrimary: {
                value = item.getTitle();
                CharSequence primaryText = value;
                if (primaryText != null) {
                    if (primaryText.length() != 0) {
                        isEmpty = false;
                        break checkPrimary;
                    }
                }

                isEmpty = true;
            }

            if (isEmpty) {
                chosen = item.getFallbackTitle();
            } else {
                chosen = value;
            }

            value = chosen;
            CharSequence resultText = value;
            if (resultText != null) {
                if (resultText.length() != 0) {
                    isEmpty = false;
                    break checkResult;
                }
            }

            isEmpty = true;
        }

        return isEmpty ? "" : value;
    }

    public final void setupPager() {
        // Keeps an existing adapter, so repeated calls reattach the same one.
        if (this.pagerAdapter == null) {
            this.pagerAdapter = new WallpaperPagerAdapter();
        }

        LiveWallpaperDetailsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringCipher.decode(new byte[]{}, new byte[]{}));
            binding = null;
        }

        binding.viewPager.setAdapter(this.pagerAdapter);
        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringCipher.decode(new byte[]{}, new byte[]{}));
            binding = null;
        }

        // Vertical orientation makes pages swipe up and down.
        binding.viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        // Clears and then copies, so visibleItems mirrors items at this moment; later changes to
        // items are not seen.
        this.visibleItems.clear();
        this.visibleItems.addAll(this.items);
        WallpaperPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            adapter.setItems(this.visibleItems);
        }

        binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringCipher.decode(new byte[]{}, new byte[]{}));
            binding = null;
        }

        // The 50 ms delay gives the pager time to take the new items before it jumps to
        // argPosition without animation.
        binding.viewPager.postDelayed(() -> setupPager$lambda$7(this), 50L);
        // Registered after the jump is scheduled; the jump itself then reaches onPageSelected and
        // loads that page.
        this.registerPageCallback();
    }

    public final void loadPage(int position) {
        WallpaperPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            Object item = adapter.getItem(position);
            // With no item at this index nothing changes, not even loadedPosition.
            if (item == null) {
                return;
            }

            Object node = item;
            this.loadedPosition = position;
            // Drops preloads for the previous position before queueing new ones.
            PreloadManager.cancelAll();
            final class LoadPageBlock extends SuspendLambda
                    implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
                public int label;

                public LoadPageBlock(Continuation<? super LoadPageBlock> completion) {
                    super(2, (Continuation) completion);
                }

                @Override
                public final Object invokeSuspend(Object result) {
                    IntrinsicsKt.getCOROUTINE_SUSPENDED();
                    if (label != 0) {
                        throw new IllegalStateException(StringCipher.decode(new byte[]{}, new byte[]{}));
                    }
                    ResultKt.throwOnFailure(result);
                    LiveWallpaperDetailsFragment.access$buildPages(LiveWallpaperDetailsFragment.this, position);
                    return Unit.INSTANCE;
                }

                @Override
                public final Continuation<Unit> create(Object value, Continuation<?> completion) {
                    return (Continuation<Unit>) (Continuation) new LoadPageBlock((Continuation) completion);
                }

                @Override
                public final Object invoke(CoroutineScope taskScope, Continuation<? super Unit> completion) {
                    return ((LoadPageBlock) (Object) create(taskScope, completion)).invokeSuspend(Unit.INSTANCE);
                }
            }
            // Launched in a fresh MainScope on the IO dispatcher, so it does not block the binding
            // below, which runs on the calling thread.
            BuildersKt.launch(CoroutineScopeKt.MainScope(), Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadPageBlock(null));
            // Only WallpaperItem entries are bound; other item types still get a rebuilt preload
            // queue.
            if (node instanceof WallpaperItem) {
                WallpaperPagerAdapter adapter2 = this.pagerAdapter;
                if (adapter2 != null) {
                    WallpaperPageHolder page = adapter2.getPage(position);
                    if (page != null) {
                        this.currentHolder = page;
                        page.setResumed(this.isFragmentResumed());
                        WallpaperPageHolder holder = this.currentHolder;
                        if (holder != null) {
                            // Binds the item's source and its resolved title, with 0 as the third
                            // argument.
                            holder.bind(((WallpaperItem)node).getSource(), this.titleOf((WallpaperItem)node), 0);
                        }
                    }
                }
            }

        }
    }

    /**
     * Reads the start index and a list of JSON strings, parsing each one into a WallpaperItem;
     * items are replaced only when the list is present.
     */
    public final void readArguments() {
        Bundle args = this.getArguments();
        if (args != null) {
            // Without the key, getInt returns 0, so the pager starts at the first page.
            this.argPosition = args.getInt(StringCipher.decode(new byte[]{}, new byte[]{}));
            ArrayList jsonItems = args.getStringArrayList(StringCipher.decode(new byte[]{}, new byte[]{}));
            if (jsonItems != null) {
                this.items.clear();
                Iterator iterator = jsonItems.iterator();

                while(iterator.hasNext()) {
                    String json = (String)iterator.next();
                    this.items.add(JsonParser.parse(json, WallpaperItem.class));
                }
            }

        }
    }

    /**
     * Queues the item at position with priority -1 and the next item with priority 3. With
     * position 3 and 5 items, i=3 adds the -1 task, i=4 adds the 3 task, and the size check stops
     * the loop. With position 5, getOrNull gives null, the loop ends, and an empty list is
     * enqueued.
     */
    public final void buildPages(int position) {
        WallpaperPagerAdapter adapter = this.pagerAdapter;
        if (adapter != null) {
            ArrayList<Object> list = adapter.getItems();
            if (list != null) {
                int count = list.size();
                this.pages.clear();
                // A position past the end skips the loop, but the cleared list is still enqueued,
                // so no preloads remain for it.
                if (position <= count) {
                    int i = position;

                    // Queues at most two pages, starting at the given position.
                    do {
                        if (this.pages.size() >= 2) {
                            break;
                        }

                        // getOrNull returns null at index count, which the do-while reaches on its
                        // last pass.
                        Object node2 = CollectionsKt.getOrNull(list, i);
                        if (node2 != null && node2 instanceof WallpaperItem) {
                            try {
                                // Errors while building a task are caught and dropped, so one bad
                                // item does not stop the other.
                                this.pages.add(new PreloadTask(this.titleOf((WallpaperItem)node2), i == position ? -1 : 3, false, 4, null));
                            } catch (Exception e) {
                            }
                        }
                    } while(i++ != count);
                }

                try {
                    // Enqueue failures are also caught, so this method does not throw.
                    PreloadManager.enqueue(this.pages);
                } catch (Exception e) {
                }

            }
        }
    }

    public static final LiveWallpaperDetailsBinding access$getBinding$p(LiveWallpaperDetailsFragment fragment) {
        return fragment.binding;
    }

    /**
     * Static forwarder that the page callback uses to reach loadPage.
     */
    public static final void access$loadPage(LiveWallpaperDetailsFragment fragment, int position) {
        fragment.loadPage(position);
    }

    /**
     * Runs from the delayed post in setupPager; the binding must still be set when the delay ends.
     */
    public static final void setupPager$lambda$7(LiveWallpaperDetailsFragment fragment) {
        LiveWallpaperDetailsBinding binding = fragment.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringCipher.decode(new byte[]{}, new byte[]{}));
            binding = null;
        }

        binding.viewPager.setCurrentItem(fragment.argPosition, false);
    }

    /**
     * Static forwarder that both coroutine blocks use to reach buildPages.
     */
    public static final void access$buildPages(LiveWallpaperDetailsFragment fragment, int position) {
        fragment.buildPages(position);
    }

    /**
     * Adds a new callback on each call; a pager that is set up twice gets two callbacks.
     */
    public final void registerPageCallback() {
        LiveWallpaperDetailsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException(StringCipher.decode(new byte[]{}, new byte[]{}));
            binding = null;
        }

        binding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Each state since the last idle is kept, so the list length counts the states in
                // one gesture.
                LiveWallpaperDetailsFragment.this.scrollStateList.add(state);
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    // Size 2 at idle means exactly one other state came first, such as a drag that
                    // ended without settling.
                    if (LiveWallpaperDetailsFragment.this.scrollStateList.size() == 2) {
                        LiveWallpaperDetailsFragment.this.getPageIndex();
                    }

                    LiveWallpaperDetailsFragment.this.scrollStateList.clear();
                }

            }

            @Override
            public void onPageSelected(int index) {
                super.onPageSelected(index);
                LiveWallpaperDetailsFragment.this.currentPosition = index;
                LiveWallpaperDetailsBinding binding = LiveWallpaperDetailsFragment.access$getBinding$p(LiveWallpaperDetailsFragment.this);
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException(StringCipher.decode(new byte[]{}, new byte[]{}));
                    binding = null;
                }

                // Posted, so the load happens after the current pager work, and loadIfAdded skips
                // it once the fragment is detached.
                binding.viewPager.post(() -> loadIfAdded(LiveWallpaperDetailsFragment.this, index));
            }

            public static final void loadIfAdded(LiveWallpaperDetailsFragment fragment, int index) {
                if (fragment.isAdded()) {
                    LiveWallpaperDetailsFragment.access$loadPage(fragment, index);
                }

            }
        });
    }

    /**
     * Wraps isResumed() for the holder and lifecycle callers above.
     */
    public final boolean isFragmentResumed() {
        return this.isResumed();
    }

    /**
     * False until some page has been loaded, because currentHolder is null until then.
     */
    public final boolean hasPendingPage() {
        WallpaperPageHolder holder = this.currentHolder;
        return holder != null && holder.hasPendingPage();
    }

    /**
     * Returns the live list itself, which the page callback keeps changing.
     */
    public final List<Integer> scrollStates() {
        return this.scrollStateList;
    }

    /**
     * Returns the last selected index, not the loaded one; see getLoadedPosition.
     */
    public final int getPageIndex() {
        return this.currentPosition;
    }

    /**
     * Changes the selected index only; the pager and the preload queue are not touched.
     */
    public final void setCurrentPosition(int position) {
        this.currentPosition = position;
    }

    /**
     * Read by the resume refresh when its coroutine runs.
     */
    public final int getLoadedPosition() {
        return this.loadedPosition;
    }

}
