/*
 * Collects the fields for registering a new object, checks them in a fixed order, and submits them
 * together with sign-up data from the launching Intent. onClick reports the message of the first
 * failing check, and submitRegistration runs only when every check passes and location is enabled.
 * The reply is handled in the overridden onNext. On success this screen closes and leads to KYC
 * verification or login, depending on the sign-up item. On failure, codes in the response message
 * are mapped to localized text.
 */
package welratec.jalsavo.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import api.BaseObserver
import com.welratec.manager.R
import app.binding.ActivityRegistrationBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import app.ui.BaseActivity
import welratec.jalsavo.models.RegistrationItem
import welratec.jalsavo.models.SignUpItem
import app.map.AppHelper

class RegistrationActivity : BaseActivity<ActivityRegistrationBinding>(RegistrationBindingInflater),
    View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setActionBarTitle(getString(R.string.registration))
        binding.btnRegisterUser.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnRegisterUser -> {
                // The checks run from top to bottom and only the first failing one is reported; an
                // empty string means all passed. For example, a filled name with a malformed email
                // yields the valid-email message even when both password fields are empty.
                val message = when {
                    // Each valueText is force-unwrapped, so a null field value throws here instead
                    // of producing a validation message.
                    binding.objectName.valueText!!.isEmpty() -> {
                        getString(R.string.object_name_validation_message)
                    }
                    binding.name.valueText!!.isEmpty() -> {
                        getString(R.string.name_validation_message)
                    }
                    binding.userNameEmail.valueText!!.isEmpty() -> {
                        getString(R.string.user_name_email_validation_message)
                    }
                    !AppHelper.isValidEmail(binding.userNameEmail.valueText!!) -> {
                        getString(R.string.please_enter_valid_user_name_email_validation_message)
                    }
                    binding.password.valueText!!.isEmpty() -> {
                        getString(R.string.password_validation_message)
                    }
                    binding.retypePassword.valueText!!.isEmpty() -> {
                        getString(R.string.retype_password_validation_message)
                    }
                    // Both fields are known to be non-empty here, so this check only catches a
                    // mismatch.
                    binding.password.valueText.toString() != binding.retypePassword.valueText.toString() -> {
                        getString(R.string.password_retype_password_validation_message)
                    }
                    else -> {
                        ""
                    }
                }
                if (message.isNotEmpty()) {
                    showMessage(message)
                } else {
                    // When location is off, the permission request replaces the submit, and the
                    // user has to tap the button again.
                    if (isLocationEnabled()) {
                        submitRegistration()
                    } else {
                        requestLocationPermission()
                    }
                }
            }
        }
    }


    private fun submitRegistration() {
        // The extras are read only at submit time; a missing signUpData extra makes this cast
        // throw.
        val signUpItem = intent.getSerializableExtra("signUpData") as SignUpItem
        // If the imeiNo extra is absent, 0 is sent.
        val imeiNo = intent.getLongExtra("imeiNo", 0L)
        // plateNumber has no check in onClick, so an empty plate number is sent as it is.
        vtsService.addInventoryCompanyObject(
            signUpItem.userId,
            imeiNo,
            signUpItem.adminEntityId,
            signUpItem.resellerEntityId,
            binding.objectName.valueText!!,
            binding.name.valueText!!,
            binding.userNameEmail.valueText!!,
            binding.password.valueText!!,
            binding.plateNumber.valueText!!,
            signUpItem.country,
            signUpItem.state,
            signUpItem.zoneName,
            signUpItem.simCard,
            signUpItem.gpsDeviceModelId
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<RegistrationItem>>(this) {
                override fun onSuccess(response: ApiResponse<RegistrationItem>) {
                    showMessage(getString(R.string.registration_success))
                    // finish only schedules the end of this activity, so the startActivity calls
                    // below still run from it.
                    finish()
                    // The sign-up item's isKycEnable flag decides whether the next screen is KYC
                    // verification or login.
                    if (signUpItem.isKycEnable) {
                        startActivity(
                            Intent(this@RegistrationActivity, KYCVerificationActivity::class.java).apply {
                                putExtra("vehicle_id", response.data?.vehicleId)
                                putExtra("userId", response.data?.userId)
                                putExtra("kycSkip", true)
                                // These flags clear the existing task, so KYC verification becomes
                                // its root and Back does not return to registration.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            }
                        )
                    } else {
                        openNewActivity(LoginActivity::class.java, true)
                    }
                }

                // This override makes its own success and failure split: it hides the progress
                // indicator, then calls onSuccess only when isSuccess is true.
                override fun onNext(response: ApiResponse<RegistrationItem>) {
                    hideProgress()
                    if (response.isSuccess) {
                        onSuccess(response)
                    } else {
                        try {
                            // The message carries a server code. A code such as "3" shows the
                            // duplicate-SIM text, while a code with no branch, such as "5", is
                            // shown as the raw text.
                            showMessage(
                                when(response.message) {
                                    "1" -> {
                                        // Code "1" returns before showMessage, so only the generic
                                        // server error is shown.
                                        showServerError()
                                        return
                                    }
                                    "2" -> {
                                        getString(R.string.add_object_duplicate_imei)
                                    }
                                    "3" -> {
                                        getString(R.string.add_object_duplicate_sim)
                                    }
                                    "4" -> {
                                        // Code "4" shows its own message and closes the screen,
                                        // then returns so the outer showMessage is skipped.
                                        showMessage(getString(R.string.object_not_found_in_stystem))
                                        finish()
                                        return
                                    }
                                    "6" -> {
                                        getString(R.string.duplicate_name)
                                    }
                                    "7" -> {
                                        getString(R.string.duplicate_plat_number)
                                    }
                                    else -> {
                                        response.message
                                    }
                                }
                            )
                        } catch (e: Exception) {
                            // Any exception while building or showing the message falls back to
                            // the generic server error.
                            showServerError()
                        }
                    }
                }
            })
    }

}
