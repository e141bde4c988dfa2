/*
 * Imports photos from one file path on an IO dispatcher and reports completion to observers
 * through the importDone LiveData.
 */
package app.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.ImportTask
import repository.ImportRepository

class ImportViewModel(var context: Context) : ViewModel() {
    val importDone: MutableLiveData<Boolean> = MutableLiveData()

    private val repository = ImportRepository()
    private val scope = MainScope()

    fun importFile(path: String) {
        scope.launch(Dispatchers.IO) {
            withContext(Dispatchers.IO) {
                val task = ImportTask().apply {
                    this.path = path
                }
                // If importPhotos throws, the next line is skipped and importDone is never set.
                repository.importPhotos(context, task)
                // postValue is needed because this runs on an IO thread, not the main thread.
                this@ImportViewModel.importDone.postValue(true)
            }
        }
    }
}
