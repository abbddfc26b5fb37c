package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Activity scoped: whether the device's location setting has been turned on, which the maps of
 * the shell's tabs wait for before showing the user's own location.
 */
class LocateMeViewModel : ViewModel() {

    val isGpsEnabled = MutableLiveData<Boolean>()

    fun resultLiveData(): MutableLiveData<Boolean> = isGpsEnabled
}
