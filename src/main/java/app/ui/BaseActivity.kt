/*
 * Provides a generic base activity that inflates a view binding, sets up a shared progress
 * spinner, a toast slot and an RxJava disposable container, and wraps the context in the stored
 * app language. Subclasses call setupToolbar after onCreate; the toolbar and title helpers then
 * act on the toolbar or action bar it found, and do nothing if none was found. Network-backed
 * members (vtsService, database, helper) are rebuilt from preferences on every access.
 * loadGeofences reads geofences from Room on an IO thread and hands them to a shared view model on
 * the main thread. getScreenRights decodes per-screen permission flags stored as JSON in
 * preferences.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import api.BaseView
import app.api.ApiClient
import app.api.ApiService
import app.map.AnalyticsTracker
import app.map.AppHelper
import prefs.AppPreferences
import app.map.DateFormatter
import app.map.NetworkUtils
import app.ui.helpers.DialogHelper
import com.google.gson.reflect.TypeToken
import com.kaopiz.kprogresshud.KProgressHUD
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import io.reactivex.schedulers.Schedulers
import fe.StringFormatter
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.google.android.play.core.splitcompat.SplitCompat
import welratec.jalsavo.models.GeofenceDataBean
import welratec.jalsavo.models.ScreenRightsItem
import welratec.jalsavo.roomdatabase.AppDatabase
import viewmodel.GeofenceViewModel
import androidx.viewbinding.ViewBinding
import java.util.Calendar
import java.util.Locale

/**
 * Base activity with view binding, toolbar handling, progress HUD management,
 * toast messages and common API operations.
 */
abstract class BaseActivity<VB : ViewBinding>(
    private val inflate: (LayoutInflater) -> VB,
) : AppCompatActivity(), BaseView {

    lateinit var binding: VB

    private var appHelperInstance: AppHelper? = null

    /**
     * Creates the helper lazily on first call, but onCreate always replaces it with a fresh
     * instance, so calls made before onCreate get an instance that is later dropped.
     */
    fun getAppHelper(): AppHelper {
        if (appHelperInstance == null) {
            appHelperInstance = AppHelper(this)
        }
        return appHelperInstance!!
    }

    // --- UI Components ---
    private var progressHud: KProgressHUD? = null
    private var actionBar: ActionBar? = null

    // --- Utility Instances ---
    private var disposables: CompositeDisposable? = null
    private var toast: Toast? = null

    /**
     * Both calendars come from DateFormatter when the activity object is built, before onCreate.
     * startCalendar can be reassigned; endCalendar cannot.
     */
    var startCalendar: Calendar = DateFormatter.startCalendar()

    val endCalendar: Calendar = DateFormatter.endCalendar()
    /**
     * Assigned in the init block below. Whenever setResultCallback(true) runs, it is replaced by a
     * launcher that forwards results.
     */
    private var resultLauncher: ActivityResultLauncher<Intent>

    /**
     * Used when we do NOT want the result
     */
    private fun ignoreResult(result: ActivityResult) {
        // Intentionally ignored
    }

    /**
     * Used when we DO want the result
     */
    private fun dispatchResult(callback: ((Int, Intent?) -> Unit)?, result: ActivityResult) {
        callback?.invoke(result.resultCode, result.data)
    }

    /**
     * Default launcher that ignores results
     */
    init {
        // Registers during construction, which is allowed because the activity lifecycle has not
        // started yet; onCreate then unregisters it through setResultCallback(false).
        resultLauncher = registerForActivityResult(StartActivityForResult()) {
            ignoreResult(it)
        }
    }

    var toolbar: Toolbar? = null
        private set

    // --- Lifecycle Methods ---

    /**
     * Called when the activity is created.
     * Initializes the binding, progress HUD, and sets up the layout.
     * @param savedInstanceState The saved instance state bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = inflate(layoutInflater)
        setContentView(binding.root)
        // Overwrites any instance created earlier by getAppHelper so the helper is bound to the
        // now-created activity.
        appHelperInstance = AppHelper(this)
        // Light status bar on Xiaomi devices.
        if (Build.MANUFACTURER.equals("Xiaomi", ignoreCase = true)) {
            AppHelper.setLightStatusBar(this, true)
        }
        // The spinner cannot be cancelled by the user and does not dim the screen, so only
        // hideProgress or setProgressVisible(false) removes it.
        progressHud = KProgressHUD.create(this).apply {
            setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
            setCancellable(false)
            setAnimationSpeed(2)
            setDimAmount(0f)
        }
        disposables = CompositeDisposable()
        //Set Status Bar Color
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Applies only on API 21 and 22; newer versions keep the theme's status bar colour.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
                window.statusBarColor = ContextCompat.getColor(this, android.R.color.black)
            }
        }

        setResultCallback(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // clear disposes every tracked subscription but keeps the container usable, unlike
        // dispose.
        disposables?.clear()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar back arrow finishes the activity, and the event is still passed to super
        // afterwards.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    // --- BaseView Interface Implementations ---

    override fun onError(str: String?) {
        hideProgress()
        // Null, empty and whitespace-only messages all fall back to the generic server string; for
        // example, "  " shows oops_something_wrong_server, while "Timeout" is shown as given.
        if (str == null) {
            showMessage(getString(R.string.oops_something_wrong_server))
        } else {
            showMessage(
                if (str.isEmpty() || str.isBlank()) getString(R.string.oops_something_wrong_server)
                else str
            )
        }
    }

    override fun onResponseNull() {
        showMessage("onResponseNull")
    }

    override fun hideProgress() {
        setProgressVisible(false)
        // setProgressVisible(false) has already dismissed a showing HUD, so this check normally
        // finds it hidden.
        if (progressHud?.isShowing == true) {
            progressHud?.dismiss()
        }
    }

    override fun addDisposable(disposable: Disposable) {
        disposables?.add(disposable)
    }

    /**
     * Looked up again on every access, and only delegates to the database and preference
     * singletons.
     */
    val database: AppDatabase
        get() = AppDatabase.getDatabase(this)

    val helper: AppPreferences
        get() = AppPreferences.getInstance(this)

    val session: AppPreferences
        get() = helper

    /**
     * Builds a service from the current base URL, user id and selected project each time it is
     * read, so preference changes apply on the next access without restarting.
     */
    val vtsService: ApiService
        get() = ApiClient.getService(
            helper.baseUrl,
            helper.userId,
            helper.selectedProjectId
        ).create(ApiService::class.java)

    /**
     * Shows the download menu item unless project 48 is selected.
     */
    fun setDownloadMenuVisibility(menu: Menu) {
        // Uses the safe call so menus without a download item are left untouched.
        menu.findItem(R.id.menu_download)?.isVisible = helper.selectedProjectId != 48
    }

    override fun showLoading() = showProgress()

    override fun dismissLoading() = hideProgress()

    fun hideLoader() = hideProgress()

    open fun showProgress() {
        // Checking isShowing keeps repeated calls from stacking show requests on an already
        // visible HUD.
        if (progressHud?.isShowing != true) {
            progressHud?.show()
        }
    }

    fun showConfirmDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
    ) {
        // Tapping the negative button only closes the dialog, while tapping the positive button
        // leads to the app's system settings page.
        DialogHelper.showCancelableConfirmDialog(
            this,
            title,
            message,
            positiveButtonText,
            negativeButtonText,
            false,
            object : DialogHelper.DualClickListener {
                override fun onNegativeClicked() {
                }

                override fun onPositiveClicked() {
                    openAppSettings()
                }
            })
    }

    /**
     * Sets the visibility of the progress HUD.
     * @param visible True to show, false to hide.
     */
    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            if (progressHud?.isShowing != true) {
                progressHud?.show()
            }
        } else {
            if (progressHud?.isShowing == true) {
                progressHud?.dismiss()
            }
        }
    }

    fun setupToolbar() {
        // Layouts without a view of id toolbar leave toolbar and actionBar null, so
        // enableHomeButton, setActionBarTitle and the title setters become no-ops.
        try {
            toolbar =
                binding.root.findViewById(R.id.toolbar) as Toolbar?
            toolbar?.setNavigationIcon(R.drawable.ic_back)
            toolbar?.let {
                setSupportActionBar(it)
                actionBar = supportActionBar
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun clearDisposables() {
        disposables?.clear()
    }

    fun enableHomeButton() {
        actionBar?.setDisplayHomeAsUpEnabled(true)
    }

    /**
     * Passing true registers a new launcher whose results go to callback as (resultCode, data).
     * Passing false unregisters the current launcher, and onCreate does this by default.
     */
    fun setResultCallback(
        enable: Boolean,
        callback: ((Int, Intent?) -> Unit)? = null,
    ) {
        if (enable) {
            resultLauncher = registerForActivityResult(StartActivityForResult()) {
                dispatchResult(callback, it)
            }
        } else {
            resultLauncher.unregister()
        }
    }

    fun formatDateRange(opt: Int, calFrom: Calendar, calTo: Calendar): String {
        return AppHelper.formatDateRange(this, opt, calFrom, calTo)
    }

    fun loadGeofences() {
        // The view model is scoped to this activity, so observers in the same activity or its
        // fragments receive the posted list.
        val viewModel = ViewModelProvider(this)[GeofenceViewModel::class.java]
        // The database read runs on an IO thread, and the LiveData is set on the main thread, as
        // setValue requires.
        Observable.fromCallable { this.buildGeofenceList() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<GeofenceDataBean>> {
                override fun onSubscribe(disposable: Disposable) {}

                override fun onNext(arrayList: ArrayList<GeofenceDataBean>) {
                    viewModel.getGeofences().setValue(arrayList)
                }

                // Failures while reading are dropped silently, and the view model keeps its
                // previous value.
                override fun onError(th: Throwable) {}

                override fun onComplete() {}
            })
    }

    /**
     * Makes one query for all geofences and then one points query per geofence; for example, three
     * geofences cause four DAO calls. Type and region are stored as strings, and each point's lng
     * becomes lon.
     */
    private fun buildGeofenceList(): ArrayList<GeofenceDataBean> {
        val array = ArrayList<GeofenceDataBean>()
        for (detail in database.settingsDao.getAll()) {
            val bean = GeofenceDataBean()
            bean.geoname = detail.geoName
            bean.geotype = detail.geoType.toString()
            bean.region = detail.region.toString()
            bean.setStrokeColor(detail.strokeColor)
            bean.setFillColor(detail.fillColor)
            val pointArrayList = database.settingsDao.getPoints(detail.geofenceId)
            for (labelBean in pointArrayList) {
                val geoPoint = GeofenceDataBean.GEOPOINT()
                geoPoint.lat = labelBean.lat
                geoPoint.lon = labelBean.lng
                bean.geopoint.add(geoPoint)
            }
            array.add(bean)
        }
        return array
    }

    /**
     * The base context is replaced with one configured for the stored language, so resources
     * resolve in that language. The default Locale is also set for formatting, and SplitCompat
     * makes split-module resources available to this activity.
     */
    override fun attachBaseContext(newBase: Context) {
        val config = Configuration()
        config.setLocale(Locale.forLanguageTag(AppPreferences.getInstance(newBase).getAppLanguageOrDefault()))
        super.attachBaseContext(newBase.createConfigurationContext(config))
        Locale.setDefault(Locale(AppPreferences.getInstance(newBase).getAppLanguageOrDefault()))
        SplitCompat.installActivity(this)
    }

    val isLocationEnabled: Boolean
        /**
         * JvmName renames the property getter to avoid a JVM signature clash with the
         * isLocationEnabled() function below. Both return whether the network is available.
         */
        @JvmName("locationEnabled") get() = NetworkUtils.isNetworkAvailable(this)

    fun isLocationEnabled(): Boolean = NetworkUtils.isNetworkAvailable(this)

    fun requestLocationPermission() {
        NetworkUtils.showNoNetworkDialog(this)
    }

    /**
     * Opens the app's settings screen.
     */
    fun openAppSettings() {
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        // Targets this app's own package in the system application-details screen.
        intent.setData(Uri.parse("package:" + getPackageName()))
        // Launches as a new task that stays off the back stack and out of recents.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
        startActivity(intent)
    }

    /**
     * Opens a new activity.
     * @param activity The class of the activity to open.
     * @param isClearStack True to clear the task stack.
     */
    fun openNewActivity(activity: Class<*>, isClearStack: Boolean = false) {
        val intent = Intent(this, activity)
        if (isClearStack) {
            // With isClearStack, the target becomes the only activity in a fresh task, and the
            // existing activities, including this one, are removed.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        startActivity(intent)
    }

    /**
     * Shows the generic server error message.
     */
    fun showServerError() {
        showMessage(getString(R.string.oops_something_wrong_server))
    }

    /**
     * Displays a short toast message.
     * @param message The message to display.
     */
    fun showMessage(message: String?) {
        // Null messages are ignored. Cancelling the previous toast means only the most recent
        // message stays on screen; showToast below does the same but with a long duration.
        if (message != null) {
            val s: String = StringFormatter.format(message)
            toast?.cancel()
            toast = Toast.makeText(this, s, Toast.LENGTH_SHORT)
            toast?.show()
        }
    }

    fun showToast(message: String) {
        val s: String = StringFormatter.format(message)
        toast?.cancel()
        toast = Toast.makeText(this, s, Toast.LENGTH_LONG)
        toast?.show()
    }

    /**
     * Sets the title of the action bar.
     */
    fun setActionBarTitle(title: String) {
        actionBar?.title = title
    }

    fun setToolbarTitle(title: String) = setActionBarTitle(title)

    /** The toolbar's navigation (back or close) icon. */
    fun setTitleRes(iconRes: Int) {
        toolbar?.setNavigationIcon(iconRes)
    }

    fun setTitleAndSubtitle(title: String, subtitle: String?) {
        // Posting defers the update until the toolbar's queued work runs; a null subtitle leaves
        // any existing subtitle in place.
        toolbar?.post { updateToolbarTitle(title, subtitle) }
    }

    fun setSubtitle(subtitle: String?) {
        toolbar?.let {
            if (subtitle != null) {
                it.subtitle = subtitle
            }
        }
    }

    private fun updateToolbarTitle(title: String, subtitle: String?) {
        toolbar?.title = title
        if (subtitle != null) {
            toolbar?.subtitle = subtitle
        }
    }

    fun setToolbarColor(colorResId: Int) {
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, colorResId))
    }

    /**
     * Writes through the action bar captured by setupToolbar, whereas setTitle2 uses
     * supportActionBar directly.
     */
    fun setTitle3(title: String) {
        actionBar?.title = title
    }

    fun setTitle2(resId: Int) {
        supportActionBar?.setTitle(resId)
    }

    fun setToolbarTitleColor(colorResId: Int) {
        toolbar?.setTitleTextColor(ContextCompat.getColor(this, colorResId))
    }

    fun setSubtitleColor(color: Int) {
        // Takes a colour value, unlike setToolbarTitleColor, which resolves a resource id.
        toolbar?.setSubtitleTextColor(color)
    }

    // --- Permission & Utility Methods ---
    fun hasPermission(permission: String): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED
    }

    fun getScreenRights(screenId: String): Triple<Boolean, Boolean, Boolean> {
        // The TypeToken keeps the generic element type so Gson builds ScreenRightsItem objects
        // rather than untyped maps.
        val type = object : TypeToken<ArrayList<ScreenRightsItem>>() {
        }.type
        val resultArrayList =
            Gson().fromJson<ArrayList<ScreenRightsItem>>(helper.restrictScreenRights, type)
        if (resultArrayList.size > 0) {
            for (screen in resultArrayList) {
                // Compares as strings, so an id of 12 matches the argument "12". The first match
                // returns (modify, view, addDelete), and no match returns all false.
                if (screenId == screen.screenId.toString()) {
                    return Triple(
                        screen.isModify,
                        screen.isView,
                        screen.isAddDelete
                    )
                }
            }
        }
        return Triple(false, false, false)
    }

    fun saveFeatureValue(featureName: String, featureValue: String) {
        // Forwards the feature name and value unchanged to AnalyticsTracker with this activity as
        // context.
        AnalyticsTracker.track(this, featureName, featureValue)
    }
}
