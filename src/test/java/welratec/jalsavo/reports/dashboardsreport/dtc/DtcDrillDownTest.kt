package welratec.jalsavo.reports.dashboardsreport.dtc

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.DtcErrorDetailActivity

/**
 * The health drill-down: a vehicle's fault codes as the stand-in reports them, then a code's
 * symptoms and causes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DtcDrillDownTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun aVehiclesFaultCodesOpenTheirSymptomsAndCauses() {
        // What the vehicle list hands on for the vehicle tapped: its name and its fault codes.
        val vehicle = standIn.api.getDashBoardDTCJson(101, "").blockingFirst().getData()!!.dtcData.single()
        assertEquals("TRK-102", vehicle.vehicleName)
        val intent = Intent(RuntimeEnvironment.getApplication(), MasterDtcErrorListActivity::class.java)
            .putExtra("toolbarTitle", vehicle.vehicleName)
            .putExtra("dtcSecondLevel", vehicle.secondLevel)
        val list = Robolectric.buildActivity(MasterDtcErrorListActivity::class.java, intent).setup().get()
        val table = list.findViewById<FixTableLayout>(R.id.fixTableLayout)
        val rows = table.findViewById<RecyclerView>(R.id.leftViews)
        assertEquals(2, rows.adapter!!.itemCount)

        val row = rows.getChildAt(0)
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.x + 1, row.y + 1, 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
        val detailIntent = shadowOf(list).nextStartedActivity
        assertEquals("P0128", detailIntent.getStringExtra("toolbarTitle"))

        val detail = Robolectric.buildActivity(DtcErrorDetailActivity::class.java, detailIntent).setup().get()
        val symptoms = detail.findViewById<RecyclerView>(R.id.rvSymptoms)
        val causes = detail.findViewById<RecyclerView>(R.id.rvCauses)
        assertEquals(2, symptoms.adapter!!.itemCount)
        assertEquals(2, causes.adapter!!.itemCount)
    }
}
