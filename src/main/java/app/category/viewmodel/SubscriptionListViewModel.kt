/*
 * Loads a paged list of wallpaper groups for the topic id held by SubscribeTopicConfig and tracks
 * which group ids the user has subscribed to. Subscribed ids are read from KeyValueStore as JSON
 * when the view model is built and written back after every toggle, which also posts a
 * WallpaperChangeEvent. fetchItems appends pages of up to 99 groups to items and publishes either
 * the list or an error entity, while reload restarts paging from offset zero. showPlaceholders
 * publishes a separate dummy list.
 */
package app.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.R
import app.data.local.prefs.KeyValueStore
import app.core.Facing.Facing.GsonProvider
import app.ai.config.SubscribeTopicConfig
import app.http.core.ApiException
import app.emoji.picture.ErrorEntity
import app.home.model.WallpaperChangeEvent
import app.ai.model.WallpaperGroup
import app.ai.model.WallpaperItem
import app.cynodex.service.TagRepository
import syleVel.TopicsActivity2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class SubscriptionListViewModel : ViewModel() {
    var loading: Boolean = false
        private set

    var categoryId: Int? = null
        set

    val itemsLiveData = MutableLiveData<List<WallpaperGroup?>?>()
    val messageLiveData = MutableLiveData<ErrorEntity>()

    private val items: MutableList<WallpaperGroup?> = mutableListOf()
    private val pageList: MutableList<WallpaperGroup?> = mutableListOf()
    var hasMore: Boolean = true

    private var fetchJob: Job? = null
    /**
     * Bumped by reload so that a job started before the reload cannot clear loading for the fetch
     * that replaced it.
     */
    private var fetchGeneration: Int = 0

    private var subscribedIds: MutableSet<String> = LinkedHashSet<String>()

    init {
        loadSubscribedIds()
    }

    /**
     * Ids are kept as strings, so the Long is compared through toString; removing the last id also
     * calls clearSubscriptionFlag.
     */
    fun toggleSubscription(id: Long) {
        //订阅功能增加给isSubscribe如果已经订阅则取消订阅
        if (!isSubscribed(id)) {
            subscribedIds.add(id.toString())
            TopicsActivity2.helper.restoreSelections()
        } else {
            if (subscribedIds.contains(id.toString())) {
                subscribedIds.remove(id.toString())
                if (subscribedIds.size == 0) {
                    TopicsActivity2.helper.clearSubscriptionFlag()
                }
            }
        }
        // Runs on both branches, so every toggle persists the whole set and notifies listeners.
        saveSubscribedIds()
        EventBus.getDefault().post(WallpaperChangeEvent(null, true, false))
    }

    /**
     * Placeholders are built only while pageList is empty, so repeated calls post the same two
     * groups; both entries are one WallpaperGroup object whose four items are one shared
     * WallpaperItem.
     */
    fun showPlaceholders() {
        if (pageList.size == 0) {
            val item = WallpaperGroup()
            val wallpaperItem = WallpaperItem("", false);
            wallpaperItem.title = "..."
            val items = ArrayList<WallpaperItem>().apply {
                add(wallpaperItem)
                add(wallpaperItem)
                add(wallpaperItem)
                add(wallpaperItem)
            }
            item.items = items
            //placeholder 2个item
            pageList.add(item)
            pageList.add(item)
        }
        itemsLiveData.postValue(pageList)
    }

    fun isSubscribed(id: Long?): Boolean {
        return subscribedIds.contains(id?.toString())
    }

    fun loadSubscribedIds() {
        val json = KeyValueStore.getInstance().getString("subscribeKey")
        if (json.isNullOrEmpty()) {
            subscribedIds.clear()
            return
        }
        // Replaces the set object itself rather than refilling it, so the set is whatever
        // collection Gson builds for the stored JSON.
        subscribedIds = GsonProvider.getGson().fromJson(json, MutableSet::class.java) as MutableSet<String> // 用gson解析json字符串

    }

    private fun saveSubscribedIds() {
        val json = GsonProvider.getGson().toJson(subscribedIds)
        KeyValueStore.getInstance().putString("subscribeKey", json)
    }

    /**
     * Cancels the running fetch, then resets loading, hasMore and items so the guard in fetchItems
     * passes and the next page starts at offset zero; pageList is left unchanged.
     */
    fun reload(withLoading: Boolean): Unit {
        fetchJob?.cancel()
        fetchGeneration++
        loading = false
        hasMore = true
        items.clear()
        fetchItems(withLoading)
    }

    fun fetchItems(cache: Boolean = false) {
        categoryId = SubscribeTopicConfig.getInstance().value?.itemId
        // Throws whenever the config has no value, before the loading guard is checked.
        if (categoryId == null) throw NullPointerException("CategoryId is not init")
        if (loading || !hasMore) return
        this.loading = true
        // Captured so the finally block can tell whether a reload happened while this job ran.
        val generation = fetchGeneration
        fetchJob = viewModelScope.launch {
            categoryId?.let {
                try {
                    // Offset is the count already loaded; after one full page it is 99.
                    val offset = items.size
                    val pagination = withContext(Dispatchers.IO) { TagRepository.shared.fetchWallpapers(it, offset, 99, cache) }
                    val newList = pagination?.data ?: ArrayList()
                    items.addAll(newList)

                    // A full page of 99 is taken to mean more may follow; a page of 40 sets
                    // hasMore to false and ends paging.
                    if (newList.size == 99) {
                        hasMore = true
                        itemsLiveData.postValue(items)
                    } else {
                        hasMore = false
                        if (items.isEmpty()) {
                            messageLiveData.postValue(ErrorEntity(R.drawable.logo_empty, R.string.empty_content, null))
                        } else {
                            itemsLiveData.postValue(items)
                        }
                    }
                } catch (e: ApiException) {
                    e.printStackTrace()
                    // hasMore stays true so a later call can retry; the error entity is shown only
                    // when nothing has loaded yet.
                    hasMore = true
                    if (items.isEmpty()) {
                        val entity = ErrorEntity()
                        // -992 is the no-network error code
                        if (-992 == e.code) {
                            entity.resIcon = R.drawable.logo_no_network
                            entity.resMessage = R.string.no_network
                        } else {
                            entity.resIcon = R.drawable.logo_empty
                            entity.resMessage = R.string.error_occurred_message
                        }
                        messageLiveData.postValue(entity)

                    } else {
                        itemsLiveData.postValue(items)
                    }
                } finally {
                    // A job superseded by reload leaves loading to the newer fetch.
                    if (generation == fetchGeneration) this@SubscriptionListViewModel.loading = false
                }
            }
        }
    }
}
