package app.report

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.recyclerview.widget.RecyclerView
import app.binding.ReportActivityBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import org.robolectric.Robolectric
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import table.BaseTableAdapter
import table.TableRowProvider
import viewmodel.MainViewModel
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
        /** With [lists], the filter lists that the shell loads at its start are in first. */
        fun <F : Fragment> show(fragment: F, lists: DashboardStandIn? = null): F {
            // The filter dialogs read the application's store of filter items (VTSApplication.instance),
            // empty before the start-up sync; VTSApplication itself does not start under the test.
            if (org.robolectric.RuntimeEnvironment.getApplication() !is VTSApplication) VTSApplication.instance = VTSApplication()
            lists?.let { loadFilterLists(it) }
            val host = Robolectric.buildActivity(ReportsBHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
            // The action bar builds the screen's menu (search, filter) on the next main-looper turn.
            shadowOf(Looper.getMainLooper()).idle()
            return fragment
        }

        /** What the shell loads at its start for the filter dialogs: the user's companies, branches and vehicles. */
        fun loadFilterLists(standIn: DashboardStandIn) {
            ViewModelProvider(ViewModelStore(), ViewModelProvider.NewInstanceFactory())[MainViewModel::class.java].fetchInitialData()
            standIn.waitFor { (1..3).all { VTSApplication.instance.filterItemsByKey[it] != null } }
        }

        /**
         * A report summary's rows over the last two days for the vehicles [names] that the user
         * checks in its filter: its columns come from the user's report customisation, then the
         * filter applies. Each of them has rows, and no other vehicle.
         */
        fun <T : TableRowProvider> summary(standIn: DashboardStandIn, screen: BaseReportFragment<T>, vararg names: String = arrayOf("TRK-101", "VAN-201")): List<T> {
            show(screen, standIn)
            standIn.waitFor { screen.tableAdapter != null }
            screen.startCalendar.add(Calendar.DAY_OF_MONTH, -2)
            ReportsCHost.firstLoad(screen.tableAdapter!!)
            filterBy(standIn, screen, R.id.rbVehicle, *names)
            standIn.waitFor { ofEach(*names)(screen.tableAdapter!!.getItems()) }
            return ReportsCHost.rows(standIn) { screen.tableAdapter }.also { rows -> assertTrue("${names.toList()}", ofEach(*names)(rows)) }
        }

        /**
         * The user narrows [screen] in its filter dialog: opens it from the filter menu, on the tab
         * [tab] unchecks All and checks each of [names], then applies. The dialog is returned.
         */
        fun filterBy(standIn: DashboardStandIn, screen: Fragment, tab: Int, vararg names: String): Dialog {
            shadowOf(screen.requireActivity()).clickMenuItem(R.id.menu_filter)
            val dialog = ShadowDialog.getShownDialogs().last { it.isShowing && it.findViewById<View>(tab) != null }
            dialog.findViewById<View>(tab).performClick()
            val list = dialog.findViewById<RecyclerView>(R.id.recyclerFilter) ?: dialog.findViewById(R.id.recyclerView)
            fun row(name: String): View? {
                list.measure(0, 0); list.layout(0, 0, 1000, 4000)
                return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it)?.itemView }
                    .firstOrNull { it.findViewById<TextView>(R.id.tvName).text == name }
            }
            standIn.waitFor { names.all { row(it) != null } }
            assertTrue("${names.toList()} listed", names.all { row(it) != null })
            for (name in listOf(screen.getString(R.string.all)) + names) row(name)!!.findViewById<View>(R.id.checkBox).performClick()
            (dialog.findViewById<Toolbar>(R.id.panelToolbar) ?: dialog.findViewById(R.id.toolbarLayout)).menu.performIdentifierAction(R.id.menu_apply, 0)
            return dialog
        }

        /** Rows for each of [names] (each row naming one of them). */
        fun ofEach(vararg names: String) = { rows: List<TableRowProvider> ->
            val cells = rows.map { row -> row.getTableRowData().map { it.value } }
            cells.all { row -> row.any { it in names } } && names.all { name -> cells.any { name in it } }
        }

        /** The rows that a report's table shows, each as its cells' text. */
        fun rows(table: FixTableLayout): List<List<String>> =
            (table.binding.recyclerView.adapter as BaseTableAdapter<*>).getItems()
                .map { row -> (row as TableRowProvider).getTableRowData().map { it.value } }
    }
}
