/*
 * Loads wallpapers page by page from the registered repository in a main-thread coroutine, appends
 * each successful page to the shared pages list and reports through callbacks.
 */
package app.pages

import app.data.wallpaper.WallpaperRepository
import app.data.wallpaper.PictureWallpaper
import app.data.wallpaper.Result
import service.registry.ServiceRegistry
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object PageLoader2 {
    private var count = 1

    val pages = mutableListOf<PictureWallpaper>()

    fun fetch(onSuccess: (partial: Boolean) -> Unit, onFailed: () -> Unit) {
        // count starts at 1 and is incremented before use, so the first call asks for page 2.
        fetchPage(++count, onSuccess, onFailed)
    }

    fun fetchPage(
        page: Int = 1,
        onSuccess: (partial: Boolean) -> Unit,
        onFailed: () -> Unit
    ) {
        MainScope().launch {
            val repository = ServiceRegistry[WallpaperRepository::class.java]

            // Each request asks the repository for a page of 10 wallpapers.
            when (val result: Any? = if (repository == null) Result.Error("") else repository.loadPictures(page, 10)) {
                is Result.Success<*> -> {
                    @Suppress("UNCHECKED_CAST") val data = result.data as List<PictureWallpaper>
                    pages.addAll(data)
                    // Gets true if the page had items, false if it was empty.
                    onSuccess(data.isNotEmpty())
                }

                is Result.Error -> {
                    // Also runs when no repository is registered; pages stays unchanged.
                    onFailed()
                }
            }
        }
    }
}
