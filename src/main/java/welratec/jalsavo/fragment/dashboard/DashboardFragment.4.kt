package welratec.jalsavo.fragment.dashboard

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import api.DataState
import apilog.TimerViewModel
import app.binding.DashboardCustomizeBinding
import app.dashboard.widget.ActiveEvvelinStatusWidget
import app.dashboard.widget.EvvelinBatteryWidget
import app.dashboard.widget.EvvelinViolationWidgetView
import app.filter.VehicleFilterDialog2
import filter2.FilterSelectionCallback
import app.ui.BaseBindingFragment
import welratec.jalsavo.main.DashboardWidgetEditActivity
import welratec.jalsavo.models.ActiveEvvelinStatusBean
import welratec.jalsavo.models.EvvelinBatteryStatusBean
import welratec.jalsavo.models.EvvelinViolationBean

class DashboardFragment : BaseBindingFragment<DashboardCustomizeBinding>(),
    VehicleFilterDialog2.VehicleFilterApplyListener, FilterSelectionCallback {

    companion object {
        private const val CROSS_DASH_REFRESH_MIN_MS = 30_000L  // 30 seconds in milliseconds
    }

    /**
     * Starting at 0 makes the first swipe always count as stale.
     */
    private var lastRefreshTime: Long = 0  // time of the last manual widget refresh
    private lateinit var mTimerViewModel: TimerViewModel
    // E-lock widgets
    private lateinit var evvelinViolationWidget: EvvelinViolationWidgetView
    private lateinit var activeEvvelinStatusWidget: ActiveEvvelinStatusWidget
    private lateinit var evvelinBatteryStatusWidget: EvvelinBatteryWidget

    /**
     * Registered as a property initializer because AndroidX only accepts registration before the
     * fragment is started.
     */
    private val editWidgetLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // when user returns from edit widget activity, reload widgets
        if (result.resultCode == AppCompatActivity.RESULT_OK) {
            // Reloads only on RESULT_OK, so a cancelled edit keeps the current widgets.
            initAdapters()
            loadDashboardWidgets(true)
        }

    }

    private fun launchEditWidget() {
        val intent = Intent(requireActivity(), DashboardWidgetEditActivity::class.java)
        editWidgetLauncher.launch(intent)
    }

    // E-lock widget observers
    private fun observeEvvelinViolation(state: DataState<EvvelinViolationBean>) {
        // Loading and other states leave the widget unchanged.
        when (state) {
            is DataState.Success -> evvelinViolationWidget.bind(state.value)
            is DataState.Failure -> showServerError()
            else -> Unit
        }
    }

    private fun observeActiveEvvelinStatus(state: DataState<ActiveEvvelinStatusBean>) {
        when (state) {
            is DataState.Success -> activeEvvelinStatusWidget.setData(state.value)
            is DataState.Failure -> showServerError()
            else -> Unit
        }
    }

    private fun observeEvvelinBatteryStatus(state: DataState<EvvelinBatteryStatusBean>) {
        when (state) {
            is DataState.Success -> evvelinBatteryStatusWidget.setData(state.value)
            is DataState.Failure -> showServerError()
            else -> Unit
        }
    }

    private fun onRefreshResult(state: DataState<Any>) {
        // Runs for every state, not only Failure.
        dismissLoading()
        if (state is DataState.Failure) showServerError()
    }

    // Swipe-to-refresh: reloads only when the last refresh is older than the minimum interval
    private fun refreshIfStale() {
        val currentTime = System.currentTimeMillis()
        // Strict comparison with example numbers: after a refresh at 10_000 ms, a swipe at 35_000
        // ms (gap 25_000) or 40_000 ms (gap exactly 30_000) is skipped, and one at 40_001 ms
        // reloads.
        if (currentTime - lastRefreshTime > CROSS_DASH_REFRESH_MIN_MS) {
            initAdapters()
            lastRefreshTime = System.currentTimeMillis()
            // Restarts the timer count from zero with each accepted refresh.
            mTimerViewModel.timerCount().setValue(0L)
            loadDashboardWidgets(true)
        }
        // Cleared on every path, so a skipped swipe doesn't leave the spinner running.
        binding.swipeRefresh.isRefreshing = false
    }

}
