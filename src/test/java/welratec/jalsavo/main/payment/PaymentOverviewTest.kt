package welratec.jalsavo.main.payment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import app.filter.PaymentFilterDialog
import app.report.ReportsCHost
import app.report.ReportsCHost.Companion.daysAgo
import app.ui2.PaymentHistoryAdapter
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.reports.ReportActivity

/** Payment history (screen 2818): the filter that opens with the screen applied, the recharges paid in the range; the recharge entry (2436). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class PaymentOverviewTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun theRangesRechargesShowOnceTheFilterIsApplied() {
        val fragment = ReportsCHost.fromDrawer<PaymentOverviewFragment>("2818").apply { startCalendar = daysAgo(30) }
        // What the filter dialog hands on for the invoices of resellers (the admin, level 3, chooses no admin).
        (ShadowDialog.getLatestDialog() as PaymentFilterDialog).onApplyCallback!!.invoke("2", "0", "0", "0")
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvPayment)!!
        standIn.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        // The one successful recharge of the last 30 days (20 days ago).
        assertEquals(listOf("Harbor Freight Lines" to 2), (list.adapter as PaymentHistoryAdapter).items.map { it.customerName to it.totalObjects })
    }

    @Test
    fun rechargeInTheSettingsDrawerOpensThePayment() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ReportActivity::class.java).putExtra("screenId", "2436").putExtra("screenTag", "Recharge")
        val drawer = Robolectric.buildActivity(ReportActivity::class.java, intent).setup().get()
        assertEquals(PaymentActivity::class.java.name, shadowOf(drawer).nextStartedActivity.component!!.className)
    }
}
