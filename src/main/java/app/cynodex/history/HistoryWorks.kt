package app.cynodex.history

import app.ai.model.AiHistoryRecord
import app.discover.picture.MyPageFragment

/** The works that the my-page list holds, for screens opened from it without a list of their own. */
object HistoryWorks {
    /**
     * Reads MyPageFragment.workList on each call rather than keeping a reference.
     */
    fun getWorkList(): MutableList<AiHistoryRecord> = MyPageFragment.workList
}
