package app.cynodex.account.filter

import app.discover.history.state.WorkState

/** Which works the preview pages through: the finished (previewable) ones. */
object CreationFilter {
    /**
     * Returns WorkState.PREVIEW (3), so only done works are paged through.
     */
    fun creationOwner(): Int = WorkState.PREVIEW
}
