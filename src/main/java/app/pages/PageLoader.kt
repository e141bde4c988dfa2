/*
 * Loads import tasks on the IO dispatcher, then on the main thread replaces the shared pages and
 * pageNames lists and calls onLoadSuccess. Without storage read permission nothing changes and the
 * callback is not called.
 */
package app.pages

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import model.ImportTask
import repository.ImportRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PageLoader {
    val pages = mutableListOf<ImportTask>()
    /**
     * Skips tasks with null names, so its indexes can differ from those in pages.
     */
    val pageNames = mutableListOf<String>()


    fun loadPages(
        context: Context,
        onLoadSuccess: () -> Unit
    ) {
        MainScope().launch {
            val loaded = withContext(Dispatchers.IO) {
                // Nothing can be read without storage access
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // Null makes the outer elvis return from launch, keeping the previous lists.
                    return@withContext null
                }

                ImportRepository().loadImports(context)
            } ?: return@launch

            this@PageLoader.apply {
                pages.clear()
                pages.addAll(loaded)
                pageNames.clear()
                pages.forEach {
                    // return@forEach skips only this task, like continue.
                    pageNames.add(it.name ?: return@forEach)
                }
            }

            onLoadSuccess()
        }
    }
}
