package app.ui

import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import app.report.ReportsAHost
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.FilterItems

/**
 * The report filter dialog hands on the checked company with the branches and vehicle models that
 * the stand-in lists for it, each list in its name order.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterDialogTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun appliesTheCompanyWithTheBranchesAndModelsThatTheStandInLists() {
        VTSApplication.instance = VTSApplication()
        VTSApplication.getInstance().setFilterData(arrayListOf(FilterItems("Harbor Freight Lines", 11, true, arrayListOf())))
        val activity = Robolectric.buildActivity(ReportsAHost::class.java).setup().get()
        val applied = arrayListOf<String>()
        val dialog = FilterDialog(activity, R.style.FullScreenDialogFilter)
        dialog.setIntegration(object : FilterDialog.FilterIntegration {
            override fun onFilterApplied(companyIds: String, branchIds: String, vehicleModelIds: String) {
                applied += listOf(companyIds, branchIds, vehicleModelIds)
            }
        })
        dialog.show()
        val branchTab = dialog.findViewById<RadioButton>(R.id.rbBranch)!!
        branchTab.isChecked = true
        standIn.waitFor { branchTab.text.endsWith("( 2 )") }

        dialog.findViewById<Toolbar>(R.id.toolbarLayout)!!.menu.performIdentifierAction(R.id.menu_apply, 0)

        assertEquals(listOf("11", "22,21", "3,1,2"), applied)
    }
}
