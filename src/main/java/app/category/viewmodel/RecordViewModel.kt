/*
 * Keeps a picture history through the history DAO: each read or write runs on an IO coroutine tied
 * to the view model's lifetime, and only refreshRecords publishes the stored list to observers of
 * records.
 */
package app.category.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.history.data.HistoryDatabaseProvider
import app.history.data.entity.SelectedEvriFenRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The photo-create page's view model: its themes (as the page list) and its picture history. */
class RecordViewModel : PageListViewModel() {

    private val dao = HistoryDatabaseProvider.INSTANCE.historyDao()
    /**
     * Set only by refreshRecords, so it holds null until the first refresh completes and does not
     * change after a write until the next refresh.
     */
    val records = MutableLiveData<List<SelectedEvriFenRecord>>()

    // 删除
    fun deleteRecord(record: SelectedEvriFenRecord) {
        viewModelScope.launch(Dispatchers.IO) {
            dao.delete(record)
        }
    }

    // 新增
    fun addRecord(imagePath: String) {
        val now = System.currentTimeMillis()
        // Creation and update times start equal, both taken from the same timestamp.
        val record = SelectedEvriFenRecord(0L, now, now, imagePath)
        viewModelScope.launch(Dispatchers.IO) {
            dao.insert(record)
        }
    }

    // 更新
    fun updateRecord(record: SelectedEvriFenRecord) {
        // Stamped on the caller's object on the calling thread, before the background write runs.
        record.updateTime = System.currentTimeMillis()
        viewModelScope.launch(Dispatchers.IO) {
            dao.update(record)
        }
    }

    // 查询所有
    fun refreshRecords() {
        viewModelScope.launch(Dispatchers.IO) {
            val result = dao.getAllRecords()
            // postValue is used because this runs on an IO thread, where LiveData's setValue is
            // not allowed.
            records.postValue(result)
        }
    }

}
