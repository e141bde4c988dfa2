package app.discover.history.state

/**
 * The states of a work ([app.ai.model.AiHistoryRecord.status]) as the history list shows them:
 * 1 still being made (loading), 2 failed (only removable), 3 done (previewable).
 */
object WorkState {
    /**
     * These are compared with AiHistoryRecord.status, so the values must stay 1, 2 and 3.
     */
    const val DELETE = 1
    const val REMOVE = 2
    const val PREVIEW = 3
}
