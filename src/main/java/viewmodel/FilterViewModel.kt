package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by a report screen and its filter dialog: a cancel before any filter was applied asks the
 * screen to close (ReportActivity finishes on true).
 */
class FilterViewModel : ViewModel() {
    private val closeEvent = MutableLiveData<Boolean>()

    fun onFilterCancelled(close: Boolean) {
        closeEvent.value = close
    }

    fun getCloseEvent(): LiveData<Boolean> = closeEvent
}
