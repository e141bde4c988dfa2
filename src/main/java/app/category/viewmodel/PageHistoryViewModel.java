/*
 * Keeps a history of category pages in a static list shared by every instance, trimmed to twelve
 * when pages are added, with a snapshot stack that lets removals be undone. Each mutation ends in
 * notifyChanged, which posts a copy of the list to LiveData and, unless told otherwise, a
 * BackgroundExecutor event on the default EventBus. Adding, appending or clearing discards the
 * undo stack.
 */
package app.category.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import app.model.category.CategoryItem;
import org.greenrobot.eventbus.EventBus;

public final class PageHistoryViewModel extends ViewModel {

    public final MutableLiveData<List<CategoryItem>> pagesLiveData = new MutableLiveData();
    public final MutableLiveData<Boolean> loading = new MutableLiveData();

    public final void addPage(CategoryItem page) {
        List pages = PageHistoryViewModel.pages;

        // A full list drops its oldest page first, so twelve plus one stays at twelve; clearing
        // the undo stack means undo never restores a snapshot taken before this add.
        if (pages.size() >= 12) {
            pages.remove(0);
        }

        pages.add(page);
        undoStack.clear();
        notifyChanged(false);
    }

    public final boolean canUndo() {
        return undoStack.size() > 0;
    }

    /**
     * Precondition: canUndo is true, since an empty stack throws. Pops the newest snapshot and
     * replaces the list with it: remove A then B, and one undo brings back B, a second brings back
     * A too.
     */
    public final void undo() {
        if (undoStack.size() == 0) {
            throw new NullPointerException("无法回退数据，数据备份为空");
        } else {
            List undoStackPages = undoStack;
            Object removed = undoStackPages.remove(undoStackPages.size() - 1);
            pages.clear();
            pages.addAll((ArrayList<CategoryItem>) removed);
            notifyChanged(false);
        }
    }

    public final void clearAll() {
        undoStack.clear();
        pages.clear();
        notifyChanged(false);
    }

    public final void notifyChanged(boolean fromWaveEffect) {
        setLoading(false);
        // A copy is posted so observers never hold the static list that later mutations change;
        // fromWaveEffect true skips only the event post.
        getPagesLiveData().postValue(new ArrayList<>(pages));

        if (!fromWaveEffect) {
            EventBus.getDefault().post(new BackgroundExecutor());
        }
    }

    public final MutableLiveData<List<CategoryItem>> getPagesLiveData() {
        return this.pagesLiveData;
    }

    public final void setLoading(boolean isLoading) {
        this.loading.postValue(isLoading);
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final void appendPages(List<? extends CategoryItem> newPages) {
        List mutablePages = new ArrayList<>(pages);
        pages.clear();
        mutablePages.addAll(newPages);

        // Only the last 12 pages are kept
        if (mutablePages.size() >= 12) {
            // With 10 stored and 5 new, the combined 15 keep indices 3 to 14, dropping the three
            // oldest.
            int fromIndex = mutablePages.size() - 12;
            int toIndex = mutablePages.size();
            List sublist = mutablePages.subList(fromIndex, toIndex);
            pages.addAll(sublist);
        } else {
            pages.addAll(mutablePages);
        }

        undoStack.clear();
        notifyChanged(false);
    }

    public final void removePage(CategoryItem page) {
        // The snapshot is a copy taken before removal, which undo needs to restore the prior list;
        // removing a page not in the list still pushes one.
        undoStack.add(new ArrayList<>(pages));
        pages.remove(page);
        notifyChanged(false);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns the live static list itself, so changes made through it skip notifyChanged and
         * the twelve-page trim.
         */
        public final List<CategoryItem> getPages() {
            return pages;
        }
    }

    /**
     * Static, so the history and snapshots are shared by every PageHistoryViewModel instance and
     * outlive any one of them.
     */
    public static final List<CategoryItem> pages = new ArrayList();
    public static final List<ArrayList<CategoryItem>> undoStack = new ArrayList();

    public static final Companion Companion = new Companion();
}
