/*
 * A single-argument callback that accepts a CategoryItem and does nothing with it.
 */
package app.ui.detail

import app.model.category.CategoryItem

object NoOpValueCallback : (CategoryItem) -> Unit {

    override fun invoke(value: CategoryItem) {
        onValue(value)
    }

    private fun onValue(value: CategoryItem) {
        /* no-op */
    }
}
