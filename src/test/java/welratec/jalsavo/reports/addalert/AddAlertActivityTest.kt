package welratec.jalsavo.reports.addalert

import android.app.Activity
import android.content.Intent
import com.google.android.play.core.splitcompat.SplitCompat
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** Job 79: the alert editor, opened as the alert overview opens it for a row. */
@RunWith(RobolectricTestRunner::class)
class AddAlertActivityTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun editsAnAlertAndTheListShowsIt() {
        SplitCompat.install(RuntimeEnvironment.getApplication())
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAlertActivity::class.java)
            .putExtra("alertId", 1).putExtra("isEditMode", true)
        val editor = Robolectric.buildActivity(AddAlertActivity::class.java, intent).setup().get()
        standIn.waitFor { editor.binding.alertTypeView.valueText == "Overspeed" }
        assertEquals("Highway overspeed", editor.binding.alertNameEditText.valueText)

        editor.binding.alertNameEditText.setValueText("City overspeed")
        shadowOf(editor).clickMenuItem(R.id.menu_save)
        standIn.waitFor { editor.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val rows = standIn.api.getAddAlertDataOverview(101, "0", "0", null, null, null, null, null, null).blockingFirst().data!!
        assertEquals(listOf("City overspeed"), rows.map { it.alertName })
    }
}
