package app.report

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportActivityBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import app.filter.VehicleFilterDialog2
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import table.BaseTableAdapter
import table.TableRowProvider
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import java.util.Calendar

/**
 * What ReportActivity does for a report screen (not yet in the build): its layout, its toolbar as
 * the action bar (the summaries' search and filter menu), the screen's fragment in its container.
 */
class ReportsBHost : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    companion object {
        fun <F : Fragment> show(fragment: F): F {
            // The filter dialogs read the application's store of filter items (VTSApplication.instance),
            // empty before the start-up sync; VTSApplication itself does not start under the test.
            if (org.robolectric.RuntimeEnvironment.getApplication() !is VTSApplication) VTSApplication.instance = VTSApplication()
            val host = Robolectric.buildActivity(ReportsBHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
            // The action bar builds the screen's menu (search, filter) on the next main-looper turn.
            shadowOf(Looper.getMainLooper()).idle()
            return fragment
        }

        /**
         * A report summary's rows for the fleet's five vehicles over the last two days: its columns
         * come from the user's report customisation, then the vehicle filter applies.
         */
        fun <T : TableRowProvider> summary(standIn: DashboardStandIn, screen: BaseReportFragment<T>): List<T> {
            show(screen)
            standIn.waitFor { screen.tableAdapter != null }
            screen.startCalendar.add(Calendar.DAY_OF_MONTH, -2)
            (screen as VehicleFilterDialog2.VehicleFilterApplyListener).onFilterApply("11", "21,22", "501,502,503,504,505")
            return ReportsCHost.rows(standIn) { screen.tableAdapter }
        }

        /** The rows that a report's table shows, each as its cells' text. */
        fun rows(table: FixTableLayout): List<List<String>> =
            (table.binding.recyclerView.adapter as BaseTableAdapter<*>).getItems()
                .map { row -> (row as TableRowProvider).getTableRowData().map { it.value.toString() } }
    }
}
