/*
 * Lets the user switch between stored projects and, when the choice changes, logs in again under
 * the new project and reloads the app data. Projects are parsed from a JSON string in helper and
 * fill a ProjectAdapter, which calls back onProjectSelected. A change asks SettingViewModel to
 * switch projects. When that succeeds, the new project id is stored and the user logs in again
 * with the saved credentials. A successful login clears cached geofence and location rows and
 * fetches labels, geofences, filters and initial data again. After every login result the adapter
 * re-marks the stored selection, so a failed switch shows the old project again.
 */
package welratec.jalsavo.fragment.setting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import api.DataState
import app.api.ApiClient
import app.binding.LayAppSelectionBinding
import app.extensions.showRequestError
import app.map.WidgetArrangementHelper
import app.ui.BaseBindingFragment
import app.ui2.ProjectAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.Type
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.ProjectsItem
import welratec.jalsavo.models.WidgetRightsItem
import viewmodel.LoginViewModel
import viewmodel.MainViewModel
import viewmodel.SettingViewModel

class ApplicationSelectionFragment :
    BaseBindingFragment<LayAppSelectionBinding>(AppSelectionBindingInflater),
    ProjectAdapter.ProjectSelectionListener {
    private lateinit var projectSelectionAdapter: ProjectAdapter
    private val mainViewModel: MainViewModel by activityViewModels()
    private val appViewModel: LoginViewModel by viewModels()
    private val rightsViewModel: SettingViewModel by activityViewModels()

    /**
     * Filled once from the JSON in helper.projects. It stays empty when that string is empty or
     * fails to parse.
     */
    private var projects: ArrayList<ProjectsItem> = arrayListOf()
    /**
     * Holds the project id waiting to be switched to. It starts at AppStore.appVersion, is set in
     * onProjectSelected before the switch request, and is written to helper.selectedProjectId when
     * the switch succeeds.
     */
    private var selectedAppId = AppStore.appVersion

    // Clear existing Geo-Fence and Parking data
    private fun clearParkingAndGeoFenceData() {
        // Runs on a new IO scope that is not tied to the fragment's lifecycle, so the deletes are
        // not cancelled with the view and the caller does not wait for them.
        CoroutineScope(Dispatchers.IO).launch {
            getDatabase().settingsDao.clearGeofences()
            getDatabase().settingsDao.clearLocations()
        }
    }

    private fun observeViewModels() {
        appViewModel.loginResult.observe(viewLifecycleOwner) { value ->
            dismissLoading()
            when (value) {
                is DataState.Success -> {
                    val message = value.value.second
                    // Only the exact message SUCCESS in the pair's second value triggers the reset
                    // and the new fetches. Any other message only re-marks the selection below.
                    if (message == "SUCCESS") {
                        welratec.jalsavo.extra.VTSApplication.instance.helper?.resetAll()
                        clearParkingAndGeoFenceData()
                        mainViewModel.fetchScreenLabelData()
                        mainViewModel.fetchGeofenceData()
                        mainViewModel.fetchFilterData()
                        mainViewModel.fetchInitialData()
                    }
                }
                is DataState.Failure -> {
                    value.showRequestError(requireActivity())
                }
            }
            projectSelectionAdapter.loadSelectedProject()
        }

        appViewModel.widgetRightsResult.observe(viewLifecycleOwner) { onWidgetRightsResult(it) }
    }

    private fun onWidgetRightsResult(dataState: DataState<WidgetRightsItem>?) {
        dismissLoading()
        dataState?.let {
            when (it) {
                is DataState.Success -> {
                    WidgetArrangementHelper.loadWidgetArrangement(requireContext(), it.value)
                }
                else -> {}
            }
        }
    }


    private fun onPremiumResult(dataState: DataState<Boolean>?) {
        dataState?.let {
            when (it) {
                is DataState.Success -> {
                    dismissLoading()
                    ApiClient.reset()
                    // After a successful switch, the pending id becomes the stored project before
                    // the login is repeated with the saved user name and password.
                    helper.selectedProjectId = selectedAppId
                    appViewModel.doLogin(
                        helper.userName,
                        helper.password,
                        isChecked = false,
                        appHelper = utility
                    )
                    hideLoader()
                    // Clearing the shared activity-scoped value stops this observer from repeating
                    // the switch and login when the LiveData is observed again, for example after
                    // the view is recreated.
                    rightsViewModel.screenChangeResult.value = null
                }
                is DataState.Failure -> {
                    dismissLoading()
                    it.showRequestError(requireActivity())
                }
            }
        }
    }

    override val screenName: String get() = ApplicationSelectionFragment::class.java.name

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        projectSelectionAdapter = ProjectAdapter(requireContext(), this)
        binding.recyclerView.adapter = projectSelectionAdapter

        // Stored projects are not loaded for the "vor" flavor
        if ("jalsavo" != "vor") {
            try {
                if (helper.projects.isNotEmpty()) {
                    // A TypeToken keeps the list's generic element type, so Gson builds
                    // ProjectsItem objects rather than plain maps.
                    val listType: Type = object : TypeToken<java.util.ArrayList<ProjectsItem?>?>() {}.type
                    projects = Gson().fromJson(helper.projects, listType)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        projectSelectionAdapter.updateProjects(projects)
        projectSelectionAdapter.loadSelectedProject()
        rightsViewModel.screenChangeResult.observe(viewLifecycleOwner) { onPremiumResult(it) }

        observeViewModels()
    }

    override fun onProjectSelected(projectId: Int, appName: String) {
        // Selecting the project that is already stored does nothing.
        if (helper.selectedProjectId != projectId) {
            if (isConnected) {
                setLoaderVisible(true)
                selectedAppId = projectId
                rightsViewModel.changeScreenProject(helper.startUpPosition.toInt(), selectedAppId)
                hideLoader()
                var featureName: String
                // Feature name reported for the selected project id
                when (selectedAppId) {
                    49 -> {
                        featureName = "settings_jalsavo_standard"
                    }
                    48 -> {
                        featureName = "settings_jalsavo_lite"
                    }
                    else -> { //check for premium
                        featureName = "settings_jalsavo_premium"
                    }
                }
                setFeature("settings_select_app", featureName)
            } else {
                // When offline, the adapter re-marks the stored project so the tapped row does not
                // stay selected.
                projectSelectionAdapter.loadSelectedProject()
                hideProgressHud()
            }
        }
    }
}
