package geofence

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding.FragmentMasterReportMainBinding
import app.binding.ReportActivityBinding
import app.ui.BaseActivity
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import table.BaseTableAdapter
import table.TableRowProvider

/**
 * What ReportActivity (not yet in the build) does for a settings screen: its layout, toolbar and
 * the screen's fragment; the screen's add and edit activities are started from it and answer it.
 */
class SettingsDrawerHost : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    companion object {
        fun <F : Fragment> show(fragment: F): F {
            val host = Robolectric.buildActivity(SettingsDrawerHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
            return fragment
        }

        /** The list's rows, each as its cells' text. */
        fun rows(fragment: BaseBindingFragment<FragmentMasterReportMainBinding>): List<List<String>> =
            ((fragment.binding.fixTableLayout.binding.recyclerView.adapter as BaseTableAdapter<*>?)?.getItems() ?: emptyList())
                .map { row -> (row as TableRowProvider).getTableRowData().map { it.value } }

        /** Builds the activity that the screen started last, as the system would. */
        fun <A : Activity> opened(fragment: Fragment, type: Class<A>): A =
            Robolectric.buildActivity(type, shadowOf(fragment.requireActivity()).peekNextStartedActivityForResult().intent).setup().get()

        /** Hands the started activity's result back to the screen, as the system does when it finishes. */
        fun answer(fragment: Fragment, started: Activity) {
            val request = shadowOf(fragment.requireActivity()).nextStartedActivityForResult
            shadowOf(fragment.requireActivity()).receiveResult(request.intent, shadowOf(started).resultCode, null)
        }
    }
}
