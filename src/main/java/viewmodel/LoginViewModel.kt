/*
 * Signs a user in and turns the server's login reply into stored settings, then loads labels and
 * dashboard widget rights. doLogin first makes sure a push token is stored, fetching one from
 * Firebase if needed, and then hands off to performLogin, which calls the login API inside
 * viewModelScope. On a SUCCESS reply the first LoginBean is split across preference, the database
 * and AppStore by the private save helpers. The API client is then reset, and only after that is
 * loginResult posted and the label chain started. Results reach the UI through the three LiveData
 * fields, and the login message is kept for later reads.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.JalsavoViewModel as BaseViewModel
import api.DataState
import api.ParkingRequestFactory
import api.toDataState
import app.api.AppConfig
import app.api.ApiClient
import app.map.AppHelper
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import kotlinx.coroutines.launch
import apilog.ApiLogUtility
import com.welratec.manager.BuildConfig
import label.LabelItem
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.LoginBean
import welratec.jalsavo.models.WidgetRightsItem
import java.util.Locale

class LoginViewModel : BaseViewModel() {

    /**
     * Carries the whole reply paired with its result word (SUCCESS, BLOCK or UPDATE), so an
     * observer can branch on the word and still read the reply; any other result word or an
     * exception becomes Failure.
     */
    val loginResult = MutableLiveData<DataState<Pair<AppConfig<ArrayList<LoginBean>>, String>>>()
    /**
     * Posted only by getUserDashboardWidgetsRights, which runs at the end of the label chain
     * started after a successful login.
     */
    val widgetRightsResult = MutableLiveData<DataState<WidgetRightsItem>>()
    /**
     * Set only by getUserLabelAndDashboardLabelData, and cleared to null right after each result.
     */
    val labelDataResult = MutableLiveData<DataState<Boolean>>()

    private var loginMessage : String?= null

    /**
     * Must run after the push token is stored, since it sends preference.fcmToken; doLogin keeps
     * that order.
     */
    private fun performLogin(
        username: String,
        password: String,
        isChecked: Boolean,
        appHelper: AppHelper
    ) {
        viewModelScope.launch {
            try {
                val res = apiService.doLogin(
                    username,
                    password,
                    preference.fcmToken,
                    preference.deviceId,
                    isChecked,
                    preference.selectedProjectId,
                    "1.0.3", BuildConfig.APPLICATION_ID, "android", "Login", "0", "Detail", "", 0
                )
                if (res.getResult().equals("SUCCESS")) {
                    res.getData()?.let { list ->
                        if (list.size > 0) {
                            // Only the first bean of the list is used; any further entries are
                            // ignored.
                            val bean = list[0]
                            AppStore.privacyPolicyUrl = bean.privacypolicyurl.toString()
                            preference.setPortInfo(bean.portinfo)

                            //user rights
                            preference.setUserRights(Gson().toJson(list[0].userrights) ?: "")
                            preference.defaultReportView = bean.defaultReportView
                            preference.isReportViewOption = bean.reportViewOption == 1
                            preference.paymentType = bean.paymentType
                            preference.paymentMode = bean.paymentMode
                            preference.gatewayCategoryId = bean.gatewayCategoryId
                            preference.rechargeFor = bean.rechargeFor
                            preference.tariffPlanId = bean.tariffPlanId
                            preference.currencyUnit = bean.currencyUnit
                            preference.isPaymentExpire = bean.isPaymentExpire
                            preference.isSmooth = bean.isSmooth
                            preference.isHelpVideo = bean.isHelpVideo
                            preference.isShowTodayPath = bean.showTodayPath
                            preference.isShowChangePassword = bean.isShowChangePassword
                            preference.dataStorageDays = bean.dataStorageDays
                            preference.saveLoginSession(
                                bean.userid,
                                bean.username,
                                password,
                                bean.timeZone,
                                bean.timeformat,
                                bean.userLevel,
                                bean.showSupportDetail,
                                bean.supportName,
                                bean.supportEmail,
                                bean.supportMobile,
                                bean.supportWhatsAppNumber,
                                bean.supportLogo,
                                bean.enableSecurityPin
                            )

                            // The extra entry is added to the bean's own list before it is stored,
                            // and only when screeninfo is not null.
                            bean.screeninfo?.add("0000")
                            preference.setScreenRights(bean.screeninfo)
                            preference.setScheduleScreen(bean.scheduleScreenList)
                            preference.isKycEnable = bean.isKycEnable
                            saveUserRights(bean)

                            saveMapData(bean, appHelper)
                            saveProjects(bean)
                            preference.restrictScreenRights = Gson().toJson(bean.screenRights)
                            saveMqttInfo(bean)
                            bean.serverIp?.let { ip -> preference.ipAddress = ip }

                            // Report view modes go to the local database rather than to
                            // preference.
                            val reportSelectionDao = database.reportSelection()
                            reportSelectionDao.saveReportSelections(bean.reportViewMode)
                            // Runs after every preference write above, including ipAddress, and
                            // before getUserLabelData issues its requests.
                            ApiClient.resetApiService()
                            // A reply without a language code leaves the stored app language
                            // unchanged.
                            res.getLangCode()?.let { langCode ->
                                applyLanguage(langCode, appHelper)
                            }
                            setLoginMessage(res.getMessage())
                            // Posted only after all saves, so an observer that navigates on
                            // SUCCESS finds the session already stored.
                            loginResult.value = DataState.Success(Pair(res,"SUCCESS"))
                            // Starts its own coroutine, so loginResult does not wait for labels or
                            // widget rights.
                            getUserLabelData()
                        }
                    }
                } else if (res.getResult().equals("BLOCK")) {
                    loginResult.value = DataState.Success(Pair(res,"BLOCK"))
                } else if (res.getResult().equals("UPDATE")) {
                  loginResult.value = DataState.Success(Pair(res,"UPDATE"))
                } else {
                   // A null server message becomes an empty one.
                   loginResult.value = DataState.Failure(IllegalStateException(res.getMessage() ?: ""))
                }
            } catch (e: Exception) {
                e.printStackTrace()
               loginResult.value = DataState.Failure(e)
            }
        }
    }

    /**
     * Entry point for the screen. With no stored push token, the login waits for Firebase's token
     * task. A successful task stores the token and logs in. A failed task or a null token posts
     * Failure without calling the login API.
     */
    fun doLogin(
        username: String,
        password: String,
        isChecked: Boolean,
        appHelper: AppHelper
    ) {
        try {
            ApiLogUtility.addLogData("doLogin")
            if (preference.fcmToken.isEmpty()) {
                FirebaseMessaging.getInstance().token.addOnCompleteListener { taskToken ->
                    if (taskToken.isSuccessful) {
                        val fcmToken: String? = taskToken.result
                        fcmToken?.let { token ->
                            preference.updateFcmToken(token)
                            performLogin(username, password, isChecked, appHelper)
                        } ?: run {
                            loginResult.value = DataState.Failure(IllegalStateException("Push token unavailable"))
                        }
                    } else {
                        loginResult.value = DataState.Failure(taskToken.exception ?: IllegalStateException("Push token unavailable"))
                    }
                }
            } else {
                performLogin(username, password, isChecked, appHelper)
            }
        } catch (e: Exception) {
            // This catch covers only the synchronous part; the token listener runs later, outside
            // it.
            e.printStackTrace()
            loginResult.value = DataState.Failure(e)
        }
    }

    /**
     * isMqttEnable is always overwritten, but rabbitMqttInfo keeps its previous value when the
     * bean has no mqttInfo.
     */
    private fun saveMqttInfo(bean: LoginBean) {
        preference.isMqttEnable = bean.isMqttInfoEnable
        bean.mqttInfo?.also {
            preference.rabbitMqttInfo =
                Gson().toJson(
                    it
                )

        }
    }

    /**
     * The date format is always written, falling back to dd-MM-yyyy when userrights or its key is
     * missing. Company rights are written only when userrights is present, defaulting to 0 when
     * its key is missing.
     */
    private fun saveUserRights(bean: LoginBean) {
        var sUserDateFormate = "dd-MM-yyyy"
        var sCompanyRights: String

        bean.userrights?.also {
            sUserDateFormate =
                if (it.asJsonObject.has("sUserDateFormate")) it.asJsonObject["sUserDateFormate"].asString else "dd-MM-yyyy"
            sCompanyRights =
                if (it.asJsonObject.has("sCompanyRigts")) it.asJsonObject["sCompanyRigts"].asString else "0"
            preference.setCompanyRights(sCompanyRights)
        }

        preference.userDateFormat = sUserDateFormate
    }

    /**
     * The project JSON is serialized even when projects is null, but it is stored only when
     * projects is present, so a reply without projects keeps the stored list.
     */
    private fun saveProjects(bean: LoginBean) {
        val projects = Gson().toJson(bean.projects)
        bean.projects?.also { preference.projects = projects }
        // Keeps the project this login was made for: the one the user chose, or the default at a first login.
        preference.selectedProjectId = preference.selectedProjectId
        preference.startUpPosition = bean.selectedScreen.toString()
    }

    /**
     * Keeps only the part before the first hyphen, so en-US becomes en, and maps he and id to the
     * older Java codes iw and in. Matching ignores case, but other codes are stored as received;
     * for example, FR-CA stores FR. Any exception is logged, and the stored language is left as it
     * was.
     */
    private fun applyLanguage(langCode: String, appHelper: AppHelper) {
        try {
            val strings = langCode.split("-")
            val code = if (strings.size > 1) strings[0] else langCode

            val languageCode =
                when (code.lowercase(Locale.ENGLISH)) {
                    "he" -> "iw"
                    "id" -> "in"
                    else -> code
                }
            preference.setAppLanguage(languageCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * loadMapProvider is called even when the bean has no maps; in that case the previously stored
     * mapProviderData stays in place.
     */
    private fun saveMapData(bean: LoginBean, appHelper: AppHelper) {
        bean.maps?.also {
            val maps = Gson().toJson(it)
            preference.mapProviderData = maps
        }
        appHelper.loadMapProvider()
    }

    /**
     * Fetches captions for screen id 3015 in the stored app language and saves them as LabelItems.
     * A null header saves an empty list. A non-Success reply or an exception saves nothing and is
     * only logged, so callers carry on.
     */
    private suspend fun getUserDashboardLabel() {
        try {
            val requestBody = ParkingRequestFactory.toRequestBody(
                "user_id" to preference.userId,
                "project_id" to preference.selectedProjectId,
                "screen_id" to "3015",
                "language_code" to preference.getAppLanguageOrDefault(),
                "type" to "Overview".lowercase(),
            )
            val res = apiService.getReportCustomization(requestBody)
            val dataState = res.toDataState()
            if (dataState is DataState.Success) {
                val arrLabel = arrayListOf<LabelItem>()
                val header = dataState.value.header
                if (header != null) {
                    for (i in header) {
                        arrLabel.add(LabelItem(screenId = "3015".toInt(), name = i.name, caption = i.caption))
                    }
                }
                database.screenLabelDao.saveLabels(arrLabel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Unlike the label fetch, this reports every outcome: the data on success, and otherwise the
     * server message or the caught exception.
     */
    private suspend fun getUserDashboardWidgetsRights() {
        try {
            val requestBody = ParkingRequestFactory.toRequestBody(
                "user_id" to preference.userId,
                "project_id" to preference.selectedProjectId,
            )
            val res = apiService.getUserDashboardWidgetRights(requestBody)
            if (res.isSuccess() && res.data != null) {
                widgetRightsResult.value = DataState.Success(res.data)
            } else {
                widgetRightsResult.value = DataState.Failure(IllegalStateException(res.message))
            }
        } catch (e: Exception) {
            e.printStackTrace()
            widgetRightsResult.value = DataState.Failure(e)
        }
    }

    /**
     * Runs the dashboard labels, then the user-defined labels, then widget rights. Widget rights
     * sit outside the try, so they are requested even when a label call throws. Label failures
     * produce no LiveData update.
     */
    private fun getUserLabelData() {
        viewModelScope.launch {
            try {
                getUserDashboardLabel()
                val res = apiService.getUserDefinedLabels(preference.userId)
                if (res.isSuccess() && res.data != null) {
                    res.data.let {
                        VTSApplication.getInstance().setLabels(it)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            getUserDashboardWidgetsRights()
        }
    }

    /**
     * performLogin sets this only on a SUCCESS reply that has data; it is not changed by BLOCK,
     * UPDATE or failed replies.
     */
    fun getLoginMessage(): String? {
        return loginMessage
    }

    /**
     * Public form of the label chain that reports its outcome through labelDataResult and skips
     * widget rights. Here a success reply with null data still counts as Success(true).
     */
    fun getUserLabelAndDashboardLabelData() {
        viewModelScope.launch {
            try {
                getUserDashboardLabel()
                val res = apiService.getUserDefinedLabels(preference.userId)
                if (res.isSuccess()) {
                    res.data?.let {
                        VTSApplication.getInstance().setLabels(it)
                    }
                    labelDataResult.value = DataState.Success(true)
                } else {
                    labelDataResult.value = DataState.Failure(IllegalStateException(res.message))
                }
            } catch (e: Exception) {
                e.printStackTrace()
                labelDataResult.value = DataState.Failure(IllegalStateException(e))
            }
            // Clearing right after the result means active observers see the result and then null,
            // while an observer that attaches later receives null instead of a stale result.
            labelDataResult.value = null
        }
    }

    fun setLoginMessage(message: String?) {
        this.loginMessage = message
    }

}
