/*
 * Hosts the main screen behind a bottom navigation bar and toolbar, once the language split for
 * the saved app language is present. onCreate either runs init directly or first requests that
 * language through SplitInstallManager; the split listener recreates the activity after a
 * successful install, or falls back to init when the install fails. init starts many MainViewModel
 * fetches, sends intent extras on to other screens, picks the nav graph's start destination,
 * starts background sync of unsynced documents and payments, and checks Play for a flexible in-app
 * update. The expired-object result fills AppStore.itemsById and may post an expiry notification,
 * while install progress arrives in onStateUpdate and a downloaded update is offered through a
 * snackbar.
 */
package welratec.jalsavo.main

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.content.IntentSender
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupWithNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.ActivityResult
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import com.welratec.manager.R
import api.DataState
import app.binding.ActivityBottomNavigationBinding
import app.expiry.data.ObjectExpiryItem
import app.extensions.showRequestError
import app.map.AppHelper
import app.notification.ExpiryNotifier
import app.ui.BaseActivity
import app.ui.helpers.DialogHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.main.parkingmode.ParkingViolationActivity
import welratec.jalsavo.main.payment.PaymentActivity
import welratec.jalsavo.reports.ReportActivity
import welratec.jalsavo.service.ObjectDocumentSyncService
import welratec.jalsavo.service.PaymentSyncService
import welratec.jalsavo.extra.apilog.ApiLogWorker
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import viewmodel.LocateMeViewModel
import viewmodel.LoginViewModel
import viewmodel.MainViewModel
import java.util.Locale

/**
 * Implements InstallStateUpdatedListener itself, so the activity is passed as this when
 * registering and unregistering with the AppUpdateManager.
 */
class BottomNavigationActivity : BaseActivity<ActivityBottomNavigationBinding>(ActivityBottomNavigationBinding::inflate),
    InstallStateUpdatedListener {

    private val mainViewModel by viewModels<MainViewModel>()
    private val objectViewModel by viewModels<LoginViewModel>()
    /**
     * Created in init, so it stays null until the language check lets init run; other classes can
     * read it but only this class assigns it.
     */
    var syncViewModel: LocateMeViewModel? = null
        private set

    private var screenIds = arrayListOf<String>()
    private var screenCodeData = arrayListOf<String>()

    private lateinit var mSplitInstallManager: SplitInstallManager
    /**
     * True only when onCreate found the language missing and init has not run yet;
     * onSplitInstallStatus then calls init after a failed or cancelled install so the screen still
     * starts.
     */
    private var languageInstallPending: Boolean = false

    /**
     * Read from the launching intent in handleIntentExtras; fromObjectExpiry and
     * fromDashboardTableForm later decide in handleObjectList whether the expiry notification is
     * posted.
     */
    private var fromNotification = false
    private var fromObjectExpiry = false
    private var fromDashboardTableForm = false

    companion object {
        /**
         * Links startUpdateFlowForResult to onActivityResult; both must use this same value or the
         * update result is not handled.
         */
        private const val REQUEST_CODE_UPDATE = 1001
    }

    /**
     * Only results for REQUEST_CODE_UPDATE are handled: OK and cancel are just logged, and an
     * update failure shows the server error message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_UPDATE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    Log.e("InAppUpdate", "activityResult call back for in App update")
                }
                Activity.RESULT_CANCELED -> {
                    Log.e("InAppUpdate", "activityResult call back for in App update")
                }
                ActivityResult.RESULT_IN_APP_UPDATE_FAILED -> {
                    showMessage(getString(R.string.oops_something_wrong_server))
                }
            }
        }
    }

    private var inAppUpdateManager: AppUpdateManager? = null

    /**
     * Kept in a field so the very same listener instance can be unregistered in onDestroy; a new
     * lambda at that point would not match the registered one.
     */
    private val splitInstallListener = SplitInstallStateUpdatedListener { state ->
        onSplitInstallStatus(state)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mSplitInstallManager = SplitInstallManagerFactory.create(this)
        // If the saved language (or the default) is already installed, setup runs now; otherwise
        // init waits and a split install starts, whose success recreates the activity and brings
        // it back through this check.
        if (mSplitInstallManager.installedLanguages.contains(session.getAppLanguageOrDefault())) {
            init()
        } else {
            languageInstallPending = true
            requestLanguageInstall()
        }
    }

    /**
     * Runs once per activity instance when the language is ready, or as a fallback after a failed
     * language install.
     */
    fun init() {
        AppHelper.setStatusBarColor(this, R.color.colorPrimary)
        AppHelper.setLightStatusBar(this, false)

        syncViewModel = ViewModelProvider(this)[LocateMeViewModel::class.java]

        VTSApplication.instance.applyTimeZone()
        VTSApplication.instance.initHelper(this)
        screenIds = arrayListOf()
        screenCodeData = arrayListOf()

        mainViewModel.fetchScreenLabelData()

        // Extras are read before the fetch results are observed, because handleObjectList relies
        // on fromObjectExpiry and fromDashboardTableForm already being set.
        handleIntentExtras(intent)
        // The graph and its start destination are set here, before the bottom bar is bound to the
        // same NavController below.
        setStartDestination()

        mainViewModel.fetchMaintenanceTypes()
        mainViewModel.fetchGeofenceData()
        mainViewModel.fetchFilterData()
        mainViewModel.fetchInitialData()
        mainViewModel.fetchExpiredObjects()
        // Both sync checks run their database queries on Dispatchers.IO and return at once, so
        // they do not hold up the rest of init.
        syncUnSyncObjectDocuments()
        getUnSyncPaymentItem()
        // The API calls logged in Room go to the server in the background.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(ApiLogWorker::class.java))
        mainViewModel.fetchUserTooltipLabel()
        mainViewModel.fetchTireBrandFilterData()

        (supportFragmentManager.findFragmentById(R.id.mainNavHost) as? NavHostFragment)?.let {
            binding.bottomNavigationView.setupWithNavController(it.navController)
        }
        // With a reselect listener set, tapping the tab that is already selected does nothing.
        binding.bottomNavigationView.setOnNavigationItemReselectedListener {
            // ignore reselected event
        }

        triggerInAppUpdateCheck()
        // Observing after the fetches have started still gets their results, since LiveData hands
        // an observer the latest value once it becomes active.
        observeViewModels()
        val intent = intent
        if (intent != null) {
            val warningMessage = intent.getStringExtra("warningMessage")
            // The licence dialog appears only for a non-empty warningMessage extra; the same extra
            // is read again as the dialog text.
            if (warningMessage != null && warningMessage.isNotEmpty()) {
                val isFromLoginActivity =
                    intent.getStringExtra("warningMessage") ?: ""
                showLicenceWarning(isFromLoginActivity)
            }
        }

        // AppHelper.checkAppOpenCount is called only when session.appReviewCount is 10 or more;
        // e.g. 9 skips it and 10 runs it.
        if (session.appReviewCount >= 10) {
            AppHelper.checkAppOpenCount(this)
        }
        // PaymentActivity opens on top while this activity stays below it in the task.
        if (session.isPaymentExpire) {
            startActivity(Intent(this, PaymentActivity::class.java))
        }
    }

    /**
     * When isLocationEnabled returns false, the update check is skipped and a dialog opens; its
     * retry button shows progress for 2000 ms and then calls this method again, so the dialog can
     * come back until the check passes.
     */
    private fun triggerInAppUpdateCheck() {
        if (isLocationEnabled())
            startInAppUpdateCheck()
        else
            showNetworkError()
    }

    private fun startInAppUpdateCheck() {
        // The manager is created only here, so onResume and the update dialog do nothing with it
        // before the first check runs.
        inAppUpdateManager = AppUpdateManagerFactory.create(this)
        inAppUpdateManager?.appUpdateInfo?.apply {
            addOnSuccessListener(::onUpdateAvailabilityChecked)
            addOnFailureListener(::onUpdateCheckFailed)
        }
    }

    private fun onUpdateAvailabilityChecked(appUpdateInfo: AppUpdateInfo) {
        try {
            // A dialog is offered for a newly available update or one already in progress, and
            // only when Play allows the FLEXIBLE type; an update that allows only IMMEDIATE gets
            // no dialog.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                || appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS
            ) {
                Log.e("InAppUpdate", "check updated")
                if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    showUpdateDialog(appUpdateInfo)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // Any exception while reading the info unregisters the install listener, so no state
            // updates reach onStateUpdate for a flow that never started.
            inAppUpdateManager?.unregisterListener(this)
        }

    }

    /**
     * A failed availability query also unregisters the install listener; no retry is scheduled
     * from here.
     */
    private fun onUpdateCheckFailed(exception: Exception) {
        inAppUpdateManager?.unregisterListener(this)
    }

    /**
     * Called from init and from onNewIntent. Only the first true branch runs, in the listed order;
     * e.g. an intent with both isFromNotification and isFromViolation true opens only the alert
     * report.
     */
    private fun handleIntentExtras(intent: Intent) {
        fromNotification = intent.getBooleanExtra("isFromNotification", false)
        val isFromViolation = intent.getBooleanExtra("isFromViolation", false)
        val isAnnouncementFromNotification = intent.getBooleanExtra("isAnnouncementFromNotification", false)
        val isFromNotification = intent.getBooleanExtra("isFromNotification", false)
        val isFromObjectExpiryNotification = intent.getBooleanExtra("isFromObjectExpiryLocalNotification", false)
        fromObjectExpiry = intent.getBooleanExtra("isFromObjectExpiry", false)
        fromDashboardTableForm = intent.getBooleanExtra("isFromDashboardTableForm", false)

        when {
            fromNotification -> {
                startActivity(Intent(this, ReportActivity::class.java)
                    .putExtra("screenId", "2326")
                    .putExtra("screenTag", "ALertTag")
                    .putExtra("isFromNotification", fromNotification)
                )
                fromNotification = false

            }

            isFromObjectExpiryNotification -> {
                // The shared expiry cache is cleared before the expiry report opens;
                // handleObjectList fills it again when the next successful expired-object result
                // arrives.
                AppStore.itemsById.clear()
                startActivity(
                    Intent(this, ReportActivity::class.java)
                        .putExtra("screenId", "0000")
                        .putExtra("isFromNotification", fromNotification)
                        .putExtra("screenTag", "expiryObjectTag")
                )
                fromNotification = false
            }

            isFromViolation -> {
                // The id array is passed on as read; it is null when the extra is missing.
                val objectIds =
                    intent.getIntArrayExtra("violationObjectId")
                startActivity(
                    Intent(this, ReportActivity::class.java)
                        .putExtra("isFromViolation", true)
                        .putExtra("violationObjectId", objectIds)
                        .putExtra("screenId", "008800")
                        .putExtra("screenTag", "parkingTag")
                )
            }

            isAnnouncementFromNotification -> {
                startActivity(Intent(this, AnnouncementsActivity::class.java))
            }

            isFromNotification -> {
                startActivity(Intent(this, ParkingViolationActivity::class.java))
                finish()
                return
            }

            fromObjectExpiry -> {
                AppStore.itemsById.clear()
                startActivity(
                    Intent(this, ReportActivity::class.java)
                        .putExtra("screenId", "0000")
                        .putExtra("isFromNotification", fromNotification)
                        .putExtra("screenTag", "expiryObjectTag")
                )
                fromNotification = false
            }
        }
    }

    /**
     * Handles extras of an intent delivered to the already running activity; init and the nav
     * graph setup do not run again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentExtras(intent)
    }

    override fun onPointerCaptureChanged(hasCapture: Boolean) {
    }

    private fun observeViewModels() {
        with(mainViewModel) {
            getExpiredObjectsLiveData().observe(this@BottomNavigationActivity) { handleObjectList(it) }
        }
        with(objectViewModel) {
            labelDataResult.observe(this@BottomNavigationActivity) {
                handleLanguageData(it)
            }
        }
    }

    /**
     * Only Success results are used; any other state leaves the cache and the notification
     * untouched.
     */
    private fun handleObjectList(
        result: DataState<ArrayList<ObjectExpiryItem>>?
    ) {
        if (result is DataState.Success) {
            // The cache is rebuilt from scratch on each success, keyed by vehicleId, so for a
            // duplicate id the last item in the list wins.
            AppStore.itemsById.clear()
            val objectList = result.value

            // Map each object's expiry status to its sorting order
            for (item in objectList) {
                // Status 0 gets sort code 1, status 2 gets 2 and status 1 gets 3; e.g. statuses
                // [1, 0, 2] become codes [3, 1, 2]. Any other status keeps the code it already
                // had.
                when (item.status) {
                    0 -> item.sortingStatusCode = 1
                    1 -> item.sortingStatusCode = 3
                    2 -> item.sortingStatusCode = 2
                }
                AppStore.itemsById[item.vehicleId] = item
            }
            // The whole list, now carrying its sort codes, is handed to the view model to store.
            mainViewModel.insertExpiredObject(objectList)

            // An item counts only when isVehicleSuspend is exactly false, so a null flag does not
            // qualify, and its status is 0.
            val isExpiredObject = objectList.any { it.isVehicleSuspend == false && it.status == 0 }
            // The notification is skipped when the screen was opened from the expiry flow or from
            // the dashboard table form.
            if (!fromObjectExpiry && isExpiredObject && !fromDashboardTableForm) {

                var suspendedObjects: String? = null
                var expiredObjects: String? = null
                var isSuspended = false
                var isExpired = false

                // Support flags turn on only when support details are enabled and a value is
                // longer than one character; e.g. mail set with call empty gives isSuspended true
                // and isExpired false, and call set with mail empty gives only isExpired true.
                if(session.isShowSupportDetail){
                    if(session.supportMail.length > 1){
                        isSuspended = true
                        suspendedObjects = session.supportMail
                        if(session.supportCall.length > 1){
                            isExpired = true
                            expiredObjects = session.supportCall
                        }
                    } else if(session.supportCall.length > 1){
                        isExpired = true
                    }
                }

                ExpiryNotifier().showExpiryNotification(
                    this,
                    getString(R.string.OBJECT_EXPIRY_SUMMARY),
                    getString(R.string.object_expired_dialog_message) + " " + getString(R.string.please_contact_support),
                    isExpired,
                    isSuspended,
                    session.supportCall,
                    session.supportMail
                )
            }
            // Cleared so that a later successful result can post the notification again.
            fromObjectExpiry = false
        }
    }

    /**
     * On success, an installed language recreates the activity. A missing one starts the split
     * install with languageInstallPending false, because init has already run and must not run
     * again on failure.
     */
    private fun handleLanguageData(result: DataState<*>?) {
        result?.run {
            hideProgress()
            if (this is DataState.Success<*>) {
                if (mSplitInstallManager.installedLanguages.contains(
                        session.getAppLanguageOrDefault()
                    )
                ) {
                    recreate()
                } else {
                    languageInstallPending = false
                    requestLanguageInstall()
                }
            } else if (this is DataState.Failure) {
                showRequestError(this@BottomNavigationActivity)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        //In app update
        inAppUpdateManager?.appUpdateInfo
            ?.addOnSuccessListener(::onResumeUpdateStatus)
    }

    private fun onResumeUpdateStatus(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
            Log.e("InAppUpdate", "onResume Update")
            showUpdateSnackbar()
        }

    }

    private fun showUpdateSnackbar() {

        // LENGTH_INDEFINITE keeps the snackbar up until it is dismissed or its install action is
        // tapped, which calls completeUpdate to install the downloaded update.
        val snackbar = Snackbar.make(
            binding.container,
            getString(R.string.update_app_download),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(getString(R.string.install)) {
            inAppUpdateManager?.completeUpdate()
        }
        snackbar.show()
    }

    /**
     * Requests the split for the saved language tag; the listener is registered right after the
     * install starts, and each status change goes to onSplitInstallStatus.
     */
    private fun requestLanguageInstall() {
        val request = SplitInstallRequest
            .newBuilder()
            .addLanguage(Locale.forLanguageTag(session.getAppLanguageOrDefault()))
            .build()

        mSplitInstallManager.apply {
            startInstall(request)
            registerListener(splitInstallListener)
        }
    }

    /**
     * Any startUpPosition value not listed falls back to the dashboard.
     */
    private fun setStartDestination() {
        when (session.startUpPosition) {
            "2347" -> initNavGraph(R.id.objectStatus)
            "2032" -> initNavGraph(R.id.liveTracking)
            else -> initNavGraph(R.id.dashboardFragment)
        }
    }

    /**
     * Resets the shared helper set up in init and removes both listeners; mSplitInstallManager is
     * always set by this point because onCreate assigns it first.
     */
    override fun onDestroy() {
        VTSApplication.instance.helper?.resetAll()
        inAppUpdateManager?.unregisterListener(this)
        mSplitInstallManager.unregisterListener(splitInstallListener)
        super.onDestroy()
    }

    /**
     * The start destination is set on the inflated graph before the graph is assigned to the
     * controller, because assigning the graph is what navigates to its start.
     */
    private fun initNavGraph(startDestination: Int) {
        (supportFragmentManager.findFragmentById(R.id.mainNavHost) as NavHostFragment).apply {
            val navController = navController
            val graph = navController.navInflater.inflate(R.navigation.main_navigation)
            graph.setStartDestination(startDestination)
            navController.graph = graph
            setSupportActionBar(binding.toolbar)
            // In this configuration the bottom-menu items are top-level destinations, so the
            // toolbar shows no up arrow on them; the fallback returns false when up navigation has
            // nowhere to go.
            binding.toolbar.setupWithNavController(
                navController,
                AppBarConfiguration.Builder(binding.bottomNavigationView.menu)
                    .setOpenableLayout(null)
                    .setFallbackOnNavigateUpListener { false }
                    .build()
            )
            // On each destination change the toolbar is hidden only on the dashboard, and the
            // bottom bar stays visible only on the five listed destinations; reaching any other
            // screen hides the bar.
            navController.addOnDestinationChangedListener { _, destination, _ ->
                if (destination.id == R.id.dashboardFragment) {
                    supportActionBar?.hide()
                } else {
                    supportActionBar?.show()
                }
                binding.bottomNavigationView.visibility = when (destination.id) {
                    R.id.dashboardFragment,
                    R.id.liveTracking,
                    R.id.objectStatus,
                    R.id.reportDrawerFragment,
                    R.id.settingDrawerFragment -> View.VISIBLE
                    else -> View.GONE
                }
            }
        }
    }

    private fun showLicenceWarning(warningMessage: String) {
        DialogHelper.showSingleButtonDialog(
            this,
            getString(R.string.licence_warning),
            warningMessage,
            getString(R.string.ok),
            false,
            null
        )
    }

    private fun showNetworkError() {
        DialogHelper.showCancelableConfirmDialog(
            this,
            getString(R.string.network_connection),
            getString(R.string.internet_connection_not_available),
            getString(R.string.SETTINGS),
            getString(R.string.re_try),
            false,
            object : DialogHelper.DualClickListener {
                override fun onPositiveClicked() {
                    // Settings opens in a new task through FLAG_ACTIVITY_NEW_TASK; this button
                    // does not re-run the check, only retry does.
                    val intent = Intent(Settings.ACTION_SETTINGS)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }

                override fun onNegativeClicked() {
                    showProgress()
                    // The delay is posted to the main looper, so hideProgress and the new check
                    // run on the UI thread 2000 ms after the tap.
                    Handler(Looper.getMainLooper()).postDelayed({
                        hideProgress()
                        triggerInAppUpdateCheck()
                    }, 2000)

                }
            }
        )
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button; the positive one starts the
     * FLEXIBLE flow, whose result comes back to onActivityResult under REQUEST_CODE_UPDATE.
     */
    private fun showUpdateDialog(appUpdateInfo: AppUpdateInfo) {
        val dialogBuilder = AlertDialog.Builder(this, R.style.MyDialogStyle)
        dialogBuilder.setTitle(getString(R.string.new_version_title))
        dialogBuilder.setMessage(getString(R.string.new_version_message))
        dialogBuilder.setIcon(R.mipmap.ic_launcher)
        dialogBuilder.setCancelable(false)
        dialogBuilder.setPositiveButton(getString(R.string.edit)) { dialog, which ->
            try {
                inAppUpdateManager?.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    this,
                    REQUEST_CODE_UPDATE
                )
                // Registered after the flow starts so download progress reaches onStateUpdate; a
                // SendIntentException removes the listener again.
                inAppUpdateManager?.registerListener(this)
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
                inAppUpdateManager?.unregisterListener(this)
            }
            dialog.dismiss()
        }
        dialogBuilder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            dialog?.dismiss()
        }
        dialogBuilder.create().show()
    }

    private fun onSplitInstallStatus(state: SplitInstallSessionState) {
        // showProgress runs for every state, and only installed, failed, cancelled or cancelling
        // states hide it, so the progress stays up through the download and install steps.
        showProgress()
        when (state.status()) {
            SplitInstallSessionStatus.INSTALLED -> {
                hideProgress()
                // Recreating brings the activity back through onCreate, where the now-installed
                // language lets init run.
                recreate()
            }
            SplitInstallSessionStatus.FAILED, SplitInstallSessionStatus.CANCELED, SplitInstallSessionStatus.CANCELING -> {
                hideProgress()
                // Only the deferred case from onCreate runs init here; after handleLanguageData a
                // failure leaves the current screen as it is.
                if (languageInstallPending) {
                    init()
                }
            }
        }
    }


    private fun syncUnSyncObjectDocuments() {
        // The scope is not tied to the activity lifecycle; the query runs on IO and only the
        // service start switches to Main. On API 26 and later the service is started as a
        // foreground service, which must then call startForeground itself.
        CoroutineScope(Dispatchers.IO).launch {
            if (database.objectDocumentDao.getUnSyncDocuments().isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    val serviceIntent =
                        Intent(this@BottomNavigationActivity, ObjectDocumentSyncService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent)
                    } else {
                        startService(serviceIntent)
                    }
                }
            }
        }
    }

    fun getUnSyncPaymentItem() {
        // Follows the same steps as the document sync, for unsynced payments sent to
        // PaymentSyncService.
        val appScope = CoroutineScope(Dispatchers.IO)
        appScope.launch {
            if (database.paymentDao.getUnSyncPayments().isNotEmpty()) {
                withContext(Dispatchers.Main) {
                    val serviceIntent =
                        Intent(this@BottomNavigationActivity, PaymentSyncService::class.java)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        startForegroundService(serviceIntent)
                    } else {
                        startService(serviceIntent)
                    }
                }
            }
        }
    }

    /**
     * Only DOWNLOADED leads to an action, showing the install snackbar; every other status is just
     * logged.
     */
    override fun onStateUpdate(state: InstallState) {
        var message = ""
        when (state.installStatus()) {
            InstallStatus.DOWNLOADED -> {
                message = "app downloaded"
                Log.e("InAppUpdate", message)
                showUpdateSnackbar()
            }
            InstallStatus.DOWNLOADING -> {
                message = "app Downloading"
                Log.e("InAppUpdate", message)
            }
            else -> {
                message = "call else"
                Log.e("InAppUpdate", message)
            }
        }

    }
}
