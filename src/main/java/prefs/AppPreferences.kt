/*
 * Keeps the app's settings and login session in one private SharedPreferences store, and exposes
 * each key as a typed property or as a getter and setter pair. Reads go straight to the store with
 * a default for each key. Writes go through one shared editor that is applied after each change,
 * so a new value can be read in memory as soon as its setter returns. Lists of models are stored
 * as Gson JSON strings, sets of ids as string sets, and the map provider as an enum ordinal.
 * Login, logout and the two reset methods write or clear several keys per apply, and login also
 * reports the user to Crashlytics and Analytics.
 */
package prefs

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.InputFilter

import androidx.collection.ArraySet

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welratec.manager.R

import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.MapProvider
import welratec.jalsavo.models.DefaultItem
import welratec.jalsavo.models.WidgetRightsItem

class AppPreferences(private val context: Context) {

    /**
     * Every accessor reads this one store, and keys match only by their exact string. Renaming a
     * key, even an odd spelling such as "userDateFormate" or "serverTimeFormate", leaves the
     * values already saved under it unreachable.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences("spTrack", Context.MODE_PRIVATE)
    /**
     * Every writer shares this one editor. Each apply commits whatever is pending on it, so puts
     * queued by one method are written by the next apply anywhere in the class.
     */
    private val editor: SharedPreferences.Editor = prefs.edit()

    init {
        editor.apply()
    }

    companion object {
        private var instance: AppPreferences? = null
        /**
         * Builds the instance lazily. The context from the first call is the one kept, and
         * contexts passed on later calls are ignored.
         */
        fun getInstance(context: Context): AppPreferences {
            if (instance == null) instance = AppPreferences(context)
            return instance!!
        }
    }

    // ---------------- Generic accessors ----------------
    private inline fun String.retPref(default: String = ""): String {
        // The elvis keeps the result non-null when the key holds a stored null.
        return prefs.getString(this, default) ?: default
    }

    private inline fun String.retPref(default: Int): Int = prefs.getInt(this, default)

    private inline fun String.retPref(default: Boolean): Boolean = prefs.getBoolean(this, default)

    private inline fun String.retPref(default: Set<String>): Set<String> = prefs.getStringSet(this, default) ?: default

    /**
     * The receiver is not read; the value's runtime type picks the put call. A value of any other
     * type, null included, writes nothing, but the pending edits are still applied. The Set branch
     * expects a set of strings.
     */
    private inline fun Any.setPref(key: String, value: Any?) {
        with(editor) {
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Set<*> -> @Suppress("UNCHECKED_CAST") putStringSet(key, value as MutableSet<String>)
            }
            // Applying here makes each setter its own write. The in-memory value changes before
            // this returns, and the disk write follows in the background.
            apply()
        }
    }

    // ---------------- Strings ----------------
    @get:SuppressLint("HardwareIds")
    val deviceId: String
        get() = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later the id comes from the secure ANDROID_ID setting; older devices
            // use the hardware serial.
            Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        } else {
            @Suppress("DEPRECATION") Build.SERIAL
        }

    var mapProvider: String
        get() = "mapProvider".retPref("")
        set(value) = setPref("mapProvider", value)

    var mapProviderData: String
        get() = "mapProviderData".retPref("")
        set(value) = setPref("mapProviderData", value)

    var dashboardWidgetData: String
        get() = "dashboardWidgetArrangementJson".retPref("")
        set(value) = setPref("dashboardWidgetArrangementJson", value)

    var startUpPosition: String
        get() = "startUpPosition".retPref("2323")
        set(value) = setPref("startUpPosition", value)

    /**
     * Until a key is saved, this returns the Maps key from the app's string resources.
     */
    var mapKey: String
        get() = "mapKey".retPref(context.getString(R.string.google_maps_key))
        set(value) = setPref("mapKey", value)

    var subAction: String
        get() = "subAction".retPref("")
        set(value) = setPref("subAction", value)

    var restrictScreenRights: String
        get() = "restrictScreenRights".retPref("")
        set(value) = setPref("restrictScreenRights", value)

    var currencyUnit: String
        get() = "currency_unit".retPref("")
        set(value) = setPref("currency_unit", value)

    var customSound: String
        get() = "customSound".retPref("")
        set(value) = setPref("customSound", value)

    var paymentMode: String
        get() = "payment_mode".retPref("")
        set(value) = setPref("payment_mode", value)

    var gatewayCategoryId: String
        get() = "gateway_category_id".retPref("")
        set(value) = setPref("gateway_category_id", value)

    var rabbitMqttInfo: String
        get() = "rabbitMqttInfo".retPref("")
        set(value) = setPref("rabbitMqttInfo", value)

    var rechargeFor: String
        get() = "recharge_for".retPref("")
        set(value) = setPref("recharge_for", value)

    var userDateFormat: String
        get() = "userDateFormate".retPref("")
        set(value) = setPref("userDateFormate", value)

    /** The user's date format, "dd-MM-yyyy" until the server has given one. */
    val dateFormat: String get() = userDateFormat.ifBlank { "dd-MM-yyyy" }

    var fcmToken: String
        get() = "fcmToken".retPref("")
        set(value) = setPref("fcmToken", value)

    /**
     * Returns "DEMOSERVER" until a name is stored. resetKeepingServerConfig reads through this
     * getter, so after that call the default is stored as a real value.
     */
    var serverName: String
        get() = "SERVERNAME".retPref("DEMOSERVER")
        set(value) = setPref("SERVERNAME", value)

    var ipAddress: String
        get() = "IPADDRESS".retPref("203.0.113.24")
        set(value) = setPref("IPADDRESS", value)

    var baseUrl: String
        get() = "baseUrl".retPref("http://www.tracking.example/")
        set(value) = setPref("baseUrl", value)

    /** The media server whose status page the live video screens poll: this machine unless set. */
    val mediaServerUrl: String get() = "mediaServerUrl".retPref("http://localhost/")
    /**
     * In this class these five are written only by saveLoginSession, so they read empty (or 0 for
     * the logo) until a login.
     */
    val supportName: String get() = "supportName".retPref("")
    val supportMail: String get() = "supportMail".retPref("")
    val supportCall: String get() = "supportCall".retPref("")
    val supportWhatsAppNumber: String get() = "supportWhatsAppNumber".retPref("")
    val supportLogo: Int get() = "supportLogo".retPref(0)
    /** Keeps spaces out of a typed user name. */
    fun createInputFilter(): InputFilter = InputFilter { source, start, end, _, _, _ ->
        val text = source.subSequence(start, end)
        // Returning null tells the framework to keep the typed text unchanged. Otherwise the text
        // without whitespace replaces it, so pasting "ab c" inserts "abc".
        if (text.any { it.isWhitespace() }) text.filterNot { it.isWhitespace() } else null
    }

    fun getSupportWebsite(): String = "supportWebsite".retPref("")
    fun getProfileImage(): String = "profileImage".retPref("")

    /**
     * Written only by saveServerConfig and resetPreservingSettings.
     */
    val fcmProjectId: String
        get() = "fcmProjectId".retPref("YOUR_FCM_PROJECT_ID")

    // ---------------- Booleans ----------------
    val isLoggedIn: Boolean get() = "IsLoggedIn".retPref(false)

    var isReportViewOption: Boolean
        get() = "report_view_option".retPref(false)
        set(value) = setPref("report_view_option", value)

    var isHelpVideo: Boolean
        get() = "isHelpVideo".retPref(false)
        set(value) = setPref("isHelpVideo", value)

    var isCustomSound: Boolean
        get() = "isCustomSound".retPref(false)
        set(value) = setPref("isCustomSound", value)

    var isShowTodayPath: Boolean
        get() = "showTodayPath".retPref(false)
        set(value) = setPref("showTodayPath", value)

    var isShowChangePassword: Boolean
        get() = "isShowChangePassword".retPref(false)
        set(value) = setPref("isShowChangePassword", value)

    var isShowMarkerLabel: Boolean
        get() = "showMarkerLabel".retPref(false)
        set(value) = setPref("showMarkerLabel", value)

    var isSmooth: Boolean
        get() = "isSmooth".retPref(false)
        set(value) = setPref("isSmooth", value)

    /**
     * Unlike most flags here, this one defaults to true when never set, as do notification,
     * vibrate, isCluster and swState.
     */
    var isSound: Boolean
        get() = "sound".retPref(true)
        set(value) = setPref("sound", value)

    var isTrafficLayer: Boolean
        get() = "trafficLayer".retPref(false)
        set(value) = setPref("trafficLayer", value)

    var isNotification: Boolean
        get() = "notification".retPref(true)
        set(value) = setPref("notification", value)

    var isVibrate: Boolean
        get() = "vibrate".retPref(true)
        set(value) = setPref("vibrate", value)

    var isKycEnable: Boolean
        get() = "isKycEnable".retPref(false)
        set(value) = setPref("isKycEnable", value)

    var isMqttEnable: Boolean
        get() = "isMqttEnable".retPref(false)
        set(value) = setPref("isMqttEnable", value)

    var isCluster: Boolean
        get() = "isCluster".retPref(true)
        set(value) = setPref("isCluster", value)

    val isShowSupportDetail: Boolean get() = "showSupportDetail".retPref(false)

    /** The profile's banner is left out when this is on. */
    val isHideBanner: Boolean get() = "isHideBanner".retPref(false)

    // ---------------- Int ----------------
    var mapTypePosition: Int
        get() = "mapTypePosition".retPref(1)
        set(value) = setPref("mapTypePosition", value)

    var defaultReportView: Int
        get() = "default_report_view".retPref(0)
        set(value) = setPref("default_report_view", value)

    /** The text searched for in a report's list, cleared when the list is loaded again. */
    var searchText: String
        get() = "searchText".retPref("")
        set(value) = setPref("searchText", value)

    var paymentType: Int
        get() = "paymentType".retPref(-1)
        set(value) = setPref("paymentType", value)

    var dataStorageDays: Int
        get() = "dataStorageDays".retPref(0)
        set(value) = setPref("dataStorageDays", value)

    var dashboardWidgetRightsMode: Int
        get() = "dashboardWidgetRightsMode".retPref(0)
        set(value) = setPref("dashboardWidgetRightsMode", value)

    /**
     * Written by saveLoginSession and carried across resetPreservingSettings.
     */
    val userId: Int get() = "userId".retPref(0)

    // ---------------- Other types ----------------
    fun getParkingObjectIds(): Set<String> = "parkingObjectIds".retPref(ArraySet<String>())

    fun setParkingObjectIds(alScreens: ArrayList<String>) {
        // The list is copied into an ArraySet, so duplicate ids are stored once and the list's
        // order is not kept.
        setPref("parkingObjectIds", ArraySet(alScreens))
    }

    /** The report filter chosen last; a fresh list clears it. */
    fun setSelectedFilter(filter: String) = setPref("selectedFilter", filter)

    var swState: Boolean
        get() = "swState".retPref(true)
        set(value) = setPref("swState", value)

    var documentTypes: ArrayList<DefaultItem>
        get() {
            val json = "documentTypes".retPref("")
            // Gson returns null for empty input, so blank or missing JSON gives a fresh empty list
            // instead.
            return if (json.isBlank()) ArrayList()
            else Gson().fromJson(json, object : TypeToken<ArrayList<DefaultItem>>() {}.type)
        }
        set(value) {
            // Stored as one JSON string. The getter's TypeToken is what turns the elements back
            // into DefaultItem objects rather than generic maps.
            setPref("documentTypes", Gson().toJson(value))
        }

    /**
     * Stored as the enum ordinal and read as the first constant when unset. Reordering or
     * inserting MapProvider constants changes which provider an existing saved value means.
     */
    var selectedMapProvider: MapProvider
        get() = MapProvider.values()[prefs.getInt("selectedMapProvider", 0)]
        set(value) { editor.putInt("selectedMapProvider", value.ordinal).apply() }

    /**
     * Returns "en" when no language has been saved.
     */
    fun getAppLanguageOrDefault(): String = prefs.getString("appLanguage", "en") ?: "en"

    fun setAppLanguage(languageCode: String) = setPref("appLanguage", languageCode)

    /**
     * Reads with a null default, so an unset key yields a new empty ArraySet. The set is written
     * by setScreenRights.
     */
    val screenRights: MutableSet<String> get() = prefs.getStringSet("screenRights", null) ?: ArraySet()
    fun getScheduleScreen(): Set<String> = "scheduleScreen".retPref(ArraySet<String>())

    // ---------------- Utility ----------------
    fun getBooleanPref(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)

    fun setCompanyRights(rights: String) = setPref("companyRights", rights)

    fun setSelectedCompanyIds(ids: String) = setPref("selectedCompanyIds", ids)

    /** The companies chosen last (comma-joined ids), as the rental vehicle list sends them. */
    fun getCompanyId(): String = "selectedCompanyIds".retPref("")

    /**
     * Writes through the shared editor directly, with the same effect as setPref.
     */
    fun setUserRights(rights: String) { editor.putString("UserRights", rights).apply() }

    fun setPortInfo(info: String) { editor.putString("portInfo", info).apply() }

    /** Where the live map's vehicles last came from ("From Tree": the live tracking list). */
    fun setDataSource(source: String) = setPref("dataSource", source)

    /**
     * The stored counter starts at 0 and only goes down. The first call stores and returns -1, the
     * next -2, and each new value is persisted before it is returned.
     */
    fun decrementAttachmentId(): Int {
        val nextId = prefs.getInt("attachmentId", 0) - 1
        editor.putInt("attachmentId", nextId).apply()
        return nextId
    }

    /**
     * All five keys go out in one apply, so they are stored together.
     */
    fun saveServerConfig(
        activationKey: String, serverName: String, ipAddress: String,
        fcmProjectId: String, baseUrl: String
    ) {
        editor.putString("activationKey", activationKey)
        editor.putString("SERVERNAME", serverName)
        editor.putString("IPADDRESS", ipAddress)
        editor.putString("fcmProjectId", fcmProjectId)
        editor.putString("baseUrl", baseUrl)
        editor.apply()
    }

    // ---------------- Misc ----------------
    var selectedProjectId: Int
        get() = "selectedProjectId".retPref(AppStore.appVersion)
        set(value) = setPref("selectedProjectId", value)

    /**
     * Defaults to the same AppStore.appVersion as selectedProjectId, in string form: version 5
     * gives "5" here and 5 there.
     */
    var projects: String
        get() = "projects".retPref(AppStore.appVersion.toString())
        set(value) = setPref("projects", value)

    var appReviewCount: Int
        get() = "appReviewCount".retPref(0)
        set(value) = setPref("appReviewCount", value)

    /**
     * Empty until saveServerConfig runs. hasActivationKey tests only whether the key is present,
     * so a stored empty key still counts.
     */
    val activationKey: String get() = "activationKey".retPref("")
    val loggedInUserName: String get() = "userName".retPref("")
    /**
     * Saved by saveLoginSession. timeFormat keeps the text before the first space, so the default
     * "12 hour" gives "12", and a value with no space is returned whole.
     */
    val serverTimeFormat: String get() = "serverTimeFormate".retPref("12 hour")
    /** The clock of the server's time format: "12" or "24". */
    val timeFormat: String get() = serverTimeFormat.substringBefore(' ')
    val timeZone: String get() = "timeZone".retPref("Asia/Kolkata")

    /**
     * Reads userId, loggedInUserName and userLevel from the store, so it must run after the login
     * values are applied. The bundle becomes the default parameters on later Analytics events.
     */
    private fun updateAnalyticsUser() {
        FirebaseAnalytics.getInstance(context).setUserId(userId.toString())
        val bundle = Bundle()
        bundle.putString("username", loggedInUserName)
        bundle.putString("user_level", userLevel.toString())

        Firebase.analytics.setDefaultEventParameters(bundle)
    }

    // ---------------- Session ----------------
    fun hasActivationKey(): Boolean = prefs.contains("activationKey")

    /**
     * Writes the same key as the fcmToken setter.
     */
    fun updateFcmToken(token: String) {
        editor.putString("fcmToken", token).apply()
    }

    /**
     * Writes the whole session in one apply. The traffic layer is switched off on every login,
     * whatever it was before.
     */
    fun saveLoginSession(
        id: Int, userName: String, password: String, timeZone: String, format: String, level: Int,
        show: Boolean, sName: String, sMail: String, sCall: String, sWA: String, sLogo: Int, enableSecurityPin:Boolean
    ) {
        editor.putBoolean("IsLoggedIn", true)
        editor.putInt("userId", id)
        editor.putString("userName", userName)
        editor.putString("Password", password)
        editor.putString("timeZone", timeZone)
        editor.putString("serverTimeFormate", format)
        editor.putInt("userLevel", level)
        editor.putBoolean("trafficLayer", false)
        editor.putBoolean("showSupportDetail", show)
        editor.putString("supportName", sName)
        editor.putString("supportMail", sMail)
        editor.putString("supportCall", sCall)
        editor.putString("supportWhatsAppNumber", sWA)
        editor.putInt("supportLogo", sLogo)
        editor.putBoolean("enableSecurityPin", enableSecurityPin)
        editor.apply()
        // apply updates memory at once, so loggedInUserName here already returns the userName just
        // saved.
        FirebaseCrashlytics.getInstance().setUserId("$id:$loggedInUserName")
        updateAnalyticsUser()
    }

    val userLevel: Int get() = "userLevel".retPref(0)
    val password: String get() = "Password".retPref("")
    val userName: String get() = "userName".retPref("")

    /**
     * Uses a fresh editor and removes every key, server settings included. The widget filters held
     * in AppStore are cleared too, while the alarm is left as it is.
     */
    fun logout() {
        AppStore.widgetDateFilters.clear()
        prefs.edit().clear().apply()
    }

    /**
     * Each kept value is read before the clear, which would erase it. A missing string key comes
     * back as "" and is written back as "".
     */
    fun resetPreservingSettings() {
        val s = prefs.getString("SERVERNAME", "")
        val ip = prefs.getString("IPADDRESS", "")
        val key = prefs.getString("activationKey", "")
        val fcm = prefs.getString("fcmProjectId", "")
        val imei = prefs.getString("imeiN0", "")
        // Read through its getter, so 0 is kept when no user was logged in.
        val uid = userId
        val base = prefs.getString("baseUrl", "")
        // The clear is applied first and the puts follow in a second apply. Afterwards only these
        // keys remain, with mapTypePosition set back to 1, the same as its getter's default.
        editor.clear().apply()
        AppStore.widgetDateFilters.clear()
        editor.putString("SERVERNAME", s)
        editor.putString("IPADDRESS", ip)
        editor.putInt("userId", uid)
        editor.putString("activationKey", key)
        editor.putString("fcmProjectId", fcm)
        editor.putString("imeiN0", imei)
        editor.putString("baseUrl", base)
        editor.putInt("mapTypePosition", 1)
        editor.apply()
    }

    /**
     * Reads through the getters, so any absent key is stored with its getter default (serverName
     * "DEMOSERVER", activationKey ""). That also makes hasActivationKey return true afterwards.
     * Unlike resetPreservingSettings, userId and imeiN0 are not kept.
     */
    fun resetKeepingServerConfig() {
        val key = activationKey
        val s = serverName
        val ip = ipAddress
        val fcm = fcmProjectId
        val base = baseUrl
        AppStore.widgetDateFilters.clear()
        editor.clear().apply()
        saveServerConfig(key, s, ip, fcm, base)
    }

    // ---------------- Widget filters ----------------
    var widgetDateFilters: ArrayList<WidgetRightsItem.WidgetDateFilter>
        get() {
            // As with documentTypes, blank JSON yields an empty list rather than a Gson parse.
            val json = "widgetDateFilter".retPref("")
            return if (json.isBlank()) ArrayList()
            else Gson().fromJson(json, object : TypeToken<ArrayList<WidgetRightsItem.WidgetDateFilter>>() {}.type)
        }
        set(value) {
            setPref("widgetDateFilter", Gson().toJson(value))
        }

    fun setScreenRights(strings: ArrayList<String>?) {
        // A null list stores an empty set.
        val set = ArraySet(strings.orEmpty())
        // screen 1228 brings screen 6666 with it
        if (set.contains("1228")) set.add("6666")
        setPref("screenRights", set)
    }

    fun setScheduleScreen(strings: ArrayList<String>) {
        // Duplicates are dropped by the ArraySet; the set is read back by getScheduleScreen.
        setPref("scheduleScreen", ArraySet(strings))
    }

    var tariffPlanId: Int
        get() = "tariff_plan_id".retPref(0)
        set(value) = setPref("tariff_plan_id", value)

    var isPaymentExpire: Boolean
        get() = "is_payment_expire".retPref(false)
        set(value) = setPref("is_payment_expire", value)

    // ---------------- Parking violation alarm ----------------
    private var alarm: android.media.Ringtone? = null

    /** Plays the parking alert sound (raw 2131886081, as NotificationHelper's channel) until stopped. */
    fun startAlarm() {
        // The ringtone is built only once and then reused by later starts.
        if (alarm == null) {
            alarm = android.media.RingtoneManager.getRingtone(
                context, android.net.Uri.parse("android.resource://" + context.packageName + "/" + 2131886081)
            )
        }
        // Calling again while the alarm is playing reuses the same ringtone object.
        alarm?.play()
    }

    fun stopAlarm() {
        // Keeps the ringtone object, so the next startAlarm plays it without building a new one.
        alarm?.stop()
    }

    fun resetAlarm() {
        stopAlarm()
        // Dropping the reference makes the next startAlarm build a fresh ringtone.
        alarm = null
    }

    // ---------------- Scheduled command choices ----------------
    /**
     * The hour values after the first entry: the first 15 for the validity list, the first 60 for
     * the execution hour list (callers check that enough values arrived).
     */
    fun filterSpinnerItems(hours: ArrayList<welratec.jalsavo.models.SpinnerItem>, isValidity: Boolean) =
        ArrayList(hours.subList(1, if (isValidity) 16 else 61))

    /** The days of a month, 1 to 31, for the monthly execution day. */
    fun getDefaultSpinnerItems() =
        ArrayList((1..31).map { welratec.jalsavo.models.SpinnerItem(it.toString(), it.toString()) })
}
