/*
 * Process-wide static state made of three Facing lists, a list of AppContext sync queues and one
 * AppContext slot. The static initializer creates the lists once, so the final fields are never
 * null. Getters hand out the live lists themselves, so a change made by one caller is seen by
 * every other user. Only the pending-list getter, addPending and clearPending lock on the
 * EntryStore class; every other member runs unlocked.
 */
package app.cache.store;

import java.util.ArrayList;
import java.util.List;

import app.cache.entry.AppContext;
import app.cache.entry.Facing;

/**
 * Static store of pending, queued and history entries, sync queues and the active slot
 */
public final class EntryStore {

    public static final ArrayList<Facing> pendingEntries;
    public static final ArrayList<Facing> queuedEntries;
    public static final ArrayList<Facing> historyEntries;
    public static final ArrayList<AppContext> syncQueues;
    public static AppContext activeSlot;

    static {
        pendingEntries          = new ArrayList<>();
        queuedEntries           = new ArrayList<>();
        historyEntries          = new ArrayList<>();
        syncQueues              = new ArrayList<>();
    }

    /**
     * Returns the shared list itself, so the class lock covers only this fetch and not the
     * caller's later use.
     */
    public synchronized static ArrayList<Facing> getPendingEntries() {
        return pendingEntries;
    }

    public synchronized static void addPending(Facing entry) {
        pendingEntries.add(entry);
    }

    /**
     * @see     #addPending(Facing)
     * @return  count of pending entries
     */
    public static int getPendingCount() {
        // Reads the size without the class lock that addPending and clearPending hold.
        return pendingEntries.size();
    }

    public static ArrayList<Facing> getHistory() {
        return historyEntries;
    }

    /**
     * A null argument leaves history untouched, while passing the list from getHistory() leaves it
     * empty, because clear runs before addAll.
     */
    public static void replaceHistory(ArrayList<Facing> history) {
        if (history != null) {
            clearHistory();
            historyEntries.addAll(history);
        }
    }

    /**
     * @return      name of the first pending entry, or an empty string if there is none
     */
    public static String getFirstPendingName() {
        return pendingEntries.size() > 0 ? pendingEntries.get(0).getName() : "";
    }

    public synchronized static void clearPending() {
        if (pendingEntries.size() > 0) {
            pendingEntries.clear();
        }
    }

    public static ArrayList<Facing> getQueued() {
        return queuedEntries;
    }

    public static void clearQueued() {
        if (queuedEntries.size() > 0) {
            queuedEntries.clear();
        }
    }

    /**
     * Clears first and then appends entries in their order, so the previous contents are dropped
     * even when entries is empty.
     */
    public static void replaceQueued(ArrayList<Facing> entries) {
        clearQueued();
        queuedEntries.addAll(entries);
    }

    public static void clearHistory() {
        if (historyEntries.size() > 0) {
            historyEntries.clear();
        }
    }

    public static void setActiveSlot(AppContext name) {
        activeSlot = name;
    }

    public static ArrayList<AppContext> getSyncQueues() {
        return syncQueues;
    }

    public static void replaceSyncQueues(List<AppContext> slotsWriteInProgress) {
        if (slotsWriteInProgress != null) {
            clearSyncQueues();
            syncQueues.addAll(slotsWriteInProgress);
        }
    }

    public static void clearSyncQueues() {
        if (syncQueues.size() > 0) {
            syncQueues.clear();
        }
    }

    public static AppContext getActiveSlot() {
        return activeSlot;
    }
}
