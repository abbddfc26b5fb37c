/*
 * Holds the payment screens' state as LiveData and fills it from network calls made in
 * viewModelScope coroutines. Each load method builds a parameter map with buildRequestParams from
 * its arguments and values in preference2, calls apiService, and publishes a UiState (Loading,
 * Success or Failure) on its own LiveData. viewModelScope runs on the main dispatcher, which is
 * why the coroutines can assign .value directly instead of using postValue. The admin, reseller
 * and company lists are loaded level by level, with resellers fetched by admin id and companies by
 * reseller id. Those ids then feed the payment info, vehicle and billing requests.
 */
package app.payment2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.JalsavoViewModel
import app.api.ApiResponse
import api.UiState
import api.toUiState
import com.google.gson.JsonObject
import kotlinx.coroutines.launch
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.CompanyDataItem
import welratec.jalsavo.models.PaymentHistoryItem
import welratec.jalsavo.models.PaymentInfo
import welratec.jalsavo.models.PaymentVehicleItem
import welratec.jalsavo.models.PaymentVehicleSelect
import welratec.jalsavo.models.ResellerItem
import welratec.jalsavo.models.SpinnerItem

class PaymentViewModel : JalsavoViewModel() {

    /**
     * Request results are wrapped in UiState so observers can tell loading, success and failure
     * apart.
     */
    val paymentInfo = MutableLiveData<UiState<PaymentInfo>>()
    val paymentVehicle = MutableLiveData<UiState<PaymentVehicleItem>>()
    /**
     * These selection fields hold bare values without UiState, and no method in this class assigns
     * them.
     */
    val durationId = MutableLiveData<Int>()
    val paymentMethodId = MutableLiveData<Int>()
    val paymentMethodName = MutableLiveData<String>()
    val paymentId = MutableLiveData<String>()
    val adminId = MutableLiveData<String>()
    val resellerId = MutableLiveData<String>()
    val vehicleSelect = MutableLiveData<PaymentVehicleSelect>()
    val billingAmount = MutableLiveData<UiState<JsonObject>>()
    val paymentDetail = MutableLiveData<UiState<JsonObject>>()
    val paymentSecret = MutableLiveData<UiState<JsonObject>>()
    val paymentHistory = MutableLiveData<UiState<ArrayList<PaymentHistoryItem>>>()
    val mobileNo = MutableLiveData<String>()
    val name = MutableLiveData<String>()
    val email = MutableLiveData<String>()
    val adminList = MutableLiveData<UiState<ArrayList<AdminItem>>>()
    val resellerList = MutableLiveData<UiState<ArrayList<ResellerItem>>>()
    val companyList = MutableLiveData<UiState<ArrayList<CompanyDataItem>>>()
    /**
     * Each spinner field holds a single SpinnerItem, not a UiState, so it carries no loading or
     * error status.
     */
    val adminSpinner = MutableLiveData<SpinnerItem>()
    val resellerSpinner = MutableLiveData<SpinnerItem>()
    val companySpinner = MutableLiveData<SpinnerItem>()


    /**
     * Ids are strings and are sent as given, including empty ones. The two dates are passed
     * through as Long values without conversion.
     */
    fun loadPaymentHistory(
        rechargeFor: String,
        adminEntityId: String,
        resellerEntityId: String,
        companyId: String,
        fromDate: Long,
        toDate: Long
    ) {
        // This is set before launch so observers see Loading before the request starts.
        paymentHistory.value = UiState.Loading("Loading")
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "recharge_for" to rechargeFor,
                    "admin_entity_id" to adminEntityId,
                    "reseller_entity_id" to resellerEntityId,
                    "company_id" to companyId,
                    "from_date" to fromDate,
                    "to_date" to toDate
                )
                val apiResponse = apiService.getPaymentDetailReport(params)
                // A successful response whose data is null is still reported as Failure with the
                // server message, so Success always carries a non-null list.
                if (apiResponse.isSuccess()) {
                     val response = apiResponse.data
                    if (response != null) {
                        paymentHistory.value = UiState.Success(response)
                    }else{
                        paymentHistory.value = UiState.Failure(IllegalStateException(apiResponse.message))
                    }
                }else{
                    paymentHistory.value = UiState.Failure(IllegalStateException(apiResponse.message))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                paymentHistory.value = UiState.Failure(ex)
            }
        }
    }

    /**
     * Because the defaults are empty strings, the admin, reseller and company keys are still sent,
     * only with empty values. Here gateway_category_id comes from preference2, while
     * loadPaymentSecret and loadBillingAmount take it from their paymentId argument.
     */
    fun loadPaymentInfo(adminId: String = "", resellerId: String = "", companyId: String = "") {
        paymentInfo.value = UiState.Loading("Loading")
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "payment_type" to preference2.paymentType,
                    "payment_mode" to preference2.paymentMode,
                    "tariff_plan_id" to preference2.tariffPlanId,
                    "currency_unit" to preference2.currencyUnit,
                    "gateway_category_id" to preference2.gatewayCategoryId,
                    "admin_id" to adminId,
                    "reseller_id" to resellerId,
                    "company_id" to companyId
                )
                // The response is mapped by toUiState rather than by the explicit null check that
                // the list loaders use.
                paymentInfo.value = apiService.getPaymentInfo(params).toUiState()
            } catch (ex: Exception) {
                ex.printStackTrace()
                paymentInfo.value = UiState.Failure(ex)
            }
        }
    }

    /**
     * No Loading state is published first, so paymentSecret observers see only the outcome. For
     * example, loadPaymentSecret(250.0, "3") sends bill_amount 250.0 and gateway_category_id "3".
     */
    fun loadPaymentSecret(billAmount: Double, paymentId: String) {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "payment_type" to preference2.paymentType,
                    "currency_unit" to preference2.currencyUnit,
                    "gateway_category_id" to paymentId,
                    "bill_amount" to billAmount
                )

                val apiResponse = apiService.getPaymentSecret(params)
                if (apiResponse.isSuccess()) {
                    val response = apiResponse.data
                    if (response != null) {
                        paymentSecret.value = UiState.Success(response)
                    }else{
                        paymentSecret.value = UiState.Failure(IllegalStateException(apiResponse.message))
                    }
                }else{
                    paymentSecret.value = UiState.Failure(IllegalStateException(apiResponse.message))
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                paymentSecret.value = UiState.Failure(ex)
            }
        }
    }

    /**
     * Unlike loadPaymentInfo, these ids have no defaults, so callers must pass all three.
     */
    fun loadPaymentVehicle(adminId: String, resellerId: String, companyId: String) {
        paymentVehicle.value = UiState.Loading("Loading")
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "payment_type" to preference2.paymentType,
                    "admin_id" to adminId,
                    "reseller_id" to resellerId,
                    "company_id" to companyId
                )
                paymentVehicle.value = apiService.getPaymentVehicle(params).toUiState()
            } catch (ex: Exception) {
                ex.printStackTrace()
                paymentVehicle.value = UiState.Failure(ex)
            }
        }
    }

    /**
     * adminId may be null and is passed to getResellers unchanged.
     */
    fun loadResellerData(adminId: String?) {
        resellerList.value = UiState.Loading("Loading")
        viewModelScope.launch {
            try {
                // The explicit suspend function type selects the getResellers signature that takes
                // an Int and a nullable String, and the callable reference binds to it.
                val getResellers: suspend (Int, String?) -> ApiResponse<ArrayList<ResellerItem>> = apiService::getResellers
                // preference2.userId supplies the Int argument that identifies the current user.
                val apiResponse = getResellers(preference2.userId, adminId)
                if (apiResponse.isSuccess()) {
                    val response = apiResponse.data
                    if (response != null) {
                        resellerList.value = UiState.Success(response)
                    }else{
                        resellerList.value = UiState.Failure(IllegalStateException(apiResponse.message))
                    }
                }else{
                    resellerList.value = UiState.Failure(IllegalStateException(apiResponse.message))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                resellerList.value = UiState.Failure(ex)
            }
            // This null replaces the Success or Failure just set, so observers receive the outcome
            // and then null, and must handle a null value. An observer that subscribes later sees
            // only null.
            resellerList.value = null
        }
    }

    fun loadAdminData() {
        adminList.value = UiState.Loading("Loading")
        viewModelScope.launch {
            try {
                // As with resellers, the typed reference fixes the single-Int getAdmin signature,
                // so the admin list is scoped by the user id alone.
                val getAdmin: suspend (Int) -> ApiResponse<ArrayList<AdminItem>> = apiService::getAdmin
                val apiResponse = getAdmin(preference2.userId)
                if (apiResponse.isSuccess()) {
                    val response = apiResponse.data
                    if (response != null) {
                        adminList.value = UiState.Success(response)
                    }else{
                        adminList.value = UiState.Failure(IllegalStateException(apiResponse.message))
                    }
                }else{
                    adminList.value = UiState.Failure(IllegalStateException(apiResponse.message))
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
                adminList.value = UiState.Failure(ex)
            }
            // Runs after either outcome, as in loadResellerData and loadCompanyData.
            adminList.value = null
        }
    }

    /**
     * These defaults are "0", unlike the empty strings in loadPaymentInfo. For example,
     * loadBillingAmount(2, "15", "4") sends duration_id 2, vehicle_id "15", gateway_category_id
     * "4", and admin_id, reseller_id and company_id all as "0". No Loading state is published
     * before the call.
     */
    fun loadBillingAmount(durationId: Int, vehicleId: String, paymentId: String, adminId: String = "0", resellerId: String = "0", companyId: String = "0") {
        viewModelScope.launch {
            try {
                val params = buildRequestParams(
                    "duration_id" to durationId,
                    "vehicle_id" to vehicleId,
                    "payment_type" to preference2.paymentType,
                    "currency_unit" to preference2.currencyUnit,
                    "gateway_category_id" to paymentId,
                    "admin_id" to adminId,
                    "reseller_id" to resellerId,
                    "company_id" to companyId,
                )
                billingAmount.value = apiService.getBillingAmount(params).toUiState()
            } catch (ex: Exception) {
                ex.printStackTrace()
                billingAmount.value = UiState.Failure(ex)
            }
        }
    }

    /**
     * resellerId may be null, and the third argument passed to getCompany is always "0".
     */
    fun loadCompanyData(resellerId: String?) {
        companyList.value = UiState.Loading("Loading")
        viewModelScope.launch {
            try {
                val getCompany: suspend (Int, String?, String) -> ApiResponse<ArrayList<CompanyDataItem>> = apiService::getCompany
                val apiResponse = getCompany(preference2.userId, resellerId, "0")
                if (apiResponse.isSuccess()) {
                    val response = apiResponse.data
                    if (response != null) {
                        companyList.value = UiState.Success(response)
                    }else{
                        companyList.value = UiState.Failure(IllegalStateException(apiResponse.message))
                    }
                }else{
                    companyList.value = UiState.Failure(IllegalStateException(apiResponse.message))
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                companyList.value = UiState.Failure(ex)
            }
            // Like the reseller and admin loads, the delivered Success or Failure is followed by
            // null, which stays as the current value until the next load.
            companyList.value = null
        }
    }
}
