/*
 * A no-argument callback that starts PayIntents for a result, tagged CreateFinishPage, passing the
 * second element of the fragment's formSource.
 */
package app.ui.detail

import androidx.fragment.app.FragmentActivity
import app.goods.view.list.PayIntents

class CreateFinishPageAction(private val activity: FragmentActivity, private val fragment: ResultFragment) : () -> Unit {

    override fun invoke() {
        createFinishPage()
    }

    private fun createFinishPage() {
        val info = fragment.formSource
        // When formSource is null, null is passed in its place.
        PayIntents.startForResult(activity, "CreateFinishPage", info?.second, 1001, false, false, false)
    }
}
