/*
 * Starts PayIntents for a result with request code 1001, tagged StartCreate and TextCreate; the
 * three flags pass through unchanged.
 */
package app.createpicture.ui

import androidx.fragment.app.FragmentActivity
import app.goods.view.list.PayIntents

class StartTextCreateAction(
    private val activity: FragmentActivity
) : () -> Unit {

    override fun invoke() {
        showTextCreate()
    }

    private fun showTextCreate() {
        PayIntents.startForResult(
            activity, "StartCreate", "TextCreate",
            1001, false, true, false
        )
    }

}
