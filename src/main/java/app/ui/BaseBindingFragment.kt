/*
 * Base class for fragments that inflate a ViewBinding and reach their host through
 * requireActivity(), casting it to BaseActivity for loaders, titles and messages. Subclasses pass
 * in the binding's inflate function and implement onViewReady and screenName. The lifecycle
 * overrides create the binding in onCreateView and call onViewReady after it. They track
 * screenName on every resume and release the binding, the disposables and the result launcher as
 * the fragment goes down. Preferences, the API service and the database are looked up again on
 * each access rather than held, and the menu helpers read screen rights and schedule lists from
 * preferences.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import api.BaseView
import app.api.ApiClient
import app.api.ApiService
import app.map.AnalyticsTracker
import app.map.AppHelper
import prefs.AppPreferences
import app.map.DateFormatter
import app.map.NetworkUtils
import app.ui.helpers.DialogHelper
import com.google.gson.reflect.TypeToken
import com.kaopiz.kprogresshud.KProgressHUD
import com.welratec.manager.R
import androidx.activity.result.contract.ActivityResultContracts
import fe.StringFormatter
import com.google.gson.Gson
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import welratec.jalsavo.models.ScreenRightsItem
import welratec.jalsavo.reports.schedule.ScheduleReportDetailActivity
import welratec.jalsavo.roomdatabase.AppDatabase
import java.lang.reflect.Type
import java.util.Calendar

/**
 * inflate is called with attachToParent set to false, so a generated Binding::inflate reference
 * fits this signature directly.
 */
abstract class BaseBindingFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment(), BaseView {

    /**
     * Created in onAttach and disposed in onDestroy; because of the safe call, addDisposable
     * before onAttach silently drops the disposable.
     */
    private var disposables: CompositeDisposable? = null
    private var _binding: VB? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * NullPointerException.
     */
    val binding: VB get() = _binding!!
    private var _utility: AppHelper? = null
    /**
     * Built on first read if onAttach has not already set it, so it needs an attached activity.
     */
    val utility: AppHelper get() = _utility ?: AppHelper(requireActivity()).also { _utility = it }

    val helper: AppPreferences get() = AppPreferences.getInstance(requireContext())
    /**
     * Builds a service for the current base URL, user and project on every read, so preference
     * changes apply to the next call.
     */
    val vtsService: ApiService get() = ApiClient.getService(helper.baseUrl, helper.userId, helper.selectedProjectId).create(ApiService::class.java)

    val isConnected: Boolean
        @JvmName("connected") get() = NetworkUtils.isNetworkAvailable(requireActivity())

    fun isConnected(): Boolean = NetworkUtils.isNetworkAvailable(requireActivity())

    /**
     * Shared date-filter range that starts from the formatter's defaults; subclasses read and
     * replace these.
     */
    var startCalendar: Calendar = DateFormatter.getDefaultStartCalendar()
    var endCalendar: Calendar = DateFormatter.getDefaultEndCalendar()

    fun getDatabase(): AppDatabase = AppDatabase.getDatabase(requireActivity())

    protected abstract fun onViewReady(view: View, savedInstanceState: Bundle?)

    protected abstract val screenName: String

    private var toast: Toast? = null

    /**
     * Registered while the fragment is being constructed, since result launchers must be
     * registered before the fragment is created; this default launcher drops every result.
     */
    private var activityResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        onActivityResultIgnored(it)
    }
    private fun onActivityResultIgnored(result: ActivityResult) {}

    // project 48 is the lite version, which has no scheduled reports
    private fun blockIfLiteVersion(): Boolean {
        if (helper.selectedProjectId == 48) {
            DialogHelper.showSingleButtonDialog(requireActivity(), "", requireActivity().getString(R.string.this_feature_is_not_available_in_lite_version), requireActivity().getString(R.string.ok), true, null)
            return true
        }
        return false
    }

    fun openScheduleReport(summaryScreenId: String, detailScreeId: String = "0", isHideReportType: Boolean = false) {
        // When blocked, nothing opens; otherwise the schedule screen gets both screen ids and the
        // report-type flag as extras, with the detail id defaulting to "0".
        if (!blockIfLiteVersion() ) startActivity(Intent(requireActivity(), ScheduleReportDetailActivity::class.java)
            .putExtra("screenId", summaryScreenId).putExtra("detailScreenId",detailScreeId).
            putExtra("isHideReportType",isHideReportType))
    }

    fun setAddDeleteVisibility(menu: Menu, screenId: String, isAddMode: Boolean = true) {
        val item = if (isAddMode) menu.findItem(R.id.menu_add) else menu.findItem(R.id.menu_delete)
        // The TypeToken keeps the generic element type, so Gson builds ScreenRightsItem objects
        // rather than maps.
        val listType: Type = object : TypeToken<ArrayList<ScreenRightsItem>>() {}.type
        val listScreenRights = Gson().fromJson<ArrayList<ScreenRightsItem>>(helper.restrictScreenRights, listType)
        if (listScreenRights.size > 0) {
            for (data in listScreenRights) {
                // screenId is compared as text, and every matching entry is applied, so with
                // duplicate entries the last one wins.
                if (screenId == data.screenId.toString()) {
                    item.isVisible = data.isAddDelete
                    // When add or delete is hidden, download is promoted to always appear in the
                    // action bar.
                    if (!item.isVisible) menu.findItem(R.id.menu_download).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
                }
            }
        }
    }

    fun updateScheduleMenu(menu: Menu, screenId: String) {
        val scheduleItem = menu.findItem(R.id.menu_schedule)
        val downloadItem = menu.findItem(R.id.menu_download)
        if (scheduleItem != null && downloadItem != null) {
            // For example, with screenId "12" not in the schedule list, download is always shown
            // in the bar and schedule is hidden; in project 48 both are hidden whatever the list
            // holds.
            if (helper.getScheduleScreen().contains(screenId).not()) downloadItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            scheduleItem.isVisible = helper.selectedProjectId != 48 && helper.getScheduleScreen().contains(screenId)
            downloadItem.isVisible = helper.selectedProjectId != 48;
        }
    }

    open fun hideLoader()=(requireActivity() as BaseActivity<*>).hideLoader()

    fun showLoader() = setLoaderVisible(true)

    fun setLoaderVisible(isVisible: Boolean) = (requireActivity() as BaseActivity<*>).setProgressVisible(isVisible)

    /**
     * true swaps in a new launcher that forwards resultCode and data to callback; false
     * unregisters the current launcher.
     */
    fun setActivityResultCallback(enable: Boolean, callback: ((resultCode: Int, data: Intent?) -> Unit)? = null) {
        if (enable) {
            activityResultLauncher =registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> dispatchActivityResult(callback, result) }
        } else {
            activityResultLauncher.unregister()
        }
    }

    override fun addDisposable(disposable: Disposable) {
        disposables?.add(disposable)
    }

    private fun dispatchActivityResult( callback: ((resultCode: Int, data: Intent?) -> Unit)?, result: ActivityResult) {
        callback?.invoke(result.resultCode, result.data)
    }

    override fun onAttach(context: Context) {
        this.setHasOptionsMenu(true)
        disposables = CompositeDisposable()
        _utility = AppHelper(requireActivity())
        KProgressHUD.create(requireActivity()).setStyle(KProgressHUD.Style.SPIN_INDETERMINATE).setCancellable(false).setAnimationSpeed(2).setDimAmount(0.0f)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToParent is false because the fragment manager adds the returned root to container
        // itself.
        _binding = inflate.invoke(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Unregisters the default launcher before the subclass's onViewReady runs.
        setActivityResultCallback(enable = false)
        onViewReady(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be collected while the fragment itself
        // stays alive, for example on the back stack.
        _binding = null
    }

    override fun onDestroy() {
        // Disposing ends every subscription added through addDisposable.
        disposables?.dispose()
        activityResultLauncher.unregister()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Tracked on every resume, so returning to the screen counts again.
        AnalyticsTracker.trackScreen(requireActivity(), screenName)
    }

    /**
     * The error text is not shown; users always see the generic server message.
     */
    override fun onError2(error: String?) {
        dismissLoading()
        showMessage(requireActivity().getString(R.string.oops_something_wrong_server))
    }

    override fun showLoading() = (requireActivity() as BaseActivity<*>).showLoading()

    override fun dismissLoading() = (requireActivity() as BaseActivity<*>).dismissLoading()


    fun formatDateRange(datePosition: Int, calFrom: Calendar, calTo: Calendar) = AppHelper.getDateRangeLabel(requireActivity(), datePosition, calFrom, calTo)

    fun setTitle(title: String) {
        (requireActivity() as BaseActivity<*>).supportActionBar?.let {
            it.title = title
            // The subtitle is cleared so that one set earlier does not stay under the new title.
            it.subtitle = null
        }
    }

    fun setTitle2(title: String) = setTitle(title)

    /** Sets the host's navigation icon. */
    fun setTitleResId(resId: Int) {
        (requireActivity() as BaseActivity<*>).supportActionBar?.setHomeAsUpIndicator(resId)
    }

    /** The text of the date filter button: the range's title, or its dates when custom. */
    fun getHeaderText(position: Int, calFrom: Calendar, calTo: Calendar) = formatDateRange(position, calFrom, calTo)

    fun setTitle(resId: Int) {
        (requireActivity() as BaseActivity<*>).supportActionBar?.setTitle(resId)
    }

    fun showMessage(message: String) {
        (requireActivity() as BaseActivity<*>).showMessage(message)
    }

    fun showToast(message: String) {
        var msg = message
        msg = StringFormatter.format(msg)
        // Cancelling the previous toast makes a new message replace it instead of queueing behind
        // it.
        if (toast != null) toast?.cancel()
        toast = Toast.makeText(requireActivity(), msg, Toast.LENGTH_LONG)
        toast?.show()
    }

    fun openActivity(activity: Class<*>) {
        startActivity(Intent(requireActivity(), activity))
    }

    fun setFeature(featureName: String, featureValue: String) {
        AnalyticsTracker.trackFeature(requireActivity(), featureName, featureValue)
        }

    fun hideProgressHud() {
        NetworkUtils.showNoNetworkDialog(requireActivity())
    }

    fun showServerError() {
        showMessage(requireActivity().getString(R.string.oops_something_wrong_server))
    }


}
