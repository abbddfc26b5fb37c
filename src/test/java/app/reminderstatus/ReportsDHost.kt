package app.reminderstatus

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding.ReportActivityBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import org.robolectric.Robolectric
import table.BaseTableAdapter
import table.TableRowProvider
import welratec.jalsavo.extra.VTSApplication

/** What ReportActivity (not yet in the build) does for a report screen: its layout, toolbar and the fragment. */
class ReportsDHost : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    companion object {
        fun <F : Fragment> show(fragment: F): F {
            if (org.robolectric.RuntimeEnvironment.getApplication() !is VTSApplication) VTSApplication.instance = VTSApplication()
            val host = Robolectric.buildActivity(ReportsDHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
            return fragment
        }

        /** The rows of a report's table, each as its cells' text. */
        fun rows(table: FixTableLayout): List<List<String>> =
            ((table.binding.recyclerView.adapter as BaseTableAdapter<*>?)?.getItems() ?: emptyList())
                .map { row -> (row as TableRowProvider).getTableRowData().map { it.value } }
    }
}
