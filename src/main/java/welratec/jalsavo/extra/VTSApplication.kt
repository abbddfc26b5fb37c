/*
 * Android Application subclass that sets the language while attaching its base context, builds
 * ordered report and settings drawer maps at creation, and holds data that screens share: filter
 * lists, maintenance and tire brand lists, and one popup view bound to an activity. Call order
 * matters: attachBaseContext runs before onCreate, and onCreate sets the static instance and the
 * activity list, so anything that reads either needs onCreate to have run first. A lifecycle
 * callback registered in onCreate drops the popup view when the activity it was built for is
 * destroyed. Screens push data in through the setters and read it back from the properties.
 */
package welratec.jalsavo.extra

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.FragmentActivity
import com.google.firebase.crashlytics.FirebaseCrashlytics
import jobfilter.FilterItem
import labels.LabelStore
import app.ui.VehiclePopupView
import prefs.AppPreferences
import startup.AppInitializer
import com.google.android.play.core.splitcompat.SplitCompat
import welratec.jalsavo.models.FilterItems
import welratec.jalsavo.models.RenameLabelModel
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.TireBrandFilterItem
import java.util.Hashtable
import java.util.Locale
import java.util.TimeZone

class VTSApplication : Application(), androidx.work.Configuration.Provider {
    var helper: VehiclePopupView? = null
        private set
    private var helperActivity: FragmentActivity? = null
    lateinit var activitys: ArrayList<FragmentActivity>
    var filterItems = ArrayList<FilterItems>()
        private set
    var spinnerItems = ArrayList<SpinnerItem>()
        private set
    var tireBrandFilterItems = ArrayList<TireBrandFilterItem>()
        private set
    var filterItemsByKey = Hashtable<Int, ArrayList<FilterItem>>()
    lateinit var reportsDrawerData: LinkedHashMap<String, String>
    lateinit var settingsDrawerData: LinkedHashMap<String, String>
    var nestedLabels = Hashtable<String, Hashtable<String, String>>()


    private fun initDrawerData() {
        // LinkedHashMap keeps insertion order, so entries come back in the order they are put
        // below; keys are strings, so codes such as "0000" or "008800" keep their leading zeros.
        reportsDrawerData = LinkedHashMap()
        settingsDrawerData = LinkedHashMap()
        // The "vor" flavor gets a reduced report list and no settings entries
        if ("fleetapp".equals("vor", true)) {
            AppStore.appVersion = 47

            // Keys "1228" and "1217" map to the same tags in both branches.
            reportsDrawerData["1228"] = "TravelTag"
            reportsDrawerData["1217"] = "StoppageTag"
            reportsDrawerData["2737"] = "rentOverviewTag"
            reportsDrawerData["2738"] = "rentTag"
            reportsDrawerData["2741"] = "vehicleUtilizationTag"

        } else {
            reportsDrawerData["2326"] = "ALertTag"
            reportsDrawerData["1228"] = "TravelTag"
            reportsDrawerData["1374"] = "TripTag"
            reportsDrawerData["3287"] = "FuelTripTag"
            reportsDrawerData["1217"] = "StoppageTag"
            reportsDrawerData["1611"] = "TemperatureTag"
            reportsDrawerData["1246"] = "IdleTag"
            reportsDrawerData["2891"] = "EfficiencyTag"
            reportsDrawerData["1328"] = "InactiveTag"
            reportsDrawerData["1285"] = "DigitalPortTag"
            reportsDrawerData["1288"] = "SystemLogTag"
            reportsDrawerData["1865"] = "RPMTag"
            reportsDrawerData["1864"] = "RPMStatusTag"
            reportsDrawerData["2316"] = "PoiTag"
            reportsDrawerData["2317"] = "GeofenceReportTag"
            reportsDrawerData["1259"] = "SpeedVsDistanceTag"
            reportsDrawerData["1785"] = "RFIDTag"
            reportsDrawerData["2205"] = "BelroTecTag"
            reportsDrawerData["1443"] = "IxneTixTag"
            reportsDrawerData["1970"] = "FuelUsageTag"
            reportsDrawerData["2459"] = "CreditReportTag"
            reportsDrawerData["2450"] = "ZalvaDexTag"
            reportsDrawerData["2671"] = "VelraTroReportTag"
            reportsDrawerData["1760"] = "TireStatusReportTag"
            reportsDrawerData["1427"] = "IgnitionReportTag"
            reportsDrawerData["1429"] = "AcReportTag"
            reportsDrawerData["1361"] = "AcMisusedReportTag"
            reportsDrawerData["1397"] = "AnalogDataReportTag"
            reportsDrawerData["2329"] = "DriverAlertReportTag"
            reportsDrawerData["1244"] = "SmsEmailReportTag"
            reportsDrawerData["1447"] = "FuelEventReportTag"
            reportsDrawerData["2576"] = "EventWiseFuelUsageReportTag"
            reportsDrawerData["2678"] = "EngineTemperatureReportTag"
            reportsDrawerData["2680"] = "CybeBexReportTag"
            reportsDrawerData["2811"] = "ecoDrivingSummaryTag"
            reportsDrawerData["2831"] = "adasReportTag"
            reportsDrawerData["2927"] = "vehicleTireTag"
            reportsDrawerData["2703"] = "FuelConsumptionSummaryTag"
            reportsDrawerData["2903"] = "FuelFillDrainSummaryTag"
            reportsDrawerData["3030"] = "ExpenseSummaryTag"
            reportsDrawerData["3031"] = "VehicleCostSummaryTag"
            reportsDrawerData["3213"] = "SubTypeTag"
            reportsDrawerData["0000"] = "expiryObjectTag"
            reportsDrawerData["3230"] = "norreLioReportTag"
            reportsDrawerData["3229"] = "evvelinStatusSummaryReportTag"
            reportsDrawerData["3026"] = "reminderStatusReport"
            reportsDrawerData["3232"] = "lockUnlockTag"
            reportsDrawerData["2818"] = "Payment"
            reportsDrawerData["3236"] = "raldeViaSummaryTag"
            reportsDrawerData["3263"] = "jobSummaryTag"
            reportsDrawerData["3240"] = "objectSummaryData"
            settingsDrawerData["2436"] = "Recharge"
            settingsDrawerData["2253"] = "addObjectTag"
            settingsDrawerData["1206"] = "GeoFenceTag"
            settingsDrawerData["1200"] = "AddPoiTag"
            settingsDrawerData["2258"] = "AddAlertTag"
            settingsDrawerData["3023"] = "addExpenseTag"
            settingsDrawerData["2745"] = "addScheduleCommandTag"
            settingsDrawerData["008800"] = "parkingTag"
            settingsDrawerData["001110"] = "maintenanceDetailTag"
            settingsDrawerData["2910"] = "announcementDetailTag"
            settingsDrawerData["3021"] = "reminderOverviewTag"
        }

    }

    /**
     * The new Configuration carries only the stored language, and createConfigurationContext lays
     * it over the base configuration, so resources resolve in that language while other settings
     * stay the same.
     */
    override fun attachBaseContext(newBase: Context) {
        val configuration = Configuration()
        configuration.setLocale(Locale.forLanguageTag(AppPreferences.getInstance(newBase).getAppLanguageOrDefault()))

        val context = newBase.createConfigurationContext(configuration)

        // The wrapped context must be attached before the initializer and SplitCompat run, since
        // both take this Application as their context.
        super.attachBaseContext(context)

        AppInitializer.init(this)
        SplitCompat.install(this)
    }

    /**
     * Sets the company flag on every top-level item and the vehicle flag on each vehicle under it,
     * in place on the current list; running it again changes nothing.
     */
    private fun markCompanyAndVehicles() {
        for (companyModel in filterItems) {
            companyModel.isCompany = true
            for (vehicleData in companyModel.vehicleData)
                vehicleData.isVehicle = true
        }
    }

    /**
     * The list from setFilterData only gets its flags when this is called, so reading filterItems
     * directly can give unflagged items.
     */
    fun getPreparedFilterItems(): ArrayList<FilterItems> {
        markCompanyAndVehicles()
        return filterItems
    }

    /**
     * Reads the stored map provider again on each call.
     */
    fun getMapProvider(): MapProvider {
        return AppPreferences(this).selectedMapProvider
    }

    fun initHelper(context: FragmentActivity) {
        // Only the first activity passed here is used. Later calls keep the view bound to that
        // activity until it is destroyed.
        if (helper == null) {
            helper = VehiclePopupView(context)
            helperActivity = context
        }
    }

    /**
     * The list is only created in onCreate, so calling this earlier throws
     * UninitializedPropertyAccessException.
     */
    fun addActivity(activity: FragmentActivity) {
        activitys.add(activity)
    }

    companion object {
        /**
         * The lateinit is assigned in onCreate; reading it before then throws, and the getter is
         * synchronized and named application() for Java callers.
         */
        @SuppressLint("StaticFieldLeak")
        @get:Synchronized
        @get:JvmName("application")
        lateinit var instance: VTSApplication

        /** The running application, for callers that ask for it as getInstance(). */
        fun getInstance(): VTSApplication = instance
    }

    override fun onCreate() {
        super.onCreate()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        // Set before the callbacks are registered and before anything else can reach applyTimeZone
        // or ActivityCallbacks, both of which read instance.
        instance = this
        // Starts each process with an empty filter list until setFilterData replaces it.
        filterItems = ArrayList()
        activitys = ArrayList()
        // Create and discard one WebView during startup
        WebView(this).destroy()

        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        initDrawerData()

        // Without this, helper would stay bound to a destroyed activity and initHelper would never
        // build a new one.
        registerActivityLifecycleCallbacks(ActivityCallbacks())
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)

    }

    /** WorkManager starts on its first use (the shell's API log upload), its work run in the app's own process. */
    override fun getWorkManagerConfiguration(): androidx.work.Configuration = androidx.work.Configuration.Builder().setDefaultProcessName(packageName).build()

    /**
     * Only destruction is handled; the other callbacks are empty.
     */
    private class ActivityCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // Compares by identity, so only the exact activity passed to initHelper clears the
            // view; e.g. after initHelper(A), destroying B leaves helper set, while destroying A
            // sets it back to null so the next initHelper call builds a new one.
            if (activity === instance.helperActivity) {
                instance.helper = null
                instance.helperActivity = null
            }
        }
    }

    /**
     * Stores the caller's list itself, so later changes the caller makes to it show up here.
     */
    fun setFilterData(alFilterData: ArrayList<FilterItems>) {
        filterItems = alFilterData
    }

    /**
     * Builds a name-to-value table and hands it to LabelStore in one call; if two entries share a
     * name, the later one wins, e.g. ("a","X") then ("a","Y") leaves a mapped to "Y".
     */
    fun setLabels(alLabel: ArrayList<RenameLabelModel>) {
        val labels = Hashtable<String, String>()
        for (rename in alLabel) {
            // Hashtable rejects null keys and values with a NullPointerException, so a null name
            // or value stops the loop.
            labels[rename.name] = rename.value
        }
        LabelStore.setLabels(labels)
    }

    /**
     * Replaces the list reference, as setFilterData does.
     */
    fun setMaintenanceData(alMaintenanceData: ArrayList<SpinnerItem>) {
        spinnerItems = alMaintenanceData
    }

    fun setTireBrandFilterData(alTireBrandFilterData: ArrayList<TireBrandFilterItem>) {
        tireBrandFilterItems = alTireBrandFilterData
    }

    /**
     * Changes the default time zone for the whole process; TimeZone.getTimeZone gives GMT for an
     * ID it doesn't recognise, and reading instance requires that onCreate has already run.
     */
    fun applyTimeZone() {
        TimeZone.setDefault(TimeZone.getTimeZone(AppPreferences.getInstance(instance).timeZone))
    }
}
