package app.cynodex.share

import app.ai.model.AiHistoryRecord
import app.link.nav.net.ApiResult

/**
 * Posted when the list of the user's works changed: either a freshly loaded page ([mBeans]) or the
 * works as they now are ([mData]); with neither, the receiver reloads the list. [isRefresh] says
 * the list was refreshed (a work was added or updated) rather than shortened by a deletion.
 */
class WorksChangedEvent(
    val mBeans: ApiResult<AiHistoryRecord>? = null,
    val mData: List<AiHistoryRecord>? = null,
    val isRefresh: Boolean = false,
) {
    /** The works as they now are, after a work was added or updated ([new] = refreshed). */
    constructor(list: List<AiHistoryRecord>?, new: Boolean) : this(null, list, new)

    /** The works that remain after a deletion. */
    constructor(items: List<AiHistoryRecord>?) : this(null, items, false)

    /** The page to show, when one was loaded. */
    val result: ApiResult<AiHistoryRecord>? get() = mBeans

    /** The works as they now are, when no page was loaded. */
    val items: List<AiHistoryRecord>? get() = mData
}
