package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the filter dialogs of one screen: whether the screen's filter still applies by itself,
 * which a dialog sets when it is closed without applying.
 */
class DialogViewModel : ViewModel() {

    val enabled = MutableLiveData<Boolean>()

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }
}
