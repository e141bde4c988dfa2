package app.ai.core.state

import app.history.data.entity.OrderConstants

/** The status values a creation record takes when its job ends (see the history list's ActionHolder). */
object AppContext {
    /** Finished with a result picture: the state whose row loads resultUrl. */
    val statusCode: Int
        get() = OrderConstants.SORT_ORDER.pathOrder

    /** Ended without a result. */
    val failStatus: Int
        get() = OrderConstants.SORT_ORDER.createTimeOrder
}
