package welratec.jalsavo.reports.dashboardsreport.dtc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.welratec.manager.R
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
 * The health drill-down: the vehicles with fault codes as the stand-in reports them, a vehicle's
 * codes, then a code's symptoms and causes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DtcDrillDownTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * Every table on the list screens is read through the same leftViews id.
     */
    private fun rows(activity: Activity) = activity.findViewById<RecyclerView>(R.id.leftViews)

    /** Taps the first row of a screen's table and returns the screen it starts. */
    private fun tapFirstRow(activity: Activity): Intent {
        val rows = rows(activity)
        val row = rows.getChildAt(0)
        // A DOWN followed by an UP at the row's top-left corner, offset one pixel so the touch
        // lands inside the row, makes the RecyclerView see a real click.
        for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            rows.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, row.x + 1, row.y + 1, 0))
        }
        // Runs the click handling queued on the main looper before the started activity is read.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity consumes the intent, so each tap yields its own screen's intent.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun aVehiclesFaultCodesOpenTheirSymptomsAndCauses() {
        val intent = Intent(RuntimeEnvironment.getApplication(), MasterDtcVehicleListActivity::class.java)
            .putExtra("toolbarTitle", "Engine").putExtra("healthType", "engine")
        val vehicles = Robolectric.buildActivity(MasterDtcVehicleListActivity::class.java, intent).setup().get()
        standIn.waitFor { rows(vehicles).childCount > 0 }
        assertEquals(1, rows(vehicles).adapter!!.itemCount)

        val codesIntent = tapFirstRow(vehicles)
        // The codes screen is titled with the tapped vehicle's number.
        assertEquals("TRK-102", codesIntent.getStringExtra("toolbarTitle"))
        val codes = Robolectric.buildActivity(MasterDtcErrorListActivity::class.java, codesIntent).setup().get()
        // That vehicle has two codes, and the first tap on the next screen picks P0128.
        assertEquals(2, rows(codes).adapter!!.itemCount)

        val detailIntent = tapFirstRow(codes)
        assertEquals("P0128", detailIntent.getStringExtra("toolbarTitle"))
        val detail = Robolectric.buildActivity(DtcErrorDetailActivity::class.java, detailIntent).setup().get()
        // The detail screen fills its symptom and cause lists from the code it is opened with, two
        // entries each.
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rvSymptoms).adapter!!.itemCount)
        assertEquals(2, detail.findViewById<RecyclerView>(R.id.rvCauses).adapter!!.itemCount)
    }
}
