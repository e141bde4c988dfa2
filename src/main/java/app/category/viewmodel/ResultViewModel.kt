package app.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import vip.sdk.account.VipManager
import app.ai.config.AiCreateConfig
import app.ai.config.CoupletsInfo
import app.ai.model.StyleParams
import app.ai.model.TextTriple
import app.ai.model.WallpaperItem
import app.http.core.ApiException
import app.cynodex.service.CynoDexApi
import app.cynodex.service.CynoDexApi.AiResultBean
import app.core.stats.report.EventTracker.Facing as EventLogger
import app.category.util.timing.Timeouts
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.Collections

/**
 * Runs one AI generation request. submitRequest or startPolling stores a request id in text.
 * pollKeywords then calls runRequest until text is cleared. runRequest posts either the first
 * result item or an ApiException.
 */
class ResultViewModel : ViewModel() {
    /**
     * Holds the id of the pending request. Null means nothing is pending, and the poll loop
     * returns at its next check.
     */
    var text: String? = null
    /**
     * True while runRequest is fetching, so the poll loop skips starting a second fetch. The
     * finally block always resets it to false.
     */
    var isRunning: Boolean = false
    /**
     * Its first, second and third values are read only as the scene, style pack id and style pack
     * name in every CreateResult event. When it is null, nulls are sent.
     */
    var lastError: TextTriple? = null
    var timeoutMs: Long = Timeouts.defaultTimeout()
    val itemsLiveData = MutableLiveData<ArrayList<CharSequence>>()
    val resultLiveData = MutableLiveData<AiResultBean>()
    val errorLiveData = MutableLiveData<ApiException>()

    override fun onCleared() {
        super.onCleared()
        text = null
    }

    /**
     * Waits 500 ms, then shuffles the shared creatingTips list in place and posts it. The LiveData
     * is returned at once, before the value arrives.
     */
    fun loadShuffledItems(): MutableLiveData<ArrayList<CharSequence>> {
        viewModelScope.launch {
            delay(500)
            val texts: ArrayList<CharSequence> = AiCreateConfig.instance.creatingTips
            Collections.shuffle(texts)
            itemsLiveData.postValue(texts)
        }
        return itemsLiveData
    }

    fun submitRequest(
        param: StyleParams, keywords: String?, paintItem: WallpaperItem?,
        modelType: Int, coupletsInfo: CoupletsInfo?, isFixed: Boolean
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val api: CynoDexApi = CynoDexApi.instance
                val userId = VipManager.getAccountId()
                val userKeyWord: String = api.buildUserKeywordJson(keywords)

                val bean = api.submitCynoDex(
                    param, keywords, paintItem, userKeyWord, modelType, userId, null
                )
                // Storing the id is what lets pollKeywords run. If submitCynoDex throws, text
                // stays null and no polling starts.
                text = bean.id
                // Waits timeoutMs before the first poll, giving the server time to work on the
                // request.
                delay(timeoutMs)
                pollKeywords()
            } catch (e: ApiException) {
                text = null
                errorLiveData.postValue(e)
            }
        }
    }

    /**
     * Polls an id that is already known, with no submission and no timeoutMs delay before the
     * first check.
     */
    fun startPolling(id: String) {
        text = id
        viewModelScope.launch(Dispatchers.IO) {
            pollKeywords()
        }
    }

    // Checks the pending request once a second until text is cleared.
    private suspend fun pollKeywords() {
        while (true) {
            val id = this.text ?: return

            // A one-second tick can pass while a slow fetch is still running. In that case this
            // check skips the tick rather than sending another request.
            if (!isRunning) {
                runRequest(id)
            }

            delay(1000)
        }
    }

    fun runRequest(id: String) {
        try {
            isRunning = true
            val result = CynoDexApi.instance.getChangeFaceResult(id)
            // An empty item list counts as a failure: it logs "ai result 0", stops polling and
            // posts an ApiException with code -1.
            if (!result.items.isEmpty()) {
                val scene = lastError?.first
                val style = lastError?.second
                val task = lastError?.third
                EventLogger.logEvent(
                    "CreateResult",
                    scene, status="Succeed",
                    memberState=if (VipManager.isVipActive()) "Paid" else "Trial",
                    stylePackId = style, stylePackName = task
                )
                // Only the first item is delivered. Clearing text afterwards ends the loop at its
                // next check.
                resultLiveData.postValue(result.items[0])
                text = null
            } else {
                val scene = lastError?.first
                val style = lastError?.second
                val task = lastError?.third
                EventLogger.logEvent(
                    "CreateResult",
                    scene, status="ai result 0",
                    memberState=if (VipManager.isVipActive()) "Paid" else "Trial",
                    stylePackId = style, stylePackName = task
                )
                text = null
                errorLiveData.postValue(ApiException(-1, ""))
            }
        } catch (e: ApiException) {
            // Code 411 keeps the request pending so the next poll tries again.
            if (e.code != 411) {
                // Any code other than 411 ends polling, posts the error, and logs the status as
                // code and message joined by a colon, for example "500:" followed by the message.
                text = null
                errorLiveData.postValue(e)
                val scene = lastError?.first
                val style = lastError?.second
                val task = lastError?.third
                EventLogger.logEvent(
                    "CreateResult",
                    scene, status="${e.code}:${e.errorMessage}",
                    memberState=if (VipManager.isVipActive()) "Paid" else "Trial",
                    stylePackId = style, stylePackName = task
                )
            }
        } finally {
            isRunning = false
        }
    }
}
