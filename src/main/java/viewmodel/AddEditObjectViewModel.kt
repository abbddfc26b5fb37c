/*
 * Keeps an AddEditObjectItem, a saved flag, a loading flag and a list of PortSpecificationItem as
 * LiveData. Views observe these read-only through the getters and change them only through the
 * setters. No request is made here. Each setter replaces the value synchronously with setValue, so
 * callers must be on the main thread.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.JalsavoViewModel
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.PortSpecificationItem

class AddEditObjectViewModel : JalsavoViewModel() {

    private val addEditObject = MutableLiveData<AddEditObjectItem>()

    /**
     * Holds no value until setSaved is first called, so observers receive nothing before that.
     */
    private val saved = MutableLiveData<Boolean>()

    private val loading = MutableLiveData<Boolean>()

    private val portSpecifications = MutableLiveData<ArrayList<PortSpecificationItem>>()

    fun getAddEditObject(): LiveData<AddEditObjectItem> {
        return addEditObject
    }

    fun getSaved(): LiveData<Boolean> {
        return saved
    }

    fun getLoading(): LiveData<Boolean> {
        return loading
    }

    fun getPortSpecifications(): LiveData<ArrayList<PortSpecificationItem>> {
        return portSpecifications
    }

    fun setAddEditObject(addEditObjectItem: AddEditObjectItem) {
        addEditObject.setValue(addEditObjectItem)
    }

    fun setSaved(isSave: Boolean) {
        saved.value = isSave
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    /**
     * The list is stored by reference, so changing it later in place does not notify observers.
     */
    fun setPortSpecifications(alPortSpecificationItem: ArrayList<PortSpecificationItem>) {
        portSpecifications.value = alPortSpecificationItem
    }


}
