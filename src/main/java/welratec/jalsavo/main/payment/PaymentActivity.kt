/*
 * Hosts the payment flow by asking the shared PaymentViewModel to load either payment info or
 * admin data, then starting the payment navigation graph at the postpaid or prepaid screen that
 * session.paymentType selects. Back presses and toolbar-up presses go through one handler. When
 * the session marks the payment as expired, that handler offers exit or logout. Logout is a
 * Retrofit call whose success path clears local state: labels, Firebase installation,
 * notifications, geofence data, the API client, the session and the database. It then opens the
 * login or server-connect screen and finishes.
 */
package welratec.jalsavo.main.payment

import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.api.ApiClient
import app.api.ListResponse
import app.cache.ServerCacheCleaner
import app.notification.NotificationHelper
import app.payment2.PaymentViewModel
import app.ui.BaseActivity
import app.ui.helpers.DialogHelper
import com.google.firebase.installations.FirebaseInstallations
import com.welratec.manager.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.binding.ActivityPaymentBinding
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.main.LoginActivity
import welratec.jalsavo.main.ServerConnectActivity

class PaymentActivity : BaseActivity<ActivityPaymentBinding>(ActivityPaymentBinding::inflate) {

    private lateinit var paymentViewModel: PaymentViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupToolbar()

        // Initialize PaymentViewModel based on payment type
        paymentViewModel = ViewModelProvider(this)[PaymentViewModel::class.java]
        // Type 1 loads payment info, and any other value, including 2, loads admin data, so the
        // ViewModel call and the start screen below are chosen by different tests.
        if (session.paymentType == 1) {
            paymentViewModel.loadPaymentInfo()
        } else {
            paymentViewModel.loadAdminData()
        }

        // Initialize NavHostFragment + Graph
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.payment_navigation) as NavHostFragment
        val navController = navHostFragment.navController
        val navInflater = navController.navInflater
        val graph = navInflater.inflate(R.navigation.payment_navigation)
        // Only 1 and 2 map to a start screen. For example, a paymentType of 3 yields 0, which
        // shows an error message and finishes the activity.
        val startDestId = when (session.paymentType) {
            1 -> R.id.addPaymentPostPaidFragment
            2 -> R.id.addPaymentPrepaidFragment
            else -> 0
        }
        if (startDestId != 0) {
            graph.setStartDestination(startDestId)
        } else {
            showMessage(getString(R.string.oops_something_wrong))
            finish()
        }
        navController.setGraph(graph)
    }

    override fun onBackPressed() {
        // Any enabled back callback gets first claim through super, and the expired-payment check
        // runs only when none is enabled.
        if (onBackPressedDispatcher.hasEnabledCallbacks()) {
            super.onBackPressed()
        } else if (session.isPaymentExpire) {
            val title = getString(R.string.alert)
            // isFromBack is true here, so a confirmed logout resets the session but keeps the
            // server settings, and it returns to the login screen.
            showExitOrLogoutDialog(title, "You want to exit or logout ?", true)
        } else {
            finish()
        }
    }

    private fun showExitOrLogoutDialog(
        title: String,
        message: String,
        isFromBack: Boolean
    ) {
        try {
            val positiveText = getString(R.string.log_out)
            val negativeText = getString(R.string.exit)
            DialogHelper.showConfirmDialog(
                this,
                title,
                message,
                positiveText,
                negativeText,
                object : DialogHelper.DualClickListener {
                    override fun onNegativeClicked() {
                        // Exit closes every activity in this task rather than just this one.
                        finishAffinity()
                    }

                    override fun onPositiveClicked() {
                        logout(isFromBack)
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logout(isFromBack: Boolean) {
        // Logout is sent only when isLocationEnabled() holds. Otherwise permission is requested,
        // and the logout is not retried here.
        if (isLocationEnabled()) {
            setProgressVisible(true)
            vtsService.doLogout(
                session.deviceId,
                session.fcmToken,
                "VTS",
                "Logout",
                "0",
                "Overview",
                session.subAction,
                0
            ).enqueue(object : Callback<ListResponse> {
                override fun onResponse(
                    call: Call<ListResponse>,
                    response: Response<ListResponse>
                ) {
                    setProgressVisible(false)
                    Log.e("Logout", "" + response.body())
                    try {
                        val message: String?
                        val clientDetail = response.body()
                        if (clientDetail != null) {
                            // Only a body whose result is exactly SUCCESS clears local state. Any
                            // other result shows a retry message, and a null body shows a server
                            // error.
                            if (clientDetail.getResult() == "SUCCESS") {
                                with(VTSApplication.instance) {
                                    nestedLabels.clear()
                                }
                                deleteFirebaseInstallation()
                                val helper = NotificationHelper(this@PaymentActivity)
                                helper.cancelAll()
                                clearParkingAndGeoFenceData()
                                ApiClient.resetApiService()
                                ApiClient.reset()

                                // true (the back-press path) keeps the server configuration and
                                // goes to login. false also clears the server cache and the whole
                                // session, then goes to server connect.
                                val classToStart: Class<*>
                                if (isFromBack) {
                                    session.resetKeepingServerConfig()
                                    classToStart = LoginActivity::class.java
                                } else {
                                    ServerCacheCleaner(this@PaymentActivity).clear()
                                    session.logout()
                                    classToStart = ServerConnectActivity::class.java
                                }
                                openNewActivity(classToStart, true)
                                // Clear all data from database
                                CoroutineScope(Dispatchers.IO).launch {
                                    // Runs on Dispatchers.IO in a scope not tied to this activity,
                                    // so the clearing continues after finish() below.
                                    database.clearAllTables()
                                }
                                finish()
                            } else {
                                message = getString(R.string.try_again)
                                showMessage(message)
                            }
                        } else {
                            showServerError()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Runs after every response, including error bodies and caught exceptions, but
                    // not when the call itself fails and onFailure runs.
                    saveFeatureValue("settings_profile", "settings_logout")
                }

                override fun onFailure(call: Call<ListResponse>, t: Throwable) {
                    setProgressVisible(false)
                    showServerError()
                }
            })
        } else {
            requestLocationPermission()
        }
    }

    private fun clearParkingAndGeoFenceData() {
        // Both clears run in order on one IO coroutine, off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            database.settingsDao.clearGeofences()
            database.settingsDao.clearLocations()
        }
    }

    private fun deleteFirebaseInstallation() {
        // The callable only starts the deletion on an IO thread and always emits true. The
        // returned Task is not awaited, and a thrown exception is only logged.
        io.reactivex.Single.fromCallable {
            try {
                FirebaseInstallations.getInstance().delete()
            } catch (e: Exception) {
                e.printStackTrace()
                Log.e("e", "e", e)
            }
            true
        }
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Toolbar up goes through onBackPressed, so it gets the same expired-payment
                // dialog as the back key.
                onBackPressed(); return true
            }

            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

}
