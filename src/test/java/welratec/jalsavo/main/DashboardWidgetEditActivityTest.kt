package welratec.jalsavo.main

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.map.WidgetArrangementHelper
import app.ui2.WidgetArrangementAdapter
import com.google.gson.JsonObject
import com.welratec.manager.R
import com.welratec.report.detail.widget.CustomCheckBox
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import viewmodel.WidgetRightsViewModel
import welratec.jalsavo.models.WidgetArrangementItem

/**
 * Customising the dashboard, opened as the dashboard's edit icon opens it: the widgets the user
 * has rights to, one hidden and saved, and the server's next widget rights keep it hidden; two
 * widgets swapped in the arrangement come back swapped.
 */
@RunWith(RobolectricTestRunner::class)
class DashboardWidgetEditActivityTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    /**
     * runBlocking makes the suspend call return its result to the test thread. user_id 101 and
     * project_id 46 are the ids the other tests use, and getData() is asserted non-null.
     */
    private fun widgetRights() = runBlocking {
        standIn.api.getUserDashboardWidgetRights(JsonObject().apply { addProperty("user_id", 101); addProperty("project_id", 46) })
    }.getData()!!

    /**
     * Sub-categories are flattened into their sub-widgets, so a widget is found by name at either
     * level. first throws if no widget has that name.
     */
    private fun checkedOf(items: List<WidgetArrangementItem>, name: String): Boolean =
        items.flatMap { if (it.isSubCategory) it.subWidget else listOf(it) }.first { it.widgetName == name }.isCheck

    @Test
    fun aWidgetHiddenAndSavedStaysHiddenInTheNextWidgetRights() {
        // What the log-in does with the user's widget rights.
        WidgetArrangementHelper.loadWidgetArrangement(RuntimeEnvironment.getApplication(), widgetRights())
        val activity = Robolectric.buildActivity(DashboardWidgetEditActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvWidgetData)!!
        list.measure(0, 0)
        list.layout(0, 0, 1000, 4000)
        // The first widget (fleet status) cannot be hidden: the second one is.
        val box = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<CustomCheckBox>(R.id.cbWidget)
        // The checkbox's label is kept as the widget's name, so the widget can be found again in
        // configJson after the save.
        val name = box.text.toString()
        assertTrue(box.isChecked)
        box.performClick()

        shadowOf(activity).clickMenuItem(R.id.menu_save)
        standIn.waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The default is false, so this passes only if the screen put the extra as true.
        assertEquals(true, shadowOf(activity).resultIntent.getBooleanExtra("isReloadWidget", false))
        assertFalse(checkedOf(widgetRights().configJson, name))
    }

    @Test
    fun widgetsMovedAndSavedComeBackInTheirNewOrder() {
        WidgetArrangementHelper.loadWidgetArrangement(RuntimeEnvironment.getApplication(), widgetRights())
        val activity = Robolectric.buildActivity(DashboardWidgetEditActivity::class.java).setup().get()
        // Only widgets that are both checked and within rights are compared, in index order. For
        // example, a shown list of [A, B, C, D] becomes [A, C, B, D] after the move from 1 to 2.
        fun shown(items: List<WidgetArrangementItem>) = items.filter { it.isCheck && it.isRights }.sortedBy { it.index }.map { it.widgetName }
        val order = shown(ViewModelProvider(activity)[WidgetRightsViewModel::class.java].widgetArrangement.value!!)
        activity.findViewById<View>(R.id.panelArrangeWidget)!!.performClick()
        // Idling the main looper runs the work the panel click posted, before the arrangement's
        // RecyclerView is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // What a drag of the second widget onto the third does.
        (activity.findViewById<RecyclerView>(R.id.recyclerView)!!.adapter as WidgetArrangementAdapter).onItemMove(1, 2)
        // Back leaves the arrangement panel, and the idle after it lets that settle before the
        // save reads the moved order.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(activity).clickMenuItem(R.id.menu_save)
        standIn.waitFor { activity.isFinishing }

        assertEquals(listOf(order[0], order[2], order[1]) + order.drop(3), shown(widgetRights().configJson))
    }
}
