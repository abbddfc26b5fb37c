/*
 * Loads expense sub-type summaries and their per-item detail for a vehicle and date range, and
 * exposes each result as DataState LiveData. Each load method builds parameters, calls one
 * apiService endpoint in viewModelScope and writes the outcome to its own LiveData. Because of
 * this, the two loads run independently and can be called in any order. Exceptions from building
 * the request or calling the endpoint become a Failure on the same field.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import kotlinx.coroutines.launch
import welratec.jalsavo.models.ExpenseDetailItem
import welratec.jalsavo.models.ExpenseSubTypeSummaryDetail
import welratec.jalsavo.models.ExpenseSubtypeSummaryItem

class ExpenseViewModel : JalsavoViewModel() {

    val expenseDetail = MutableLiveData<DataState<ExpenseDetailItem>>()
    val subTypeSummary = MutableLiveData<DataState<ArrayList<ExpenseSubtypeSummaryItem>>>()
    val subTypeSummaryDetail = MutableLiveData<DataState<ArrayList<ExpenseSubTypeSummaryDetail.ExpenseSubtypeSummaryDetailItem>>>()


    /**
     * Sends the full filter set, including company and location, and fills subTypeSummaryDetail.
     * Times are passed as raw Long values, unlike the formatted dates in FuelDrainGraphViewModel.
     */
    fun loadSubTypeDetailSummary(
        companyId: Int,
        locationId: Int,
        expenseTypeId: Int,
        subTypeId: Int,
        expenseCategoryId: Int,
        vehicleId: String,
        fromDateTime: Long,
        toDateTime: Long
    ) {
        // viewModelScope runs on the main dispatcher, so setting value below is allowed, and the
        // job is cancelled when the view model is cleared.
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "company_id" to companyId,
                    "location_id" to locationId,
                    "expense_type_id" to expenseTypeId,
                    "sub_type_id" to subTypeId,
                    "expense_category_id" to expenseCategoryId,
                    "vehicle_id" to vehicleId,
                    "from_date_time" to fromDateTime,
                    "to_date_time" to toDateTime,

                )
                val response = apiService.getExpenseSubTypeDetail(params)

                if (response.isSuccess()) {
                    // A successful response with null data posts nothing, so observers keep
                    // whatever state they last saw.
                    response.getData()?.let {
                        subTypeSummaryDetail.value = DataState.Success(it)
                    }
                } else {
                    subTypeSummaryDetail.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }

            } catch (e: Exception) {
                subTypeSummaryDetail.value = DataState.Failure(e)
            }
        }
    }

    /**
     * Follows the same flow as the detail load but without company or location, and fills
     * subTypeSummary.
     */
    fun loadSubTypeSummary(vehicleId:String,expenseCategoryId:Int,expenseTypeId:Int,subTypeId:Int,fromDateTime:Long,toDateTime:Long) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "vehicle_id" to vehicleId, "expense_category_id" to expenseCategoryId,
                    "expense_type_id" to expenseTypeId,
                    "sub_type_id" to subTypeId,
                "from_date_time" to fromDateTime, "to_date_time" to toDateTime)


                val response = apiService.getExpenseSubTypeSummary(params)

                if (response.isSuccess()) {
                    response.getData()?.let {
                        subTypeSummary.value = DataState.Success(it)
                    }
                } else {
                    subTypeSummary.value = DataState.Failure(IllegalStateException(response.getMessage()))
                }

            } catch (e: Exception) {
                subTypeSummary.value = DataState.Failure(e)
            }
        }
    }

}
