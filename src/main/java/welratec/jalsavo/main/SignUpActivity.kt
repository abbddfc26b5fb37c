/*
 * Sign-up entry screen where the user types or scans a device IMEI, and the server is asked
 * whether that IMEI is available. The QR button launches a ZXing scan through qrScanLauncher, and
 * the scan result fills the IMEI field. Submit checks the field and location state, then calls
 * fetchSignUpData. A successful response opens RegistrationActivity with the IMEI and the returned
 * sign-up data, and the submit button stays disabled while a request is in flight.
 */
package welratec.jalsavo.main

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import api.BaseObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.google.zxing.integration.android.IntentIntegrator
import com.welratec.manager.R
import app.binding.ActivitySignUpBinding
import app.api.ApiResponse
import app.ui.BaseActivity
import welratec.jalsavo.models.SignUpItem

class SignUpActivity : BaseActivity<ActivitySignUpBinding>(ActivitySignUpBinding::inflate),
    View.OnClickListener {

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the Activity
     * Result API requires; it is unregistered in onDestroy.
     */
    private val qrScanLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onQrScanResult(result)
        }

    private fun onQrScanResult(result: ActivityResult) {
        val scanResult = IntentIntegrator.parseActivityResult(
            result.resultCode,
            result.data
        )
        scanResult?.let {
            // Null contents means the user backed out of the scanner; otherwise the scanned text
            // replaces the IMEI field.
            if (it.contents == null) {
                Toast.makeText(this@SignUpActivity, "Scan Cancelled", Toast.LENGTH_LONG).show()
            } else {
                binding.etIMEINumber.setText(it.contents.toString())
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivBack -> {
                onBackPressed()
            }

            R.id.ivQrCode -> {
                val scanBuilder = IntentIntegrator(this@SignUpActivity).apply {
                    setPrompt("Scan a barcode")
                    setOrientationLocked(true)
                    setBeepEnabled(true)
                    setBarcodeImageEnabled(true)
                }
                qrScanLauncher.launch(scanBuilder.createScanIntent())
            }

            R.id.btnSubmit -> {
                // Either picks an error message id or returns early. Empty text gives error_imei,
                // and text that is not a Long, such as "12ab", throws and gives valid_imei_number.
                // A parsed number leads to the request or a location prompt without any message.
                val errorMessageId = if (binding.etIMEINumber.text.toString().isEmpty()) {
                    R.string.error_imei
                } else {
                    try {
                        val imeiNo: Long = binding.etIMEINumber.text.toString().toLong()
                        if (isLocationEnabled()) {
                            fetchSignUpData(imeiNo)
                        } else {
                            requestLocationPermission()
                        }
                        // Returning here skips the error message below; any exception thrown
                        // inside this try, not only a parse failure, falls through to
                        // valid_imei_number.
                        return
                    } catch (ex: Exception) {
                        R.string.valid_imei_number
                    }
                }
                showMessage(getString(errorMessageId))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        binding.ivBack.setOnClickListener(this)
        binding.ivQrCode.setOnClickListener(this)
        binding.btnSubmit.setOnClickListener(this)
        binding.etIMEINumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Submit is enabled only while the field has text.
                binding.btnSubmit.isEnabled = s.toString().isNotEmpty()
            }
        })
    }

    private fun fetchSignUpData(imeiNo: Long) {
        showProgress()
        // Disabled so repeated taps cannot start a second request; onComplete turns it back on.
        binding.btnSubmit.isEnabled = false
        // Request runs on a background scheduler, result is delivered on the main thread
        vtsService.checkInventoryIMEIAvailability(imeiNo, "")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<SignUpItem>>(this) {
                override fun onNext(response: ApiResponse<SignUpItem>) {
                    hideProgress()
                    // Failed responses show the server message and keep the user on this screen.
                    if (response.isSuccess)
                        onSuccess(response)
                    else showMessage(response.message)
                }

                override fun onSuccess(response: ApiResponse<SignUpItem>) {
                    // The IMEI is passed on as a Long extra together with the sign-up data from
                    // the response.
                    startActivity(
                        Intent(this@SignUpActivity, RegistrationActivity::class.java)
                            .putExtra("imeiNo", imeiNo)
                            .putExtra("signUpData", response.data)
                    )
                }

                override fun onComplete() {
                    super.onComplete()
                    binding.btnSubmit.isEnabled = true
                }
            })
    }

    override fun onDestroy() {
        qrScanLauncher.unregister()
        super.onDestroy()
    }

    companion object {
    }
}
