/*
 * Builds the profile settings screen. It reads the stored project JSON and the user level to
 * decide which rows show, and sends every row click through handleMenuClick to a navigation
 * action, a dialog or the share sheet. Changing the language is a loop: a click shows the cached
 * list or asks languageViewModel for one, the languageList observer opens the spinner dialog, a
 * pick calls setLanguage, and the setLanguageResult observer saves or reverts selectedLanguage.
 * Logout and disconnect go through a confirm dialog to callLogout. On server success, callLogout
 * clears local state, opens the login or server-connect activity and finishes the current one.
 */
package welratec.jalsavo.fragment.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import api.DataState
import app.api.ApiClient
import app.api.ListResponse
import app.extensions.showRequestError
import app.ui.BaseBindingFragment
import app.ui.SpinnerDialog
import app.ui.helpers.DialogHelper
import app.cache.ServerCacheCleaner
import com.google.firebase.installations.FirebaseInstallations
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welratec.manager.BuildConfig
import com.welratec.manager.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import listener.PortSelectListener
import io.reactivex.android.schedulers.AndroidSchedulers
import app.notification.NotificationHelper
import io.reactivex.Observable
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import io.reactivex.schedulers.Schedulers
import app.binding.FragmentProfileBinding
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.main.LoginActivity
import welratec.jalsavo.main.ServerConnectActivity
import welratec.jalsavo.models.ProjectsItem
import welratec.jalsavo.models.SpinnerItem
import app.lookup.model.LookupItem as LanguageItem
import viewmodel.SettingViewModel as LanguageViewModel
import viewmodel.LoginViewModel as ProfileViewModel

/**
 * Profile screen fragment; all view setup happens in onViewReady, and the other members are
 * helpers that it or its listeners call.
 */
class ProfileFragment : BaseBindingFragment<FragmentProfileBinding>(FragmentProfileBinding::inflate) {

    /**
     * Created in onViewReady before the selection listener and observers use it; touching it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var changeLanguageDialog: SpinnerDialog
    /**
     * Parsed from helper.projects; its size, not its contents, decides whether the project row,
     * divider and arrow are visible.
     */
    private var projects: ArrayList<ProjectsItem> = arrayListOf()
    /**
     * Filled both by the database observer and by a successful network list, so whichever emits
     * last is what the dialog shows.
     */
    private var languages: ArrayList<LanguageItem> = arrayListOf()
    /**
     * Holds a googleCode, not an item id. It is set before the server confirms a change and
     * restored from helper if the change fails.
     */
    private var selectedLanguage: String = "en"

    /**
     * Both view models are scoped to the activity, so they outlive this fragment's view, and a new
     * observer gets the last value they already hold.
     */
    private val languageViewModel: LanguageViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })
    private val profileViewModel: ProfileViewModel by viewModels({ requireActivity() }, { requireActivity().defaultViewModelProviderFactory })

    override val screenName: String get() = "Profile"

    /**
     * Order matters here: the dialog and selectedLanguage exist before observers and listeners,
     * and projects are parsed before visibility and the project name use them.
     */
    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(getString(R.string.profile))
        changeLanguageDialog = SpinnerDialog(requireActivity(), R.style.FullScreenDialogFilter).apply {
            setToolbarTitle(getString(R.string.change_language))
        }
        selectedLanguage = helper.getAppLanguageOrDefault()

        val flavor = "jalsavo"

        // With flavor fixed to "jalsavo" this branch always runs.
        if (flavor != "vor") {
            try
            {
                if (helper.projects.isNotEmpty())
                {
                    // A TypeToken keeps the generic element type that erasure drops, so Gson
                    // builds ProjectsItem objects instead of maps.
                    val listType = object : TypeToken<java.util.ArrayList<ProjectsItem?>?>() {}.type
                    // Malformed JSON throws here and is caught below, leaving projects empty,
                    // which hides the project group.
                    projects = Gson().fromJson(helper.projects, listType)
                }
            }
            catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // For example, 0 or 1 stored project hides the group, and 2 projects show it.
        if (projects.size <= 1) {
            binding.projectDivider.visibility = GONE
            binding.groupProject.visibility = GONE
        } else {
            binding.projectDivider.visibility = VISIBLE
            binding.groupProject.visibility = VISIBLE
        }

        binding.tvDisplayName.text = helper.userName

        // Only ever hides the banner; otherwise the layout's own visibility stands.
        if (helper.isHideBanner)
            binding.groupBanner.visibility = GONE

        // getCurrentProjectName also sets the arrow's visibility as a side effect.
        binding.tvProjectName.text = getCurrentProjectName()
        // Without more than one project the row gets no click listener, so tapping it does
        // nothing.
        if (projects.size > 1)
        {
            binding.viewAppSelection.setOnClickListener {
                handleMenuClick(it)
            }
        }

        val context: Context = requireContext()
        // The disconnect row shows and takes clicks only when utility reports a test package.
        if (utility.isTestPackage(context)) {
            binding.groupDisconnect.visibility = VISIBLE
            binding.viewDisconnect.setOnClickListener {
                handleMenuClick(it)
            }
        }
        observeViewModels()
        changeLanguageDialog.setIntegration(object : PortSelectListener {
            // checkId is the googleCode put into each SpinnerItem by showLanguageDialog; the loop
            // takes the first language with that code.
            override fun onItemSelected(checkId: String, checkName: String) {
                var language: LanguageItem? = null
                for (languageItem: LanguageItem? in languages) {
                    if (languageItem?.googleCode == checkId) {
                        language = languageItem
                        break
                    }
                }
                if (language != null) {
                    // Picking the current language, or having no connection, just closes the
                    // dialog. Otherwise the setLanguageResult observer closes it once the request
                    // ends.
                    if (selectedLanguage != language.googleCode && isConnected) {
                        selectedLanguage = language.googleCode
                        languageViewModel.setLanguage(language.itemId, language.code)
                        hideLoader()
                    } else {
                        changeLanguageDialog.dismiss()
                    }
                }
            }
        })
        binding.viewLogout.setOnClickListener {
            handleMenuClick(it)
        }
        binding.viewNotification.setOnClickListener {
            handleMenuClick(it)
        }
        binding.viewMap.setOnClickListener {
            handleMenuClick(it)
        }
        binding.viewStartup.setOnClickListener {
            handleMenuClick(it)
        }
        binding.viewAboutUs.setOnClickListener {
            handleMenuClick(it)
        }
        binding.viewShareApp.setOnClickListener {
            handleMenuClick(it)
        }
        binding.viewChangePassword.setOnClickListener {
            handleMenuClick(it)
        }
        binding.viewSupport.setOnClickListener {
            handleMenuClick(it)
        }
        updateGroupVisibility()
        binding.viewChangeLanguage.setOnClickListener {
            handleMenuClick(it)
        }
    }

    /**
     * Runs on an IO coroutine not bound to any lifecycle, so the deletes can finish after the
     * activity is gone.
     */
    private fun clearParkingAndGeoFenceData() {
        CoroutineScope(Dispatchers.IO).launch {
            getDatabase().settingsDao.clearGeofences()
            getDatabase().settingsDao.clearLocations()
        }
    }

    /**
     * Level 2 always shows support, and levels below 2 hide it. Above 2, support shows when any
     * contact field is longer than one character, or always for the partner application id. For
     * example, level 3 with all three fields empty gives GONE.
     */
    private fun updateGroupVisibility() {
        if(helper.userLevel == 2) {
            binding.groupSupport.visibility = VISIBLE
        }
        else if(helper.userLevel > 2) {
            val applicationId = BuildConfig.APPLICATION_ID
            if(applicationId != "com.example.partnerapp") {
                binding.groupSupport.visibility = if(helper.supportMail.length > 1 || helper.supportCall.length > 1 || helper.getSupportWebsite().length > 1) VISIBLE else GONE
            }
            else {
                binding.groupSupport.visibility = VISIBLE
            }
        }
        else {
            binding.groupSupport.visibility = GONE
        }
    }

    /**
     * Runs the delete on the IO scheduler; the result is ignored and the subscription is not kept.
     */
    private fun scheduleFirebaseDelete() {
        Observable.fromCallable { deleteFirebaseInstallation() }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    /**
     * Only exceptions thrown synchronously by delete() are caught here. It returns true so
     * fromCallable has a non-null value to emit.
     */
    private fun deleteFirebaseInstallation(): Boolean {
        try {
            FirebaseInstallations.getInstance().delete()
        } catch (e1: Exception) {
            e1.printStackTrace()
            Log.e("e", "e", e1)
        }
        return true
    }

    /**
     * Matches against helper.selectedProjectId; if ids repeat the last match wins, and with no
     * match or no projects it returns an empty string.
     */
    private fun getCurrentProjectName(): String {
        binding.projectArrow.visibility = if (projects.size > 1) VISIBLE else GONE
        var projectName = ""
        for (project in projects) {
            if (project.projectId == helper.selectedProjectId) {
                projectName = project.name
            }
        }
        return projectName
    }

    /**
     * toLogin is true for logout and false for disconnect. Declining does nothing, and an
     * exception such as a detached context is only printed.
     */
    private fun showConfirmDialog(title: String, msg: String, toLogin: Boolean) {
        try
        {
            DialogHelper.showConfirmDialog(
                requireContext(),
                title,
                msg,
                getString(R.string.yes),
                getString(R.string.no),
                object : DialogHelper.DualClickListener {
                    override fun onPositiveClicked() {
                        callLogout(toLogin)
                    }

                    override fun onNegativeClicked() {

                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun observeViewModels() {

        // The list emitted by the database is cast to ArrayList and replaces languages on every
        // change.
        getDatabase().userLanguageDao.getLanguages().observe(viewLifecycleOwner) {
            languages = it as ArrayList<LanguageItem>
        }

        // A null value is skipped. Success stores the list and opens the dialog, and Failure shows
        // the request error.
        languageViewModel.languageList.observe(viewLifecycleOwner) {
            if (it != null) {
                dismissLoading()
                when (it) {
                    is DataState.Success -> {
                        languages = it.value
                        showLanguageDialog()
                    }
                    is DataState.Failure -> it.showRequestError(requireActivity())
                }
            }
        }

        // The dialog closes on both outcomes. Success saves the language and reloads labels, and
        // failure puts selectedLanguage back to the stored value.
        languageViewModel.setLanguageResult.observe(viewLifecycleOwner) {
            if (it != null) {
                dismissLoading()
                changeLanguageDialog.dismiss()
                when (it) {
                    is DataState.Success -> {
                        helper.setAppLanguage(selectedLanguage)
                        profileViewModel.getUserLabelAndDashboardLabelData()
                        hideLoader()
                    }
                    is DataState.Failure -> {
                        selectedLanguage = helper.getAppLanguageOrDefault()
                        it.showRequestError(requireActivity())
                    }
                }
            }
        }
    }

    /**
     * Dispatches on the clicked view's id; an id not listed here does nothing.
     */
    private fun handleMenuClick(it: View) {
        when(it.id) {
            R.id.viewNotification -> {
                findNavController().navigate(R.id.action_profileFragment_to_notificationSettingFragment)
            }
            R.id.viewMap -> {
                findNavController().navigate(R.id.action_profileFragment_to_mapSettingFragment)
            }
            R.id.viewStartup -> {
                findNavController().navigate(R.id.action_profileFragment_to_startUpScreenSelectionFragment)
            }
            R.id.viewAppSelection -> {
                findNavController().navigate(R.id.action_profileFragment_to_applicationSelectionFragment)
            }
            R.id.viewShareApp -> {
                shareApp()
                setFeature("settings_profile", "settings_share_app")
            }
            R.id.view_change_password -> {
                findNavController().navigate(R.id.action_profileFragment_to_changePasswordFragment)
            }
            // Level 2 goes to support tickets and higher levels go to the support screen; lower
            // levels do nothing, matching the hidden row.
            R.id.view_support -> {
                if (helper.userLevel == 2)
                    findNavController().navigate(R.id.action_profileFragment_to_supportTicketFragment)
                else if (helper.userLevel > 2) {
                    findNavController().navigate(R.id.action_profileFragment_to_supportFragment)
                }
            }
            R.id.view_about_us -> {
                findNavController().navigate(R.id.action_profileFragment_to_aboutUsBottomSheetDialog)
            }
            // A cached list opens the dialog at once; otherwise the list is requested and the
            // languageList observer opens the dialog when it arrives.
            R.id.viewChangeLanguage -> {
                if(languages.size > 0) {
                    showLanguageDialog()
                    return
                }
                languageViewModel.loadLanguageList()
                hideLoader()
            }
            R.id.viewDisconnect -> {
                showConfirmDialog(getString(R.string.disconnect), getString(R.string.are_you_want_to_dicconnect), false)
            }
            R.id.view_logout -> {
                showConfirmDialog(getString(R.string.log_out), getString(R.string.are_you_sure_want_to_log_out), true)
            }
        }
    }

    /**
     * Each item carries googleCode and name, and selectedLanguage preselects the current entry.
     */
    private fun showLanguageDialog() {
        val items = ArrayList<SpinnerItem>()
        for (item in languages) {
            items.add(SpinnerItem(item.googleCode, item.name))
        }
        changeLanguageDialog.setItems(items, selectedLanguage)
        changeLanguageDialog.show()
    }

    /**
     * Shares this build's Play Store link through a chooser; if no app can take it, the exception
     * is only printed.
     */
    private fun shareApp() {
        try
        {
            val sendIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "text/plain"
                val url = "https://play.google.com/store/apps/details?id=${BuildConfig.APPLICATION_ID}"
                putExtra(Intent.EXTRA_TEXT, url)
            }
            val shareIntent = Intent.createChooser(sendIntent, "choose one")
            startActivity(shareIntent)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Offline, only the progress HUD is hidden and no request is sent.
     */
    private fun callLogout(toLogin: Boolean) {
        if (isConnected) {
            setLoaderVisible(true)
            vtsService.doLogout(helper.deviceId, helper.fcmToken,"VTS","Logout","0","Overview", helper.subAction, helper.userId)
                .enqueue(object : Callback<ListResponse?> {
                    override fun onResponse(call: Call<ListResponse?>, response: Response<ListResponse?>) {
                        setLoaderVisible(false)
                        val loginRes = response.body()
                        Log.e("Logout", "" + loginRes)
                        try {
                            // A null body shows a server error, and a body that is not a success
                            // asks the user to try again.
                            if (loginRes != null) {
                                if (loginRes.isSuccess()) {
                                    // Labels, push identity, notifications, local location data
                                    // and the API client are all reset before the next activity
                                    // opens.
                                    VTSApplication.getInstance().nestedLabels.clear()
                                    scheduleFirebaseDelete()
                                    NotificationHelper(requireContext()).cancelAll()
                                    clearParkingAndGeoFenceData()
                                    ApiClient.resetApiService()
                                    ApiClient.reset()
                                    // Logout keeps the server config and goes to login; disconnect
                                    // also clears the server cache and goes to server connect.
                                    if(toLogin) {
                                        helper.resetKeepingServerConfig()
                                        openActivity(LoginActivity::class.java)
                                    }
                                    else {
                                        ServerCacheCleaner(requireContext()).clear()
                                        helper.logout()
                                        openActivity(ServerConnectActivity::class.java)
                                    }
                                    // Tables are cleared in the background while the activity
                                    // finishes, so the new activity can start before the clear is
                                    // done.
                                    CoroutineScope(Dispatchers.IO).launch {
                                        getDatabase().clearAllTables()
                                    }
                                    // Finishing the activity removes this screen from the back
                                    // stack.
                                    requireActivity().finish()
                                } else {
                                    this@ProfileFragment.showMessage(getString(R.string.try_again))
                                }
                            } else {
                                this@ProfileFragment.showServerError()
                            }
                        }
                        catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Runs after every response, whatever the body, but not on a network
                        // failure.
                        setFeature("settings_profile", "settings_logout")
                    }
                    // A transport failure only hides the loader and shows a server error; no local
                    // state is cleared.
                    override fun onFailure(call: Call<ListResponse?>, t: Throwable) {
                        setLoaderVisible(false)
                        this@ProfileFragment.showServerError()
                    }
                })
        }
        else {
            hideProgressHud()
        }
    }
}
