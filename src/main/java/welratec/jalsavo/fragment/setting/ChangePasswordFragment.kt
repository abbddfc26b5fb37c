/*
 * Lets the user change their password. The save item in the options menu validates three password
 * fields, asks the activity-shared SettingViewModel to change the password and shows a loader. The
 * fragment then observes passwordResult to react. On success it calls
 * helper.resetPreservingSettings, resets ApiClient, finishes the activity and opens LoginActivity;
 * on failure it shows the returned message. A switch toggles all three fields between masked and
 * plain text, and each handled result is cleared back to null so it is not handled twice.
 */
package welratec.jalsavo.fragment.setting

import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import androidx.fragment.app.activityViewModels
import api.DataState
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import app.api.ApiClient
import app.binding.ChangePasswordBinding as LayChangePasswordBinding
import welratec.jalsavo.main.LoginActivity
import app.map.AppHelper
import viewmodel.SettingViewModel

class ChangePasswordFragment :
    BaseBindingFragment<LayChangePasswordBinding>(LayChangePasswordBinding::inflate),
    CompoundButton.OnCheckedChangeListener {

    override val screenName: String get() = ChangePasswordFragment::class.java.name

    /**
     * Scoped to the host activity, so passwordResult outlives this fragment's view and would be
     * delivered again to a new observer if it were not reset to null after handling.
     */
    private val viewModel: SettingViewModel by activityViewModels()

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        // All three fields start masked, and onCheckedChanged later switches them as a group.
        binding.edRetypePass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.edOldPass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.edNewPass.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.swShowPass.setOnCheckedChangeListener(this@ChangePasswordFragment)

        viewModel.passwordResult.observe(viewLifecycleOwner) { result ->
            handlePasswordResult(result)
        }
    }

    /**
     * The same transformation is applied to all three fields, so they always show or hide
     * together. HideReturnsTransformationMethod displays the text plainly.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if (isChecked) {
            binding.edRetypePass.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            binding.edOldPass.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
            binding.edNewPass.transformationMethod =
                HideReturnsTransformationMethod.getInstance()
        } else {
            binding.edRetypePass.transformationMethod =
                PasswordTransformationMethod.getInstance()
            binding.edOldPass.transformationMethod =
                PasswordTransformationMethod.getInstance()
            binding.edNewPass.transformationMethod =
                PasswordTransformationMethod.getInstance()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save_data, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The request is sent only after validatePasswords passes, and that method has already
        // shown any error. When isConnected() is false, the progress HUD is hidden and no request
        // is made.
        if (item.itemId == R.id.menu_save) {
            if (validatePasswords()) {
                if (isConnected()) {
                    // The old and new passwords are sent untrimmed, exactly as typed.
                    viewModel.changePassword(
                        binding.edOldPass.text.toString(),
                        binding.edNewPass.text.toString()
                    )
                    showLoader()
                } else {
                    hideProgressHud()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * The checks run in order and the first failing one wins, so at most one message appears. Only
     * the old password is trimmed before its emptiness check, so a new password made only of
     * spaces passes the empty checks. The match check compares trimmed values, so "abc " and "abc"
     * count as equal and the input moves on to the AppHelper.hasSpace check.
     */
    private fun validatePasswords(): Boolean {
        val errorMessageResId = when {
            binding.edOldPass.text.toString().trim().isEmpty() ->
                R.string.please_enter_old_password

            binding.edNewPass.text.toString().isEmpty() ->
                R.string.please_enter_new_password

            binding.edRetypePass.text.toString().isEmpty() ->
                R.string.please_retype_new_password

            binding.edNewPass.text.toString().trim() !=
                    binding.edRetypePass.text.toString().trim() ->
                R.string.retype_password_doesn_match

            AppHelper.hasSpace(binding.edNewPass) ||
                    AppHelper.hasSpace(binding.edRetypePass) ->
                R.string.space_not_allowed_in_password

            else -> null
        }

        // A non-null resource id means a check failed. Its string is shown, and false stops the
        // save in onOptionsItemSelected.
        return if (errorMessageResId != null) {
            showMessage(getString(errorMessageResId))
            false
        } else {
            true
        }
    }

    private fun handlePasswordResult(result: DataState<String>?) {
        // A null value arrives when passwordResult is reset at the end of this method, so
        // returning here avoids handling it again.
        result ?: return
        when (result) {

            is DataState.Success ->  {
                dismissLoading()
                showMessage(getString(R.string.password_change_successfully))
                // Stored state and the API client are reset before the activity is finished and
                // the login screen is opened.
                helper.resetPreservingSettings()
                ApiClient.reset()
                requireActivity().finish()
                openActivity(LoginActivity::class.java)
            }

            is DataState.Failure -> {
                dismissLoading()
                showMessage(result.message)
            }

            else -> {}
        }

        // Reset state
        viewModel.passwordResult.value = null
    }

}
