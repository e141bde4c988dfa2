/*
 * A callback that ignores the TextView it receives and calls the fragment's loadImage instead.
 */
package app.ui.detail

import android.widget.TextView

class TextViewRefreshAction(private val fragment: ResultFragment) : (TextView) -> Unit {

    override fun invoke(value: TextView) {
        refreshView(value)
    }

    private fun refreshView(view: TextView) {
        fragment.loadImage()
    }
}
