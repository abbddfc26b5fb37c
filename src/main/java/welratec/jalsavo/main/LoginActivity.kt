/*
 * Runs the sign-in screen: onClick checks that an activation key exists, trims and validates the
 * typed user name and password, requires location to be enabled, and hands the pair to
 * LoginViewModel while a progress indicator shows. observeViewModel then reacts to two LiveData
 * streams: the login result, which may save credentials or show a blocking update or exit dialog,
 * and the widget rights result, which loads the widget layout and opens the main screen. Saved
 * credentials from ServerCacheCleaner feed the user name autocomplete. A forgot-password dialog
 * calls the service directly through RxJava, and a second dialog shows and copies the device id.
 */
package welratec.jalsavo.main

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.api.ApiClient
import app.api.ApiResponse
import app.extensions.showRequestError
import app.map.AppHelper
import app.map.WidgetArrangementHelper
import app.ui.BaseActivity
import app.ui.helpers.DialogHelper
import api.BaseObserver
import api.DataState
import api.ParkingRequestFactory
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welratec.manager.R
import app.cache.ServerCacheCleaner
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Objects.requireNonNull
import com.google.gson.JsonObject
import tracking.BaseTracker
import app.ui2.AutoCompleteAdapter
import app.ui2.LoginCredentials as AutoCorrectItem
import app.binding.LoginBinding as ActivityLoginBinding
import welratec.jalsavo.extra.VTSApplication
import viewmodel.LoginViewModel

class LoginActivity : BaseActivity<ActivityLoginBinding>(ActivityLoginBinding::inflate),
    View.OnClickListener,
    AdapterView.OnItemClickListener {

    //region [variable declaration]
    private var userName = ""
    private var password = ""
    /**
     * Created in init, then used both to fill the autocomplete suggestions and to store
     * credentials when remember me is checked.
     */
    private lateinit var userDB: ServerCacheCleaner
    /**
     * Assigned each time showForgotPasswordDialog runs. requestPasswordReset dismisses it, so that
     * method must only be reached from this dialog's submit button, as it is here, or the lateinit
     * access throws.
     */
    private lateinit var forgotPasswordDialog: AlertDialog
    /**
     * Obtained in init before observeViewModel subscribes, so onClick relies on init having run
     * first.
     */
    private lateinit var mLoginViewModel: LoginViewModel
    //endregion

    @SuppressLint("CheckResult")
    override fun onClick(view: View) {
        if (view.id == R.id.btn_login_connect) {
            // Disabled up front so repeated taps cannot send a second login. It is enabled again
            // on the no-key and no-location paths below and whenever a login result arrives.
            binding.btnLoginConnect.isEnabled = false
            if (session.hasActivationKey()) {
                // Trimming drops every character at or below a space, so "  bob\t" becomes "bob".
                userName = requireNonNull(binding.edUserName.text.toString().trim { it <= ' ' })
                password = binding.edPassword.text!!.toString().trim { it <= ' ' }
                // The both-empty case is checked first, so an empty name and an empty password
                // give enter_user_name_password rather than enter_user_name. Only when both are
                // filled does control reach the login call.
                val msg: Int = if (userName == "" && password == "") {
                    R.string.enter_user_name_password
                } else if (userName == "") {
                    R.string.enter_user_name
                } else if (password == "") {
                    R.string.enter_password
                } else {
                    //API calling
                    if (isLocationEnabled) {
                        AppHelper.hideKeyboard(applicationContext, binding.edUserName)
                        mLoginViewModel.doLogin(userName, password, true, getAppHelper())
                        showProgress()
                        return
                    } else {
                        binding.btnLoginConnect.isEnabled = true
                        requestLocationPermission()
                        return
                    }
                }
                showMessage(getString(msg))
            } else {
                binding.btnLoginConnect.isEnabled = true
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    fun init() {
        mLoginViewModel = ViewModelProvider(this)[LoginViewModel::class.java]
        //code for change status bar color
        AppHelper.setStatusBarColor(this, R.color.colorPrimary)
        // Clears the application-wide nestedLabels collection each time this screen is set up.
        VTSApplication.getInstance().nestedLabels.clear()
        if (packageName == "com.rapidgo.rapidgotelematics") {
            binding.tvLogo.setTextColor(ContextCompat.getColor(this, R.color.colorAccent))
        }
        binding.btnLoginConnect.setOnClickListener(this)
        binding.btnSignUp.setOnClickListener { startActivity(Intent(this, SignUpActivity::class.java)) }
        if ("jalsavo".equals("vor", true)) {
            binding.btnSignUp.visibility = View.INVISIBLE
        }
        BaseTracker(this)
        userDB = ServerCacheCleaner(this)

        //auto complete user name
        val autoCompleteAdapter = AutoCompleteAdapter(this)
        // Previously saved credentials become the suggestions shown while typing the user name.
        autoCompleteAdapter.setItems(userDB.loadCredentials())
        binding.edUserName.setAdapter(autoCompleteAdapter)
        // The length filter caps the user name at 50 characters, on top of the helper's own
        // filter.
        binding.edUserName.filters = arrayOf(helper.createInputFilter(), InputFilter.LengthFilter(50))
        binding.edUserName.onItemClickListener = this
        // Pressing done in the password field acts like tapping the login button. Other actions
        // return false so the default handling continues.
        binding.edPassword.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                binding.btnLoginConnect.performClick()
                return@setOnEditorActionListener true
            }
            false
        }
        // Both fields share the same watcher logic, so the button state follows whichever field
        // changes.
        binding.edUserName.addTextChangedListener(LoginTextWatcher())
        binding.edPassword.addTextChangedListener(LoginTextWatcher())
        binding.btnImei.setOnClickListener { showCopyImeiDialog(getString(R.string.unique_id), session.deviceId) }
        binding.tvForgotPassword.setOnClickListener { showForgotPasswordDialog() }
        // In a test package the footer offers to switch server: tapping logs out, resets the API
        // client, opens the server connection screen and closes this one.
        if (getAppHelper().isTestPackage(this)) {
            binding.powerByValue.text = getString(R.string.want_to_change)
            binding.powerByLabel.text = getString(R.string.connect) + " to " + session.serverName + ","
            binding.powerByValue.setTypeface(Typeface.DEFAULT_BOLD)
            binding.powerByValue.setOnClickListener {
                session.logout()
                ApiClient.reset()
                openNewActivity(ServerConnectActivity::class.java)
                finish()
            }
        } else {
            binding.powerByLabel.visibility = View.GONE
            binding.powerByValue.visibility = View.GONE
            if (getString(R.string.company_name).equals("", true)) {
                binding.powerByLabel.text = ""
            } else {
                binding.powerByLabel.text = getString(R.string.power_by)
                binding.powerByValue.text = getString(R.string.company_name)
            }
        }

        observeViewModel()
    }

    private fun observeViewModel() {
        // Every login result first re-enables the login button, so the user can retry after a
        // failure.
        mLoginViewModel.loginResult.observe(this) { dataState ->
            binding.btnLoginConnect.isEnabled = true
            when (dataState) {
                is DataState.Success -> {
                    val config = dataState.value.first
                    // The second value of the pair selects the branch. Any other string does
                    // nothing beyond re-enabling the button.
                    when (dataState.value.second) {
                        "SUCCESS" -> {
                            // Success leaves the progress showing; only the widget rights observer
                            // below hides it and leaves this screen. Credentials are saved with
                            // the user name from the first returned entry and the password as
                            // typed, and a null data list skips saving.
                            if (binding.chRememberMe.isChecked) {
                                val list = config.getData() ?: return@observe
                                userDB.saveCredentials(list[0].username!!, binding.edPassword.text.toString())
                            }
                        }

                        "UPDATE" -> {
                            hideProgress()
                            // If the title, message or button text is missing, handling ends
                            // without a dialog, even though the progress has already been hidden.
                            val title = config.getTitle() ?: return@observe
                            val message = config.getMessage() ?: return@observe
                            val buttonText = config.getUpdateText() ?: return@observe
                            DialogHelper.showSingleButtonDialog(this, title, message, buttonText,
                                isCancelable = false,
                                singleClickListener = object : DialogHelper.SingleClickListener {
                                    override fun onClicked() {
                                        try {
                                            // Tries the store app link first and falls back to the
                                            // web page when no activity can handle it. Either way
                                            // this screen then finishes, since the dialog cannot
                                            // be cancelled.
                                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.welratec.manager")))
                                        } catch (e: ActivityNotFoundException) {
                                            startActivity(
                                                Intent(
                                                    Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.welratec.manager")
                                                )
                                            )
                                        }
                                        finish()
                                    }
                                }
                            )
                        }

                        "BLOCK" -> {
                            hideProgress()
                            val title = config.getTitle() ?: return@observe
                            val message = config.getMessage() ?: return@observe
                            // A blocked login gets a non-cancelable dialog whose only button
                            // closes the screen.
                            val buttonText = config.getExitText() ?: return@observe
                            DialogHelper.showSingleButtonDialog(this, title, message, buttonText,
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
                    hideProgress()
                    // A failure hides the progress and hands the error to the shared error
                    // display.
                    dataState.showRequestError(this)
                }
            }
        }
        // The main screen opens whatever the widget rights outcome is. The widget arrangement is
        // only loaded when that request succeeded.
        mLoginViewModel.widgetRightsResult.observe(this) { result ->
            hideProgress()
            if (result is DataState.Success) {
                WidgetArrangementHelper.loadWidgetArrangement(this, result.value)
            }

            val intent = Intent(this, BottomNavigationActivity::class.java)
            // The view model's login message travels to the main screen under the warningMessage
            // extra.
            intent.putExtra("warningMessage", mLoginViewModel.getLoginMessage())
            startActivity(intent)
            finish()
        }
    }

    private fun requestPasswordReset(userName: String) {
        // The request runs on the IO scheduler, and its result is delivered on the main thread so
        // the views can be updated.
        setProgressVisible(true)
        // The request body carries the user name and the selected project id.
        vtsService.forgotPassword(
            ParkingRequestFactory.toRequestBody(
                Pair("user_name", userName),
                Pair("project_id", session.selectedProjectId),
            )
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                object : BaseObserver<ApiResponse<JsonObject>>(this) {
                    override fun onSuccess(response: ApiResponse<JsonObject>) {
                        setProgressVisible(false)
                        // On failure the dialog stays open so the user can correct the name and
                        // resubmit. The server's message is shown in both cases.
                        if (response.isSuccess) {
                            forgotPasswordDialog.dismiss()
                        }
                        showMessage(response.message)
                    }
                })
    }

    override fun onItemClick(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {
        // The first component of the picked item fills the password field and the second fills the
        // user name field.
        val (password, userName) = adapterView.adapter.getItem(position) as AutoCorrectItem
        binding.edPassword.setText(password)
        binding.edUserName.setText(userName)
    }

    inner class LoginTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // Enables the button only when neither field is empty. Spaces count, so a name of " "
            // enables it, and onClick then reports the missing value after trimming.
            binding.btnLoginConnect.isEnabled = binding.edUserName.text.toString().isNotEmpty() && binding.edPassword.text.toString().isNotEmpty()
        }
    }

    private fun showCopyImeiDialog(title: String?, message: String?) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(title)
        builder.setMessage(message)
        // The copy button reads the device id from the session again and places it on the
        // clipboard as plain text labelled imeiNo.
        builder.setPositiveButton(getString(R.string.copy)) { dialogInterface, i ->
            val clipboard = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("imeiNo", session.deviceId)
            clipboard.setPrimaryClip(clip)
            showMessage(getString(R.string.copied))
        }
        builder.show()
    }

    private fun showForgotPasswordDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyDialogStyle)
        val dialogView = View.inflate(this, R.layout.dialgo_forgot_password, null)
        builder.setView(dialogView)
        builder.setTitle(getString(R.string.forgot_password))
        // Not cancelable, so the dialog closes only through Cancel or a successful reset.
        builder.setCancelable(false)
        val etUserName = dialogView.findViewById<EditText>(R.id.etUserName)
        val btnCancel: AppCompatButton = dialogView.findViewById(R.id.btnCancel)
        val btnSubmit: AppCompatButton = dialogView.findViewById(R.id.btnSubmit)
        btnCancel.setOnClickListener { forgotPasswordDialog.dismiss() }
        btnSubmit.setOnClickListener {
            // An empty field shows a prompt instead of sending a request.
            if (etUserName.length() == 0)
                showMessage(getString(R.string.enter_user_name))
            else {
                // Location must be enabled before the reset request is sent, as in the login flow.
                if (isLocationEnabled) {
                    val userName: String = etUserName.text.toString().trim { it <= ' ' }
                    requestPasswordReset(userName)
                } else {
                    requestLocationPermission()
                }
            }
        }
        // Stored in the field so the cancel handler and requestPasswordReset can dismiss this same
        // dialog.
        forgotPasswordDialog = builder.create()
        forgotPasswordDialog.show()
    }
}
