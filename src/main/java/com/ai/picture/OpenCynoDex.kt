/*
 * Launches the loading screen for one record, passing the shared work list and the clicked
 * position.
 */
package com.ai.picture

import androidx.fragment.app.FragmentActivity
import app.ai.model.AiHistoryRecord
import app.discover.picture.MyPageFragment
import app.ai.model.TextTriple
import com.ai.install.AdCallback
import syleVel.CreateLoadingActivity

/** 截取当前界面作为背景，再以该作品的参数打开创作加载页。 */
fun openCynoDex(activity: FragmentActivity, entry: AiHistoryRecord, position: Int) {
    // Assigned before startActivity so it is already set when the loading screen starts.
    CreateLoadingActivity.backgroundBitmap = AdCallback.captureBitmap(activity.window?.decorView)
    val extra = TextTriple()
    // Tags the launch source as this page.
    extra.first = "MyPage"
    CreateLoadingActivity.startActivity(activity = activity,
        type = entry.playMode, params = entry.aiParams,
        id = entry.recordId,
        keyword = entry.extraInfo?.keyword,
        formSource = extra,
        works = MyPageFragment.workList,
        currentPosition = position)
}
