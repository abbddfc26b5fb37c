package app.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.binding.ReportActivityBinding
import app.ui.BaseActivity
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import table.BaseTableAdapter
import welratec.jalsavo.extra.VTSApplication
import table.TableRowProvider
import java.util.Calendar

/**
 * What ReportActivity does for a report screen (not yet in the build): its layout, its toolbar as
 * the action bar, the screen's fragment in its container. Reports A's tests read yesterday, a day
 * whose trips have all ended.
 */
class ReportsAHost : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    companion object {
        fun <F : Fragment> show(fragment: F): F {
            // The tests run under a plain Application (VTSApplication's Firebase start needs an
            // application context), so the filter dialogs get an empty store.
            VTSApplication.instance = VTSApplication()
            val host = Robolectric.buildActivity(ReportsAHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
            // The action bar builds the screen's menu (search, filter) on the next main-looper turn.
            shadowOf(Looper.getMainLooper()).idle()
            return fragment
        }

        /** Sets the screen's date range to the whole of yesterday. */
        fun yesterday(fragment: BaseBindingFragment<*>) {
            fragment.startCalendar = day(-1, 0, 0, 0)
            fragment.endCalendar = day(-1, 23, 59, 59)
        }

        fun day(offset: Int, hour: Int, minute: Int, second: Int): Calendar = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_MONTH, offset)
            set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, second); set(Calendar.MILLISECOND, 0)
        }

        /** Taps a row of the table as the user does; returns the screen that the tap starts. */
        fun tap(screen: Fragment, table: FixTableLayout, row: Int): Intent {
            @Suppress("UNCHECKED_CAST")
            val adapter = table.binding.recyclerView.adapter as BaseTableAdapter<Any>
            adapter.getItemClickListener()!!.invoke(row, adapter.getItem(row))
            return shadowOf(screen.requireActivity()).nextStartedActivity
        }

        /** Opens the screen that a tap started, as the system does. */
        fun open(intent: Intent): Activity =
            Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

        /** Opens the detail screen that a tap started and returns its rows once they show. */
        fun detailRows(detail: Intent, waitFor: (() -> Boolean) -> Unit): List<List<String>> {
            val table = table(open(detail).window.decorView)
            waitFor { rows(table).isNotEmpty() }
            return rows(table)
        }

        /** The report table within a screen's views. */
        fun table(view: View): FixTableLayout = when (view) {
            is FixTableLayout -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOf { i -> runCatching { table(view.getChildAt(i)) }.getOrNull() }
            else -> throw NoSuchElementException()
        }

        /** The rows that a report's table shows, each as its cells' text. */
        fun rows(table: FixTableLayout): List<List<String>> {
            val adapter = table.binding.recyclerView.adapter as BaseTableAdapter<*>? ?: return emptyList()
            return adapter.getItems().map { row -> (row as TableRowProvider).getTableRowData().map { it.value.toString() } }
        }
    }
}
