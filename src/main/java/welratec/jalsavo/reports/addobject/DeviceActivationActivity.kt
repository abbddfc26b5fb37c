/*
 * Screen that sends an SMS activation command to a GPS device. onCreate reads the SIM number and
 * the model-type, admin, reseller and company identifiers from the launching intent, then wires
 * the activate button. A click first requires a non-empty APN. activateDevice then checks that
 * location is enabled, shows progress and calls vtsService.sendSMSCommandToDevice on an IO thread,
 * handling the result on the main thread. A successful response closes the activity. A failed
 * response leaves it open and shows the server's message, and an error shows a generic server
 * error.
 */
package welratec.jalsavo.reports.addobject

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import app.api.ApiResponse
import app.ui.BaseActivity
import com.bumptech.glide.Glide
import com.welratec.manager.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import app.binding.DeviceActivationBinding as ActivityDeviceActivationBinding

class DeviceActivationActivity : BaseActivity<ActivityDeviceActivationBinding>(DeviceActivationBindingInflater) {
    /**
     * Filled from intent extras in onCreate; each field falls back to an empty string when its
     * extra is absent and is passed unchanged to the SMS command.
     */
    private var simNumber = ""
    private var companyId = ""
    private var gpsDeviceModelTypeId = ""
    private var adminId = ""
    private var resellerId = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        val title = getString(R.string.activate_device)
        setActionBarTitle(title)
        simNumber = intent.getStringExtra("simNumber") ?: ""
        gpsDeviceModelTypeId = intent.getStringExtra("gpsDeviceModelTypeId ") ?: ""
        adminId = intent.getStringExtra("adminId") ?: ""
        resellerId = intent.getStringExtra("resellerId") ?: ""
        companyId = intent.getStringExtra("companyId") ?: ""
        // Glide.with(this) ties the load of the raw sms resource into ivGif to this activity's
        // lifecycle.
        with(Glide.with(this)) {
            load(R.raw.sms).into(binding.ivGif)
        }
        with(binding) {
            btnActivate.setOnClickListener { view -> onActivateClick(view) }
        }
    }

    private fun onActivateClick(view: View) {
        // A null APN counts as missing as well as an empty one, because the elvis turns null into
        // true; the message is shown and no request is sent.
        if (binding.rdEtApn.getValueText()?.isEmpty() ?: true) {
            showMessage(getString(R.string.enter_valid_apn))
            return
        }

        activateDevice()
    }

    private fun activateDevice() {
        // With location off, the permission request is made instead and no command is sent; the
        // activation is not resumed from here afterwards.
        if (isLocationEnabled()) {
            showProgress()
            // A null user name or password becomes an empty string before being sent, while the
            // APN assertion relies on the emptiness check in onActivateClick.
            val userName = if (binding.rdEtUserName.getValueText() != null) binding.rdEtUserName.getValueText() else ""
            val password =
                if (binding.rdEtPassword.getValueText() != null) binding.rdEtPassword.getValueText() else ""
            vtsService.sendSMSCommandToDevice(
                gpsDeviceModelTypeId,
                adminId,
                resellerId,
                companyId,
                binding.rdEtApn.getValueText()!!,
                userName!!,
                password!!,
                simNumber
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<Any>> {
                    // Progress is hidden and a message is shown for every response, using the
                    // server text or try_again when it is null; only a successful response
                    // finishes the activity, otherwise the form stays open for another attempt.
                    override fun onNext(response: ApiResponse<Any>) {
                        hideProgress()
                        showMessage(response.message ?: getString(R.string.try_again))
                        if (response.isSuccess()) {
                            finish()
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // Errors from the request arrive here instead of onNext, so progress must be
                    // hidden here too or the indicator would remain visible.
                    override fun onError(e: Throwable) {
                        hideProgress()
                        showServerError()
                    }

                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * The toolbar's home button closes the activity, and every item still falls through to the
     * superclass handler.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }
}
