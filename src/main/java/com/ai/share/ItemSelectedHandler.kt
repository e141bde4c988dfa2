/*
 * A single shared Function1 for CategoryItem. invoke passes the item to onItemSelected, which does
 * nothing.
 */
package com.ai.share

import app.model.category.CategoryItem
import kotlin.jvm.internal.Lambda

object ItemSelectedHandler : Lambda<Unit>(1), Function1<CategoryItem, Unit> {
    fun onItemSelected(item: CategoryItem) {
        // Selection needs no handling here.
    }

    override fun invoke(p1: CategoryItem) {
        onItemSelected(p1)
    }

}
