package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by a screen's filter dialogs: whether a filter applies itself when the dialog is left
 * without applying (false once the user applied a selection).
 */
class DialogViewModel : ViewModel() {
    val enabled = MutableLiveData<Boolean>()

    fun setEnabled(enabled: Boolean) {
        this.enabled.value = enabled
    }
}
