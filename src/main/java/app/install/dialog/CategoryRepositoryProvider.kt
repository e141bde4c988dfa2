package app.install.dialog

import app.model.category.CategoryRepository

/** The one emoji catalogue of the app. */
object CategoryRepositoryProvider {
    /**
     * Created on first access; lazy is synchronized by default, so only one instance is made.
     */
    val repository: CategoryRepository by lazy { CategoryRepository() }
}
