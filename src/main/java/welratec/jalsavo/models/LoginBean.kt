/*
 * Holds the log-in response as Gson reads it, with one property per snake_case key and the
 * defaults kept when a key is missing. screen_rights, userrights and maps stay as raw JsonElement
 * values for later parsing. report_view_mode stays a list of JsonObject.
 */
package welratec.jalsavo.models

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * The signed-in user's session as doLogin returns it: account and time settings, support contact,
 * screen and user rights, projects, map providers, payment settings and the MQTT live feed.
 */
class LoginBean {
    @SerializedName("userid")
    var userid = 0

    @SerializedName("username")
    var username = ""

    /**
     * The Kotlin name timeZone differs in case from the timezone key; only the SerializedName
     * value decides what Gson reads.
     */
    @SerializedName("timezone")
    var timeZone = ""

    @SerializedName("timeformat")
    var timeformat = ""

    @SerializedName("user_level")
    var userLevel = 0

    @SerializedName("show_support_detail")
    var showSupportDetail = false

    @SerializedName("support_name")
    var supportName = ""

    @SerializedName("support_email")
    var supportEmail = ""

    @SerializedName("support_mobile")
    var supportMobile = ""

    @SerializedName("support_whatsapp_number")
    var supportWhatsAppNumber = ""

    @SerializedName("support_logo")
    var supportLogo = 0

    @SerializedName("enable_security_pin")
    var enableSecurityPin = false

    /**
     * This field, screeninfo, projects, serverIp and mqttInfo are null when their keys are absent,
     * while the other strings default to empty text.
     */
    @SerializedName("privacypolicyurl")
    var privacypolicyurl: String? = null

    @SerializedName("portinfo")
    var portinfo = ""

    @SerializedName("default_report_view")
    var defaultReportView = 0

    @SerializedName("report_view_option")
    var reportViewOption = 0

    @SerializedName("report_view_mode")
    var reportViewMode = ArrayList<JsonObject>()

    @SerializedName("payment_type")
    var paymentType = 0

    @SerializedName("payment_mode")
    var paymentMode = ""

    @SerializedName("gateway_category_id")
    var gatewayCategoryId = ""

    @SerializedName("recharge_for")
    var rechargeFor = ""

    @SerializedName("tariff_plan_id")
    var tariffPlanId = 0

    @SerializedName("currency_unit")
    var currencyUnit = ""

    /**
     * Boolean flags default to false when their key is missing, so an absent flag reads as off.
     */
    @SerializedName("is_payment_expire")
    var isPaymentExpire = false

    @SerializedName("is_smooth")
    var isSmooth = false

    @SerializedName("is_help_video")
    var isHelpVideo = false

    @SerializedName("show_today_path")
    var showTodayPath = false

    @SerializedName("is_show_change_password")
    var isShowChangePassword = false

    @SerializedName("data_storage_days")
    var dataStorageDays = 0

    /** The screen ids the user may open. */
    @SerializedName("screeninfo")
    var screeninfo: ArrayList<String>? = null

    @SerializedName("schedule_screen_list")
    var scheduleScreenList = ArrayList<String>()

    /**
     * Kept as a JsonElement so it can be an object, an array or JSON null and still parse.
     */
    @SerializedName("screen_rights")
    var screenRights: JsonElement? = null

    @SerializedName("selected_screen")
    var selectedScreen = 0

    @SerializedName("is_kyc_enable")
    var isKycEnable = false

    /** Holds sUserDateFormate and sCompanyRigts among the user's rights. */
    @SerializedName("userrights")
    var userrights: JsonElement? = null

    @SerializedName("projects")
    var projects: ArrayList<ProjectsItem>? = null

    @SerializedName("maps")
    var maps: JsonElement? = null

    @SerializedName("server_ip")
    var serverIp: String? = null

    /**
     * The flag and mqttInfo come from separate keys, so mqttInfo can be null even when this is
     * true, and both need checking.
     */
    @SerializedName("is_mqtt_info_enable")
    var isMqttInfoEnable = false

    @SerializedName("mqtt_info")
    var mqttInfo: MqttInfo? = null
}
