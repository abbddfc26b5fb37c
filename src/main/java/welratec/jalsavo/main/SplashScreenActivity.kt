/*
 * Decides where the app goes at launch from the saved session: a logged-in user is logged in
 * again, a user with an activation key goes to login after a delay, and otherwise a server
 * configuration is fetched, walking a list of fallback base URLs. Login results come back through
 * LiveData observers registered in onCreate, which show update or block dialogs, error dialogs, or
 * open the dashboard. Server-config failures and login failures both end in a retry dialog whose
 * retry button calls attemptLogin.
 */
package welratec.jalsavo.main

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import api.DataState
import app.api.ApiClient
import app.api.ListResponse
import app.binding.SplashActivityBinding
import app.extensions.showRequestError
import app.map.AppHelper
import app.map.WidgetArrangementHelper
import app.ui.BaseActivity
import app.ui.helpers.DialogHelper
import com.google.gson.JsonSyntaxException
import com.welratec.manager.BuildConfig
import com.welratec.manager.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.net.ConnectException
import java.net.UnknownHostException
import viewmodel.LoginViewModel

class SplashScreenActivity : BaseActivity<SplashActivityBinding>(SplashScreenBindingInflater) {
    
    private lateinit var loginViewModel: LoginViewModel
    /**
     * Position in BuildConfig.SERVER_URL_ARRAY of the next fallback URL to try; goes back to 0
     * once the list runs out or the request errors.
     */
    private var serverUrlIndex = 0

    /**
     * Main-looper handler for the delayed navigation; onDestroy clears it so a pending start
     * cannot run after the activity is gone.
     */
    private val splashHandler = Handler(Looper.getMainLooper())

    @Suppress("DEPRECATION")
    private fun navigateAfterDelay(activityClass: Class<*>) {
        // Opens activityClass 2000 ms later on the main thread and finishes the splash screen at
        // that point.
        splashHandler.postDelayed(
            { activityClass.startActivityNow(this) },
            2000L
        )
    }

    /**
     * Opens the receiver activity class and finishes the splash screen, so it is removed from the
     * back stack.
     */
    private fun Class<*>.startActivityNow(activity: SplashScreenActivity) {
        activity.openNewActivity(this)
        activity.finish()
    }

    private fun fetchServerConfig() {
        // Requests the configuration for a fixed name on an IO thread and handles it on the main
        // thread; onErrorReturn turns an upstream error into ListResponse.fail(), so such errors
        // reach the failed branch of onNext.
        vtsService.getServerConfig("jalsavo")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { ListResponse.fail() }
            .subscribe(object : Observer<ListResponse> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(response: ListResponse) {
                    if (response.isSuccess()) {
                        // A null data field or an empty list leaves the splash screen as it is.
                        // Only the first item is read.
                        response.getData()?.let { data ->
                            if (data.isEmpty()) return@let
                            val item = data[0]
                            val serverName = item.get("SERVERNAME").asString
                            val ipAddress = item.get("IPADDRESS").asString
                            // A missing SENDERID falls back to a fixed default; the other three
                            // keys are read without a presence check.
                            val senderId =
                                if (item.has("SENDERID")) item.get("SENDERID").asString else "YOUR_SENDER_ID"
                            val serverUrl = item.get("SERVERURL").asString

                            ApiClient.reset()
                            // The same fixed name sent in the request is stored together with the
                            // four values read from the first item.
                            session.saveServerConfig(
                                "jalsavo".trim(),
                                serverName,
                                ipAddress,
                                senderId,
                                serverUrl
                            )

                            this@SplashScreenActivity.openNewActivity(LoginActivity::class.java)
                            finish()
                        }
                    } else {
                        ApiClient.reset()
                        if (response.isFailed()) {
                            // Try the next fallback server URL until the list is exhausted
                            if (serverUrlIndex < BuildConfig.SERVER_URL_ARRAY.size) {
                                // Example with two URLs: the first failure uses index 0 and sets
                                // it to 1, the second uses index 1 and sets it to 2, and the third
                                // sees 2 equal to the size and takes the else branch.
                                val url = BuildConfig.SERVER_URL_ARRAY[serverUrlIndex]
                                // Each retry changes session.baseUrl and calls fetchServerConfig
                                // again, so one failed response starts the next request.
                                session.baseUrl = url
                                serverUrlIndex++
                                fetchServerConfig()
                            } else {
                                // With the list used up, the index goes back to 0 so a later fetch
                                // starts from the first URL, and the base URL returns to the fixed
                                // default.
                                serverUrlIndex = 0
                                session.baseUrl = "http://www.server.example/"
                                showServerUnreachable()
                                showServerError()
                            }
                        } else {
                            // A response that is neither success nor failed is shown as an invalid
                            // server name; the base URL is reset to the default and no retry
                            // happens.
                            session.baseUrl = "http://www.server.example/"
                            showMessage(getString(R.string.invalid_server_name))
                        }
                    }
                }

                override fun onError(e: Throwable) {
                    // Handled the same way as a used-up URL list.
                    serverUrlIndex = 0
                    session.baseUrl = "http://www.server.example/"
                    showServerUnreachable()
                    showServerError()
                }
            })
    }

    /**
     * Registers two observers on loginViewModel, both tied to this activity's lifecycle.
     */
    private fun observeLoginState() {
        loginViewModel.loginResult.observe(this) { result ->
            when (result) {
                is DataState.Success -> {
                    // The success value splits into an app config and a status string; only
                    // "UPDATE" and "BLOCK" react, and any other status leaves the screen as it is.
                    val (appConfig, status) = result.value
                    when (status) {
                        "UPDATE" -> {
                            // If any of the three texts is null, no dialog is shown and the splash
                            // screen stays open.
                            if (appConfig.getTitle() == null || appConfig.getMessage() == null || appConfig.getUpdateText() == null) return@observe
                            DialogHelper.showSingleButtonDialog(
                                context = this,
                                title = appConfig.getTitle()!!,
                                message = appConfig.getMessage()!!,
                                btnText = appConfig.getUpdateText()!!,
                                isCancelable = false,
                                singleClickListener = object : DialogHelper.SingleClickListener {
                                    override fun onClicked() {
                                        // Tries the market URI first; if no activity handles it,
                                        // the ActivityNotFoundException falls back to the web
                                        // store page for the same id, and then the splash screen
                                        // finishes.
                                        try {
                                            startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.app")
                                                )
                                            )
                                        } catch (anfe: ActivityNotFoundException) {
                                            startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW,
                                                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")
                                                )
                                            )
                                        }
                                        finish()
                                    }
                                }
                            )
                        }

                        "BLOCK" -> {
                            // Same null check as UPDATE, with the exit text as the button label;
                            // the button only closes the activity.
                            if (appConfig.getTitle() == null || appConfig.getMessage() == null || appConfig.getExitText() == null) return@observe
                            DialogHelper.showSingleButtonDialog(
                                context = this,
                                title = appConfig.getTitle()!!,
                                message = appConfig.getMessage()!!,
                                btnText = appConfig.getExitText()!!,
                                isCancelable = false,
                                singleClickListener = object : DialogHelper.SingleClickListener {
                                    override fun onClicked() {
                                        finish()
                                    }
                                }
                            )
                        }
                    }
                }

                is DataState.Failure -> {
                    // Connection, unknown-host and JSON parse errors, and any exception type not
                    // listed, show the retry dialog.
                    when (result.exception) {
                        is ConnectException,
                        is UnknownHostException,
                        is JsonSyntaxException -> showServerUnreachable()

                        is IllegalStateException -> {
                            // An empty message is treated as unreachable; with a message, the
                            // error is shown, the session is cleared except for its server config,
                            // and LoginActivity replaces this screen.
                            if (result.message.isEmpty()) {
                                showServerUnreachable()
                            } else {
                                result.showRequestError(this)
                                session.resetKeepingServerConfig()
                                startActivity(Intent(this, LoginActivity::class.java))
                                finish()
                            }
                        }

                        else -> showServerUnreachable()
                    }
                }

                else -> Unit
            }
        }

        // Success and failure both lead to the dashboard; only success loads the widget
        // arrangement first.
        loginViewModel.widgetRightsResult.observe(this) { widgetRightsItem ->
            hideProgress()
            if (widgetRightsItem is DataState.Success) {
                widgetRightsItem.value.let {
                    WidgetArrangementHelper.loadWidgetArrangement(this, it)
                }
            }
            // Proceed to dashboard
            val intent = Intent(this, BottomNavigationActivity::class.java)
            val warningMessage = loginViewModel.getLoginMessage()
            // The login message travels to BottomNavigationActivity under the "warningMessage"
            // extra.
            intent.putExtra("warningMessage", warningMessage)
            startActivity(intent)
            finish()
        }
    }

    private fun checkLoginAndNavigate() {
        // Counts every pass, including the reruns from onActivityResult.
        session.appReviewCount++
        when {
            // Order matters: a logged-in session wins over a stored activation key, and the last
            // branch covers everything else.
            session.isLoggedIn -> {
                attemptLogin()
            }

            session.hasActivationKey() -> {
                navigateAfterDelay(LoginActivity::class.java)
            }

            !session.hasActivationKey() -> {
                // Test packages go straight to ServerConnectActivity; others fetch the server
                // config only when isLocationEnabled() is true, and otherwise finish with a
                // no-connection message.
                if (getAppHelper().isTestPackage(this)) {
                    openNewActivity(ServerConnectActivity::class.java)
                    finish()
                } else
                    if (isLocationEnabled()) {
                        fetchServerConfig()
                    } else {
                        finish()
                        showMessage(getString(R.string.internet_connection_not_available))
                    }
            }
        }
    }

    /**
     * Non-cancelable dialog: retry calls attemptLogin and close finishes the activity. Any
     * exception while showing it is printed and swallowed.
     */
    private fun showServerUnreachable() {
        try {
            DialogHelper.showCancelableConfirmDialog(
                this,
                title = getString(R.string.server_unreachable),
                message = getString(R.string.server_is_out_of_reach_please_try_again_later),
                positiveText = getString(R.string.re_try),
                negativeText = getString(com.stripe.android.R.string.close),
                isCancelable = false,
                dualClickListener = object : DialogHelper.DualClickListener {
                    override fun onPositiveClicked() {
                        attemptLogin()
                    }

                    override fun onNegativeClicked() {
                        finish()
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Logs in again with the saved user name and password when isLocationEnabled() is true, and
     * otherwise asks for location permission; results arrive through the loginResult observer.
     */
    fun attemptLogin() {
        if (isLocationEnabled()) {
            loginViewModel.doLogin(
                session.loggedInUserName,
                session.password,
                false,
                getAppHelper()
            )
        } else {
            requestLocationPermission()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // For request 1001, both OK and cancelled rerun the launch decision, result code 1 shows a
        // server error message, and other codes are ignored.
        when (requestCode) {
            1001 -> {
                when (resultCode) {
                    Activity.RESULT_OK, Activity.RESULT_CANCELED -> checkLoginAndNavigate()
                    1 -> showMessage(getString(R.string.oops_something_wrong_server))
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before checkLoginAndNavigate, which may call attemptLogin and
        // read this lateinit field.
        loginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        checkLoginAndNavigate()
        // The status bar colour depends on a case-insensitive match of the package name against
        // one fixed name.
        val color = if (packageName.equals("com.example.partnerapp", true)) R.color.colorYakuza else R.color.colorPrimary
        AppHelper.setStatusBarColor(this, color)
        // Observers are added after login may already have started; LiveData hands them the latest
        // value once the activity is started, so an early result is still delivered.
        observeLoginState()
    }

    override fun onDestroy() {
        // A null token removes every pending callback and message, including the delayed
        // navigation.
        splashHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }
}
