/*
 * A ViewModel that loads lookup lists (companies, branches, vehicles, expense types) from the API
 * and submits an expense with an optional file attachment. Each public method launches a coroutine
 * in viewModelScope, calls apiService with ids from preference or from its arguments, and posts a
 * DataState.Success or DataState.Failure to its own LiveData for the UI to observe. Branch and
 * vehicle lists are sorted by name, ignoring case and surrounding spaces, then turned into
 * DefaultItem id/name pairs. The company list is sorted but posted without mapping.
 * insertUpdateExpense builds multipart parts, compressing images on the IO dispatcher, and reports
 * through status, message and, for mode 3, expenseOverView.
 */
package expense

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import app.api.ApiResponse
import app.map.DateFormatter
import id.zelory.compressor.Compressor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import welratec.jalsavo.models.AddExpenseItem
import welratec.jalsavo.models.BranchItem
import welratec.jalsavo.models.DefaultItem
import welratec.jalsavo.models.ExpenseCategoryTypeItem
import welratec.jalsavo.models.ExpenseOverViewItem
import welratec.jalsavo.models.VehicleItem
import java.io.File
import java.util.Locale

class ExpenseDetailViewModel : JalsavoViewModel() {
    /**
     * Holds the company list for the selected project. Only getCompanyData sets it.
     */
    val companyList = MutableLiveData<DataState<ArrayList<DefaultItem>>>()
    /**
     * Holds branches as DefaultItem pairs built from branchId converted with toInt() and
     * branchName.
     */
    val branchData = MutableLiveData<DataState<ArrayList<DefaultItem>>>()
    val vehicleData = MutableLiveData<DataState<ArrayList<DefaultItem>>>()
    /**
     * Carries the server message from insertUpdateExpense, or the failure that stopped it.
     */
    val message = MutableLiveData<DataState<String>>()
    /**
     * Receives the mode passed to insertUpdateExpense, but only when the API reports success, so
     * observers can tell which operation finished.
     */
    val status = MutableLiveData<Int>()
    val expenseOverView = MutableLiveData<DataState<ExpenseOverViewItem>>()
    val expenseTypes = MutableLiveData<DataState<ArrayList<ExpenseCategoryTypeItem>>>()

    /**
     * Fetches the branches of one company for the stored user. A successful response with null
     * data is reported as a Failure carrying the server message.
     */
    fun getBranchData(companyId: String) {
        viewModelScope.launch {
            try {
                val responseData = apiService.getBranchData(preference.userId, companyId)
                if (responseData.isSuccess) {
                    if (responseData.data != null) {
                        // Sorts only when there are two or more entries. The comparator trims and
                        // lowercases with Locale.ENGLISH, so " beta" and "Alpha" come out as
                        // Alpha, beta. The sort reorders the response list in place before it is
                        // mapped.
                        if (responseData.data!!.size > 1) {
                            responseData.data!!.sortWith { o1, o2 ->
                                o1.branchName.trim().lowercase(Locale.ENGLISH)
                                    .compareTo(
                                        o2.branchName.trim().lowercase(Locale.ENGLISH)
                                    )
                            }
                        }
                        val items = ArrayList<DefaultItem>()
                        for (branchItem in responseData.data!!) items.add(
                            DefaultItem(
                                branchItem.branchId.toInt(),
                                branchItem.branchName
                            )
                        )
                        // The mapped list keeps the sorted order.
                        branchData.value = DataState.Success(items)
                    } else {
                        branchData.value = DataState.Failure(IllegalStateException(responseData.message))
                    }
                } else {
                    branchData.value = DataState.Failure(IllegalStateException(responseData.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                branchData.value = DataState.Failure(e)
            }
        }
    }

    fun getCompanyData() {
        viewModelScope.launch {
            try {
                // The request names the stored user id and the selected project id.
                val body = buildRequestParams(
                    Pair("user_id", preference.userId),
                    Pair("project_id", preference.selectedProjectId)
                )
                val responseData = apiService.getUserCompany2(body)
                if (responseData.isSuccess) {
                    if (responseData.data != null) {
                        if (responseData.data!!.size > 1) {
                            responseData.data!!.sortWith { o1, o2 ->
                                o1.name.trim().lowercase(Locale.ENGLISH).compareTo(
                                    o2.name.trim().lowercase(Locale.ENGLISH)
                                )
                            }
                        }
                        // The response data is already ArrayList<DefaultItem>, because companyList
                        // demands that type, so it is posted without conversion.
                        companyList.value = DataState.Success(responseData.data)
                    } else {
                        companyList.value = DataState.Failure(IllegalStateException(responseData.message))
                    }
                } else {
                    companyList.value = DataState.Failure(IllegalStateException(responseData.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                companyList.value = DataState.Failure(e)
            }
        }
    }

    /**
     * Fetches the expense types of one company and posts them in server order, unsorted.
     */
    fun getExpenseType(companyID: Int) {
        viewModelScope.launch {
            try {
                val body = buildRequestParams(Pair("company_id", companyID))
                val responseData = apiService.getExpenseType(body)
                if (responseData.isSuccess) {
                    if (responseData.data != null) {
                        expenseTypes.value = DataState.Success(responseData.data)
                    } else {
                        expenseTypes.value = DataState.Failure(IllegalStateException(responseData.message))
                    }
                } else {
                    expenseTypes.value = DataState.Failure(IllegalStateException(responseData.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                expenseTypes.value = DataState.Failure(e)
            }
        }
    }

    fun getVehicleData(companyId: String, branchId: String) {
        viewModelScope.launch {
            try {
                // Besides the user, project, company and branch, the request sends is_map_data as
                // false.
                val body = buildRequestParams(
                    Pair("user_id", preference.userId),
                    Pair("project_id", preference.selectedProjectId),
                    Pair("company_id", companyId),
                    Pair("is_map_data", false),
                    Pair("branch_id", branchId)
                )
                val responseData = apiService.getUserVehicle(body)
                if (responseData.isSuccess) {
                    if (responseData.data != null) {
                        if (responseData.data!!.size > 1) {
                            responseData.data!!.sortWith { o1, o2 ->
                                o1.vehicleNo.trim().lowercase(Locale.ENGLISH)
                                    .compareTo(
                                        o2.vehicleNo.trim().lowercase(Locale.ENGLISH)
                                    )
                            }
                        }
                        // Each vehicle becomes a DefaultItem of vehicleId, passed without
                        // conversion, and vehicleNo, in sorted order.
                        val items = ArrayList<DefaultItem>()
                        for (branchItem in responseData.data!!) items.add(
                            DefaultItem(
                                branchItem.vehicleId,
                                branchItem.vehicleNo
                            )
                        )
                        vehicleData.value = DataState.Success(items)
                    } else {
                        vehicleData.value = DataState.Failure(IllegalStateException(responseData.message))
                    }
                } else {
                    vehicleData.value = DataState.Failure(IllegalStateException(responseData.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                vehicleData.value = DataState.Failure(e)
            }
        }
    }

    /**
     * Sends one expense to the API. The mode is forwarded unchanged, echoed into status on
     * success, and mode 3 also fills expenseOverView. The context is used only to compress image
     * attachments.
     */
    fun insertUpdateExpense(
        context: Context,
        mode: Int,
        data: AddExpenseItem
    ) {
        viewModelScope.launch {
            try {
                val apiResponse: ApiResponse<ExpenseOverViewItem>
                val textPlain: MediaType? = "text/plain".toMediaTypeOrNull()
                var multiPartFile: MultipartBody.Part? = null
                var folderPath: RequestBody? = null
                var fileName: RequestBody? = null
                // Attachment parts are built only when fileAbsolutePath is non-empty. Otherwise
                // fileName, folderPath and multiPartFile stay null and are passed to the API as
                // null.
                if (!data.fileAbsolutePath.equals("", true)) {
                    val file = File(data.fileAbsolutePath)
                    val attachmentPathBuilder = StringBuilder()
                    // The folder path is fromDate formatted as yyyy-MM-dd, then "/", then
                    // data.fileName. For example, fileName "bill.jpg" gives "<formatted
                    // date>/bill.jpg".
                    attachmentPathBuilder.append(DateFormatter.formatDate(
                        "yyyy-MM-dd",
                        data.fromDate
                    ))
                    attachmentPathBuilder.append("/")
                    attachmentPathBuilder.append(data.fileName)
                    if (!data.isImage) {
                        val requestFile =
                            file.asRequestBody("*/*".toMediaTypeOrNull())
                        multiPartFile =
                            MultipartBody.Part.createFormData("data", file.name, requestFile)
                    } else {
                        // Images are compressed off the main thread before upload
                        val compressedImageFile = withContext(Dispatchers.IO) {
                            Compressor.compress(context, file)
                        }
                        // When compression yields null, no file part is attached, but folderPath
                        // and fileName are still sent.
                        if (compressedImageFile != null) {
                            val requestFile =
                                compressedImageFile.asRequestBody(
                                    "image/*".toMediaTypeOrNull()
                                )
                            // The part uses the original file's name, not the compressed file's.
                            multiPartFile =
                                MultipartBody.Part.createFormData("data", file.name, requestFile)
                        }
                    }
                    folderPath = attachmentPathBuilder.toString().toRequestBody(textPlain)

                    fileName = data.fileName.toRequestBody(
                        textPlain
                    )
                }
                // String fields are wrapped as text/plain request bodies. The remaining fields are
                // passed as they are.
                apiResponse = apiService.expense(
                    data.userId,
                    data.projectId,
                    mode,
                    data.companyId.toRequestBody(textPlain),
                    data.branchId.toRequestBody(textPlain),
                    data.objectId.toRequestBody(textPlain),
                    data.categoryId,
                    data.typeId,
                    data.subTypeId,
                    data.subTypeName.toRequestBody(textPlain),
                    data.amount,
                    data.description.toRequestBody(textPlain),
                    data.fromDate,
                    data.toDate,
                    data.workHour,
                    data.odometer,
                    data.filledLiter,
                    data.expenseId,
                    data.referenceNumber.toRequestBody(textPlain),
                    fileName,
                    folderPath,
                    multiPartFile
                )
                if (apiResponse.isSuccess) {
                    // status is set before message, so an observer of message can already read
                    // status.value holding this mode.
                    status.value = mode
                    // A null server message becomes an empty string, so Success always carries a
                    // non-null String.
                    message.value = DataState.Success(apiResponse.message ?: "")
                    // Mode 3 also delivers the expense overview
                    if (mode == 3) apiResponse.data?.let {
                        expenseOverView.value = DataState.Success(
                            it
                        )
                    }
                } else {
                    // On failure status is left as it was, so it still holds the mode of the last
                    // successful call.
                    message.value = DataState.Failure(IllegalStateException(apiResponse.message))
                    // Only mode 3 reports the failure on expenseOverView. Other modes leave it
                    // untouched.
                    if (mode == 3) expenseOverView.value =
                        DataState.Failure(IllegalStateException(apiResponse.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                message.value = DataState.Failure(e)
                // An exception marks expenseOverView as failed whatever the mode, unlike the
                // response paths above, which touch it only for mode 3.
                expenseOverView.value = DataState.Failure(e)
            }
        }
    }

}
