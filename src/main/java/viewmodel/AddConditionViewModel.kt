package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import welratec.jalsavo.models.AddConditionItem

/**
 * Shared by the scheduled command screen and its condition screen: a new condition saved in
 * ConditionFragment is posted here and appended to the screen's condition list.
 */
class AddConditionViewModel : ViewModel() {
    private val conditionItem = MutableLiveData<AddConditionItem>()

    fun getConditionItem(): MutableLiveData<AddConditionItem> = conditionItem
}
