/*
 * Lets the user pick which screen opens at start-up and saves the choice through SettingViewModel.
 * restoreSelection checks the radio button matching helper.startUpPosition, falling back to the
 * dashboard, and records its id before the listener is attached. A new selection sets
 * selectedScreenCode and sends it with the selected project id. The observer on screenChangeResult
 * copies that code into helper.startUpPosition only when the request succeeds, and shows the error
 * on failure.
 */
package welratec.jalsavo.fragment.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import api.DataState
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import app.binding.StartupScreenBinding
import app.extensions.showRequestError
import welratec.jalsavo.widget.MyRadioGroup
import viewmodel.SettingViewModel

class StartUpScreenSelectionFragment :
    BaseBindingFragment<StartupScreenBinding>(StartupScreenBinding::inflate),
    MyRadioGroup.OnCheckedListener {
    /**
     * Scoped to the activity, so any fragment of the same activity that asks for SettingViewModel
     * gets this same instance and its result LiveData.
     */
    private val viewModel: SettingViewModel by activityViewModels()

    private var selectedRadioId = 0

    // Screen codes: "2323" dashboard, "2032" live tracking, "2347" object status
    private var selectedScreenCode = "2323"

    override val screenName: String get() {
        return StartUpScreenSelectionFragment::class.java.name
    }

    private fun restoreSelection() {
        when (helper.startUpPosition) {
            "2323" -> {
                binding.rbDashboard.isChecked = true
            }

            "2032" -> {
                binding.rbLiveTracking.isChecked = true
            }

            "2347" -> {
                binding.rbObjectStatus.isChecked = true
            }

            else -> {
                binding.rbDashboard.isChecked = true
            }
        }
        // Saves the id of the restored button so onCheckedChanged can ignore a re-selection of it.
        selectedRadioId = binding.startUpGroup.getCheckedRadioButtonId()
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        restoreSelection()
        binding.startUpGroup.setOnCheckedChangeListener(this)
        viewModel.screenChangeResult.observe(viewLifecycleOwner) { result ->
            result ?: return@observe
            when (result) {
                is DataState.Success -> {
                    dismissLoading()
                    helper.startUpPosition = selectedScreenCode
                }

                is DataState.Failure -> {
                    dismissLoading()
                    result.showRequestError(requireActivity())
                }

                else -> Unit
            }

            // Resetting the value to null, which the observer skips, keeps an already handled
            // result from being delivered again when an observer is attached to a new view.
            viewModel.screenChangeResult.value = null
        }
    }

    override fun onCheckedChanged(radioId: Int) {
        // Returns without sending a request when the group's checked button is still the one last
        // recorded.
        if (binding.startUpGroup.getCheckedRadioButtonId() == selectedRadioId) {
            return
        }
        selectedRadioId = radioId
        when (radioId) {
            R.id.rbDashboard -> {
                selectedScreenCode = "2323"
                setFeature("setting_startup_screen", "setting_startup_screen_dashboard")
            }

            R.id.rbObjectStatus -> {
                selectedScreenCode = "2347"
                setFeature(
                    "setting_startup_screen",
                    "setting_startup_screen_status_dashboard"
                )
            }

            R.id.rbLiveTracking -> {
                selectedScreenCode = "2032"
                setFeature("setting_startup_screen", "setting_startup_screen_live_tracking")
            }

            else -> {
                selectedScreenCode = "2323"
                setFeature("setting_startup_screen", "setting_startup_screen_dashboard")
            }
        }
        // The string code is parsed to an Int for the request; helper.startUpPosition stays
        // unchanged until the observer sees Success.
        viewModel.changeScreenProject(selectedScreenCode.toInt(), helper.selectedProjectId)
        hideLoader()
    }
}
