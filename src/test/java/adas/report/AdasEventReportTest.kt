package adas.report

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RadioButton
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.report.ReportsCHost
import app.ui2.AdasEventFilterAdapter
import app.report.ReportsCHost.Companion.daysAgo
import app.report.ReportsCHost.Companion.rows
import app.report.ReportsCHost.Companion.tableIn
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.models.ADASDetailModel
import welratec.jalsavo.models.ADASSummaryModel.AdasEventSummary
import welratec.jalsavo.reports.adas.ADASDetailActivity
import welratec.jalsavo.reports.adas.ADASImageVideoActivity

/** ADAS events (screen 2831): the filter applied, each driver's events by type, then a row's events. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xxhdpi")
class AdasEventReportTest {
    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun openingShowsTodaysEventsWithoutAFilter() {
        // With no filter applied, the screen asks for its preset range (today) and its rows show.
        val fragment = ReportsCHost.show(AdasEventReportFragment())
        val rows = rows(standIn) { tableIn<AdasEventSummary>(fragment.view) }
        assertEquals(listOf("Anna Vos/Forward collision warning/1", "Chris Bakker/Lane departure/1"),
            rows.map { "${it.driver}/${it.adasEvent}/${it.totalCount}" })
    }

    @Test
    fun theFilterListsEachDriversEventsAndARowOpensThem() {
        val fragment = ReportsCHost.showWithFilters(standIn, AdasEventReportFragment().apply { startCalendar = daysAgo(3); endCalendar = daysAgo(0) })
        standIn.waitFor { tableIn<AdasEventSummary>(fragment.view) != null }
        shadowOf(fragment.requireActivity()).clickMenuItem(R.id.menu_filter)
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recyclerView)!!
        // The drivers and the event types ("All" first) have arrived.
        dialog.findViewById<RadioButton>(R.id.rbDriver)!!.isChecked = true
        standIn.waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        dialog.findViewById<RadioButton>(R.id.rbADASEvent)!!.isChecked = true
        // The event types load with the columns, beside the drivers, with "All" unticked; the user
        // ticks it once they are in.
        val types = list.adapter as AdasEventFilterAdapter
        val settled = System.currentTimeMillis() + 1500
        standIn.waitFor { System.currentTimeMillis() > settled && types.itemCount > 1 && !types.items[0].isCheck }
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<CheckBox>(R.id.checkBox)!!.isChecked = true
        dialog.findViewById<Toolbar>(R.id.toolbarLayout)!!.menu.performIdentifierAction(R.id.menu_apply, 0)

        val rows = rows(standIn) { tableIn<AdasEventSummary>(fragment.view) }
        assertEquals(listOf("Anna Vos/Forward collision warning/1", "Anna Vos/Lane departure/1", "Bram de Wit/Driver distraction/1"),
            rows.map { "${it.driver}/${it.adasEvent}/${it.totalCount}" })

        tableIn<AdasEventSummary>(fragment.view)!!.getItemClickListener()!!.invoke(1, rows[1])
        val detail = ReportsCHost.opened<ADASDetailActivity>(fragment)
        val events = rows(standIn) { tableIn<ADASDetailModel.AdasEventDetail>(detail.window.decorView) }
        assertEquals(1, events.size)
        ReportsCHost.rowHandsOn<welratec.jalsavo.reports.adas.ADASDetailMapActivity>(standIn, detail)

        // The event's image and video cells show icons that open its snapshot and its clip.
        val cells = detail.findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup
        val keys = ADASDetailModel.AdasEventDetail.getAlTitleItem().map { it.key }
        fun media(key: String): ADASImageVideoActivity {
            cells.getChildAt(keys.indexOf(key)).findViewById<ImageView>(android.R.id.icon).performClick()
            return Robolectric.buildActivity(ADASImageVideoActivity::class.java, shadowOf(detail).nextStartedActivity).setup().get()
        }
        val image = media(ADASDetailModel.AdasEventDetail.IMAGE)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(image.findViewById<View>(R.id.layImage).visibility, image.findViewById<View>(R.id.layVideo).visibility))
        val video = media(ADASDetailModel.AdasEventDetail.VIDEO)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(video.findViewById<View>(R.id.layImage).visibility, video.findViewById<View>(R.id.layVideo).visibility))
        // The clip plays at once; a tap on the control pauses it, the next plays it again.
        val play = video.findViewById<ImageView>(R.id.ivPlayPause)
        play.performClick()
        assertEquals(listOf(View.VISIBLE, R.drawable.ic_adas_video_play_blue), listOf(play.visibility, shadowOf(play.drawable).createdFromResId))
        play.performClick()
        assertEquals(R.drawable.ic_adas_video_pause_blue, shadowOf(play.drawable).createdFromResId)
    }
}
