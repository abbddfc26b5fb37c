/*
 * Lets the user type a server name, asks the backend for that server's details and, on success,
 * stores the returned configuration in the session and moves on to login. connectToServer drives
 * the flow. After a failed lookup it tries each base URL listed in the build configuration in
 * turn, with counterServerUrls as the shared cursor, and only when the list runs out does it fall
 * back to the default base URL and show an unreachable dialog. A response that is neither success
 * nor failure is reported as an invalid server name. The connect button is enabled only while the
 * input holds text, and the keyboard Done action forwards to it.
 */
package welratec.jalsavo.main

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.api.ApiClient
import app.api.ListResponse
import app.ui.BaseActivity
import com.welratec.manager.R
import com.welratec.manager.BuildConfig
import app.ui.helpers.DialogHelper
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import app.binding.ServerConnectBinding as ActivityServerConnectBinding

/**
 * Screen where the user enters a server name and connects to it
 */

class ServerConnectActivity : BaseActivity<ActivityServerConnectBinding>(ActivityServerConnectBinding::inflate) {

    /**
     * Index of the next fallback base URL to try. It goes back to zero when the fallback list is
     * exhausted or the request errors.
     */
    private var counterServerUrls = 0

    /**
     * Connect to server to check that valid server name entered
     */
    private fun connectToServer() {
        setProgressVisible(true)
        // The request runs on the io scheduler and its results arrive on the main thread, so the
        // view and session calls in the observer run there. onErrorReturn turns upstream errors
        // into a failed response, so a network error takes the retry path in onNext.
        vtsService.getServerDetails(
            binding.serverInput.text.toString()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorReturn { ListResponse.fail() }
            .subscribe(object : Observer<ListResponse> {
                override fun onNext(response: ListResponse) {
                    if (response.isSuccess()) {
                        setProgressVisible(false)
                        response.getData()?.let {
                            // Only the first entry of the returned list is read; an empty list
                            // leaves the screen as it is.
                            if (it.isEmpty()) return@let
                            it[0].run {
                                // SERVERNAME, IPADDRESS and SERVERURL are read unconditionally,
                                // while SENDERID falls back to a fixed value when the entry lacks
                                // it.
                                val serverName: String = this["SERVERNAME"].asString
                                val ipAddress: String = this["IPADDRESS"].asString
                                val senderId: String = if(has("SENDERID")) this["SENDERID"].asString else "YOUR_SENDER_ID"
                                val serverUrl: String = this["SERVERURL"].asString
                                // The client is reset before the new configuration is saved and
                                // the login screen opens.
                                ApiClient.reset()
                                session.saveServerConfig(binding.serverInput.text.toString().trim(), serverName, ipAddress, senderId, serverUrl)
                                openNewActivity(LoginActivity::class.java)
                                finish()
                            }
                        }
                    } else {
                        // Reset so that the next attempt uses the base URL changed below.
                        ApiClient.reset()
                        if (response.isFailed()) {
                            // Try the next configured base URL before giving up
                            if (counterServerUrls < BuildConfig.SERVER_URL_ARRAY.size) {
                                // The post-increment reads the current slot and then advances the
                                // cursor. With three URLs the attempts use indexes 0, 1 and 2, and
                                // the fourth failure finds the counter at 3 and takes the else
                                // branch.
                                session.baseUrl = BuildConfig.SERVER_URL_ARRAY[counterServerUrls++]
                                connectToServer()
                            } else {
                                setProgressVisible(false)
                                counterServerUrls = 0
                                // Cursor and base URL return to their defaults, so a later attempt
                                // starts the list from the beginning.
                                session.baseUrl = "https://www.fleet.example/"
                                showServerUnreachableDialog()
                                showServerError()
                            }
                        } else {
                            // The server answered but did not accept the name, so no further URLs
                            // are tried.
                            session.baseUrl = "https://www.fleet.example/"
                            setProgressVisible(false)
                            showMessage(getString(R.string.invalid_server_name))
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {

                }

                // Does the same cleanup as the branch where the retries are exhausted.
                override fun onError(e: Throwable) {
                    setProgressVisible(false)
                    counterServerUrls = 0
                    session.baseUrl = "https://www.fleet.example/"
                    showServerUnreachableDialog()
                    showServerError()
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Location must be enabled first. Otherwise the permission request is made and the input is
     * not checked.
     */
    private fun onConnectClick(view: View) {
        if (isLocationEnabled())
            if (binding.serverInput.text.isNullOrEmpty()) {
                showMessage(getString(R.string.please_enter_server_name))
            } else {
                connectToServer()
            }
        else requestLocationPermission()
    }

    private fun showServerUnreachableDialog() {
        try {
            // Any exception raised while showing the dialog is caught and printed, which leaves
            // the screen without a dialog.
            DialogHelper.showCancelableConfirmDialog(
                applicationContext,
                getString(R.string.server_unreachable),
                getString(R.string.server_is_out_of_reach_please_try_again_later),
                getString(R.string.re_try),
                getString(com.stripe.android.R.string.close),
                false,
                object : DialogHelper.DualClickListener {
                    override fun onNegativeClicked() {
                        finish()
                    }

                    // Retry calls connectToServer with the cursor already back at zero. If
                    // location is off, the screen closes instead.
                    override fun onPositiveClicked() {
                        if (isLocationEnabled()) {
                            connectToServer()
                        } else {
                            finish()
                            showMessage(getString(R.string.internet_connection_not_available))
                        }
                    }
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun init() {
        binding.connectButton.setOnClickListener { onConnectClick(it) }
        // The button starts disabled, and the watcher below enables it once the input is
        // non-empty.
        binding.connectButton.isEnabled = false
        binding.serverInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.connectButton.isEnabled = !s.isNullOrEmpty()
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        binding.serverInput.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_DONE)
                // Input that is only whitespace is ignored here. Returning true consumes the Done
                // action, and every other case returns false so the default editor handling runs.
                if (binding.serverInput.text.trim().isNotEmpty()) {
                    binding.connectButton.performClick()
                    return@OnEditorActionListener true
                }
            false
        })

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
