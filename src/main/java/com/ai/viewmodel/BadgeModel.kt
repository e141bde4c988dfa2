package com.ai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.category.CategoryItem
import com.app.viewmodel.EmojiShowEvent
import com.vanniktech.emoji.Emoji
import org.greenrobot.eventbus.EventBus

/**
 * The emojis picked for an emoji picture (at most twelve), shared by the emoji picker, the pick
 * grid and the emoji create page. The picks live in the process, so every screen sees the same.
 */
class BadgeModel : ViewModel() {
    /** Set by the create page's create: the pick grid's hint shows (and shakes while fewer than six are picked). */
    var loaded: Boolean
        get() = hintData.value == true
        set(value) = setHintVisible(value)

    /**
     * Holds copies only. The list itself lives in the companion and is shared by every BadgeModel
     * in the process.
     */
    private val itemsData = MutableLiveData<MutableList<CategoryItem>>()
    private val hintData = MutableLiveData<Boolean>()

    /** Each value is a fresh copy of the picks, which the observer may change. */
    fun getItemsLiveData(): LiveData<MutableList<CategoryItem>> = itemsData

    fun getHintLiveData(): LiveData<Boolean> = hintData

    fun setHintVisible(visible: Boolean) {
        hintData.value = visible
    }

    /** Adds a tapped emoji to the picks, unless twelve are already picked. */
    fun pickItem(emoji: Emoji) {
        // The cap is checked before adding, so a tap on a full list neither adds nor publishes.
        if (items.size >= MAX_ITEMS) return
        // An Emoji that is already a CategoryItem is kept as is; any other one becomes a new item
        // built from its unicode.
        items.add(emoji as? CategoryItem ?: CategoryItem(emoji.unicode))
        publish()
    }

    /** Same as pickItem: the picker's name for it. */
    fun select(emoji: Emoji) = pickItem(emoji)

    /** Replaces the picks with the given emojis (a random set), keeping at most twelve. */
    fun setItems(list: List<*>?) {
        items.clear()
        // Elements that aren't Emoji are skipped, and everything past the twelfth is dropped.
        list?.forEach { e ->
            if (items.size < MAX_ITEMS && e is Emoji) {
                items.add(e as? CategoryItem ?: CategoryItem(e.unicode))
            }
        }
        publish()
    }

    /** The title clears the picks. */
    fun onTitleClick() {
        items.clear()
        publish()
    }

    /** The "add" cell asks the screen to show the emoji picker. */
    fun performBackup() {
        EventBus.getDefault().post(EmojiShowEvent())
    }

    /** Whether more emojis can still be picked. */
    fun hasMore(): Boolean = items.size < MAX_ITEMS

    private fun publish() {
        // setValue must be called on the main thread.
        itemsData.value = ArrayList(items)
    }

    /** The shared picks. */
    class Picks {
        /**
         * One list for all models, so clearing it on one screen clears it on all of them.
         */
        val items: MutableList<CategoryItem> = mutableListOf()
    }

    companion object {
        const val MAX_ITEMS = 12

        @JvmField
        val sharedItems = Picks()

        /** The picked emojis, in pick order. */
        val items: MutableList<CategoryItem> get() = sharedItems.items
    }
}
