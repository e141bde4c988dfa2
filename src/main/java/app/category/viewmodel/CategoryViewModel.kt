/*
 * Builds emoji category pages and tabs on a background thread from the repository's buckets, which
 * are paired by index with the emoji_categories string array, then publishes the pages through
 * groupsLiveData. The load fills allItems, which filterItems and pickRandomItems then read, so
 * both see an empty list until loadCategories has finished. Later calls reuse the cached groups
 * instead of rebuilding them.
 */
package app.category.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.emoji.picture.EmojiCategoryBean
import app.emoji.picture.EmojiViewPager2Bean
import app.install.dialog.CategoryRepositoryProvider
import app.model.category.CategoryItem
import app.model.category.CategoryRepository
import app.text.emoji.EmojiSegmenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Random

class CategoryViewModel : ViewModel() {

    val tabs = mutableListOf<EmojiCategoryBean>()
    val groupsLiveData = MutableLiveData<List<EmojiViewPager2Bean>>()
    val itemsLiveData = MutableLiveData<List<CategoryItem>>()
    private val allItems = mutableListOf<CategoryItem>()
    private val groups = mutableListOf<EmojiViewPager2Bean>()
    private val repository = CategoryRepositoryProvider.repository
    private var loadJob: Job? = null


    fun loadCategories(context: Context) {
        // Returns early while a load is still running, so two coroutines never fill the lists at
        // the same time.
        if (loadJob?.isActive == true) return
        if (groups.size == 0) {
            loadJob = viewModelScope.launch(Dispatchers.IO) {
                allItems.clear()
                groups.clear()
                val k = repository.buckets
                val n = context.resources.getStringArray(R.array.emoji_categories).toList()
                // Names are matched to buckets by position, so differing counts abort the load.
                if (k.size != n.size){
                    throw IllegalArgumentException("两种分类未对应")
                }
                // Each tab records the range of group indices it covers
                var i = 0;
                for (j in k.indices) {
                    val data = k[j].items
                    allItems.addAll(data)
                    groups.add(EmojiViewPager2Bean(data))
                    // Tab j covers group indices i through groups.size - 1. With one group per
                    // bucket, the third bucket gives a tab whose range runs from 2 to 2.
                    tabs.add(EmojiCategoryBean(false, n[j], i, groups.size - 1))
                    i = groups.size
                }
                groupsLiveData.postValue(groups)
            }
        } else {
            groupsLiveData.postValue(groups)
        }
    }

    fun filterItems(emoji: String): List<CategoryItem> {
        val filtered = mutableListOf<CategoryItem>()
        // Each segment is one emoji span of the input. An item matches when its codePoints occur
        // inside that span, so an item is added once for each segment it matches.
        val spannables = EmojiSegmenter.segment(emoji)
        spannables.forEach { span ->
            val sequence = emoji.subSequence(span.startIndex, span.startIndex + span.length)
            for (i in allItems.indices) {
                val item = allItems[i]
                if (sequence.contains(item.codePoints)) {
                    filtered.add(item)
                }
            }
        }
        return filtered
    }

    fun pickRandomItems(count: Int) {
        viewModelScope.launch(Dispatchers.IO) {
            val items = allItems.toMutableList()
            val list = mutableListOf<CategoryItem>()
            val random = Random()
            // When count reaches the pool size, the whole list is posted in its original order.
            if (count >= items.size) {
                itemsLiveData.postValue(items)
                return@launch
            }
            // Draw distinct items by removing each pick from the pool
            while (list.size < count) {
                // For example, drawing 2 from 5 items picks from a pool of 5, then from the 4 that
                // remain.
                list.add(items.removeAt(random.nextInt(items.size)))
            }
            itemsLiveData.postValue(list)
        }
    }

}
