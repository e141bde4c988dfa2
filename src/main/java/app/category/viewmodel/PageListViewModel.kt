/*
 * Loads wallpaper items page by page into a LiveData list. refresh() clears the collected items
 * and increments generation, so a response from a request started before the refresh is discarded
 * when it arrives. loadPage() fetches from an offset equal to the current item count and appends
 * the results to items. Each emission is a snapshot copy of items: a Placeholder2 row follows a
 * full page, and placeholder groups plus a StatusItem stand in for an empty list.
 */
package app.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ai.config.CreateSwitchConfig.SwitchItem
import app.http.core.ApiException
import app.cynodex.service.TagRepository
import app.emoji.picture.Placeholder2
import app.category.status.StatusItem
import app.ai.model.WallpaperGroup
import app.ai.model.WallpaperItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class PageListViewModel : ViewModel() {

    private val pageLiveData = MutableLiveData<List<Any>>()

    private val pageSize = 99

    val items: MutableList<Any> = ArrayList()

    var dataSource: SwitchItem? = null

    var isLoading = false

    /**
     * Each refresh increments this, and every request compares it with the value it captured at
     * launch.
     */
    @Volatile
    private var generation = 0

    fun getLiveData(): MutableLiveData<List<Any>> = pageLiveData

    fun refresh() {
        items.clear()
        // Clearing the flag lets the next loadPage run even if an older request is still running.
        generation++
        isLoading = false
        loadPage()
    }

    fun loadPage() {
        // Drops calls while a request is running; the flag is reset in finally for the current
        // request, so it clears on success and on failure.
        if (isLoading) return
        isLoading = true
        val gen = generation
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null dataSource or subId falls back to 0.
                val subId = dataSource?.resource?.subId?.toInt() ?: 0
                // The offset is the number of items already held: after one full page of 99, the
                // next call asks from offset 99.
                val data = TagRepository.shared.fetchWallpapers(subId, items.size, pageSize)
                if (gen != generation) return@launch
                val list = data?.items ?: arrayListOf()
                list.forEach { it.page = dataSource?.resource?.comparison ?: 0 }
                items.addAll(list)
                // Exactly 99 results counts as a full page, so the emitted list gets a trailing
                // Placeholder2 row.
                if (list.size == pageSize) {
                    setLastPage(true)
                    // Posting a copy keeps observers from seeing later changes to items.
                    pageLiveData.postValue(ArrayList(items).apply { add(Placeholder2()) })
                } else {
                    setLastPage(false)
                    if (items.size == 0) {
                        pageLiveData.postValue(
                            ArrayList(items).apply {
                                addAll(buildPlaceholders())
                                add(StatusItem(R.drawable.ic_disconnect, R.string.m_status_wait))
                            }
                        )
                    } else {
                        pageLiveData.postValue(ArrayList(items))
                    }
                }
            } catch (e: ApiException) {
                if (gen != generation) return@launch
                setLastPage(true)
                if (items.size == 0) {
                    val s = StatusItem()
                    // Error code -992 selects the limited icon and text, and any other
                    // ApiException shows the error status.
                    if (-992 == e.code) {
                        s.icon = R.drawable.ic_limited
                        s.text = R.string.m_status_original
                    } else {
                        s.icon = R.drawable.ic_disconnect
                        s.text = R.string.m_status_error
                    }
                    pageLiveData.postValue(
                        ArrayList(items).apply {
                            addAll(buildPlaceholders())
                            add(s)
                        }
                    )
                } else {
                    pageLiveData.postValue(ArrayList(items))
                }
            } finally {
                // A stale request leaves the flag alone, because refresh already reset it for the
                // newer request.
                if (gen == generation) isLoading = false
            }
        }
    }

    fun setLastPage(lastPage: Boolean) = Unit

    /**
     * Returns the same group object twice, each holding four references to one placeholder item;
     * its page is 0 when voice is 1, otherwise 1.
     */
    private fun buildPlaceholders(): List<Any> {
        val list = ArrayList<Any>()
        val group = WallpaperGroup().apply {
            val voice = dataSource?.voice
            val voiceOn = voice == 1
            page = if (voiceOn) 0 else 1
            val items = ArrayList<WallpaperItem>()
            val placeholder = WallpaperItem("", false).apply { title = "..." }
            items.add(placeholder)
            items.add(placeholder)
            items.add(placeholder)
            items.add(placeholder)
            this.items = items
        }
        list.add(group)
        list.add(group)
        return list
    }
}
