/*
 * Runs the announcement API calls and publishes each result to the UI through a LiveData holder,
 * with one holder per kind of result. Each public method launches a coroutine in viewModelScope
 * and calls apiService. It then posts DataState.Success with the response data, or
 * DataState.Failure carrying either the server message or the caught exception. Save requests
 * reuse getJsonData2, which flattens a SaveAnnouncementItem into one JSON object sent as a
 * plain-text body. saveAnnouncement can also compress an image and attach it. The page counter is
 * state shared across calls, and only successful list loads advance it.
 */
package viewmodel

import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.DataState
import api.JalsavoViewModel
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import welratec.jalsavo.models.AddAnnouncementItemNew
import welratec.jalsavo.models.AnnouncementForItem
import welratec.jalsavo.models.AnnouncementItem
import welratec.jalsavo.models.AnnouncementOverViewItem
import welratec.jalsavo.models.AnnouncementReceiver
import welratec.jalsavo.models.CitizenAnnouncementItemNew
import welratec.jalsavo.models.SaveAnnouncementItem

class AnnouncementViewModel : JalsavoViewModel() {
    val saveResult: MutableLiveData<DataState<String>> = MutableLiveData()
    val overviewList: MutableLiveData<DataState<ArrayList<AnnouncementOverViewItem>>> = MutableLiveData()
    val forList: MutableLiveData<DataState<ArrayList<AnnouncementForItem>>> = MutableLiveData()
    val addList: MutableLiveData<DataState<ArrayList<AddAnnouncementItemNew>>> = MutableLiveData()
    val citizenList:MutableLiveData<DataState<ArrayList<CitizenAnnouncementItemNew>>> = MutableLiveData()

    /**
     * Kept private, but getAnnouncementList hands out this same mutable instance, so callers can
     * observe it and also set it.
     */
    private val announcementList: MutableLiveData<DataState<ArrayList<AnnouncementItem>>> = MutableLiveData()

    /**
     * Sent by getAnnouncementData as "page" with a fixed per_page of 10, and raised only after a
     * success that returns non-null data. For example, after two such loads it is 3. A failure
     * leaves it unchanged, so the next call asks for the same page again. Nothing in this class
     * resets it.
     */
    var page = 1
    /**
     * Each receiverData entry becomes its own object with "receiver" and "ids", and these objects
     * are collected into the array stored under "receiver_data". An empty receiverData still sends
     * an empty array. Every other field maps to one snake_case key.
     */
    private fun getJsonData2(item: SaveAnnouncementItem): JsonObject = item.run {
        val receivers = JsonArray()
        for (i in receiverData) {
            receivers.add(
                buildRequestParams(
                    Pair("receiver", i.receiver),
                    Pair("ids", i.ids)
                )
            )
        }
        buildRequestParams(
            Pair("mode", mode),
            Pair("sender_user_structure_level", userLevelId),
            Pair("priority", priority),
            Pair("announcement_via",announcementVia),
            Pair("message",message),
            Pair("schedule",schedule),
            Pair("days",days),
            Pair("start_date",startDate),
            Pair("end_date",endDate),
            Pair("announcement_id",announcementId),
            Pair("receiver_data", receivers)
        )
    }


    /**
     * Wraps the JSON text as a text/plain part, so the server gets the whole announcement as one
     * string field rather than as separate form fields.
     */
    private fun createRequestBody(s: String): RequestBody {

        return s.toRequestBody("text/plain".toMediaTypeOrNull())

    }

    /**
     * Sends the same JSON as saveAnnouncement but without an image part. The response data goes to
     * overviewList, not saveResult.
     */
    fun getAnnouncement(item: SaveAnnouncementItem) {
        viewModelScope.launch {
            try {
                val response = apiService.setAnnouncementData(createRequestBody(getJsonData2(item).toString().trim()))
                if (response.isSuccess) {
                    // A success whose data is null returns without posting anything, so observers
                    // of overviewList get no update at all in that case. The other loaders below
                    // use the same pattern.
                    val result = response.data ?: return@launch
                    overviewList.value = DataState.Success(result)
                } else {
                    overviewList.value = DataState.Failure(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                overviewList.value = DataState.Failure(e)
                // The exception is printed, posted and logged here. Failure paths that come from a
                // response only post.
                Log.e("TAG", "getAnnouncement: err"+e.message )
            }
        }
    }
    /**
     * Returns the backing LiveData itself, not a read-only view or a copy.
     */
    fun getAnnouncementList():MutableLiveData<DataState<ArrayList<AnnouncementItem>>>{
        return announcementList
    }
    /**
     * Call it again to load the next page. Each success replaces announcementList with only the
     * newest page, so any list that spans pages must be built by the observer.
     */
    fun getAnnouncementData() {

        viewModelScope.launch {
            try {
                val data =
                    apiService.getAnnouncementData(
                        buildRequestParams(
                            Pair("page", page), (Pair("per_page", 10))
                        )
                    )
                if (data.isSuccess) {
                    val result = data.data ?: return@launch
                    announcementList.value = DataState.Success(result)
                    // Advance to the next page for the following request
                    page += 1
                } else {
                    announcementList.value = DataState.Failure(IllegalStateException(data.message))
                }
            } catch (e: Exception) {
                announcementList.value = DataState.Failure(e)
            }
        }
    }
    /**
     * Sends the stored user level as user_level_id, and the dropdown options come back into
     * addList.
     */
    fun getAnnouncementDropDownData(){
        Log.e("TAG", "getAddAnnouncement: level"+preference2.userLevel )
        viewModelScope.launch {
            try {
                val data = apiService.getAnnouncementDropdownData(
                    buildRequestParams(
                        Pair("user_level_id",preference2.userLevel)
                    )
                )
                if (data.isSuccess) {
                    val result = data.data ?: return@launch
                    addList.value = DataState.Success(result)
                } else {
                    addList.value = DataState.Failure(IllegalStateException(data.message))
                }
            }catch (e:Exception){
                e.printStackTrace()
                addList.value = DataState.Failure(e)
            }
        }
    }
    /**
     * Uses the same user_level_id request as the dropdown loader but a different endpoint, and
     * delivers into forList.
     */
    fun getAnnouncementFor(){
        viewModelScope.launch {
            try {
                val data = apiService.getAnnouncementFor(
                    buildRequestParams(
                        Pair("user_level_id",preference2.userLevel)
                    )
                )
                if (data.isSuccess) {
                    val result = data.data ?: return@launch
                    forList.value = DataState.Success(result)
                } else {
                    forList.value = DataState.Failure(IllegalStateException(data.message))
                }
            }catch (e:Exception){
                e.printStackTrace()
                forList.value = DataState.Failure(e)
            }
        }

    }
    /**
     * Unlike the two loaders above, it passes no pairs to buildRequestParams.
     */
    fun getCitizenAnnouncementData(){

        viewModelScope.launch {
            try {
                val data = apiService.getCitizienAnnouncementDropDown(
                    buildRequestParams()
                )
                if (data.isSuccess) {
                    val result = data.data ?: return@launch
                    citizenList.value = DataState.Success(result)
                } else {
                    citizenList.value = DataState.Failure(IllegalStateException(data.message))
                }
            }catch (e:Exception){
                e.printStackTrace()
                citizenList.value = DataState.Failure(e)
            }
        }
    }
    /**
     * The context is needed only by Compressor when an attachment path is set.
     */
    fun saveAnnouncement(context: Context,item: SaveAnnouncementItem) {
        viewModelScope.launch {
            try {
                var imgFile: MultipartBody.Part? = null

                // The image step is skipped only when fileAbsolutePath is empty. The request is
                // then sent with a null part.
                if (!item.fileAbsolutePath.equals("", true)) {
                    val file = File(item.fileAbsolutePath)
                    // Compress the attached image off the main thread
                    val compFile = withContext(Dispatchers.IO) {
                        Compressor.compress(context, file)
                    }


                    // If compression yields null, imgFile stays null and the announcement is still
                    // saved without its image.
                    if (compFile != null) {
                        imgFile = MultipartBody.Part.createFormData(
                            "data",
                            file.name,
                            compFile.asRequestBody("image/*".toMediaTypeOrNull())
                        )
                    }


                }
                val response = apiService.setAnnouncementData(
                    createRequestBody(getJsonData2(item).toString().trim()),
                    imgFile
                )
                if (response.isSuccess) {
                    // On success the posted value is the server's message text, because this
                    // endpoint's data is not read here.
                    saveResult.value = DataState.Success(response.message.toString())
                } else {
                    saveResult.value = DataState.Failure(IllegalStateException(response.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                saveResult.value = DataState.Failure(e)
            }
        }
    }
}
