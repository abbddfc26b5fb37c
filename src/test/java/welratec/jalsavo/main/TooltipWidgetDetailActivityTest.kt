/*
 * Builds TooltipWidgetDetailActivity from an Intent carrying a WidgetTooltipData under
 * "tooltipWidgetData", then checks that the title shows the data's label and that the list holds
 * one row per Widgets entry. Robolectric's setup() runs the activity through create, start and
 * resume, so the views are filled before they are read.
 */
package welratec.jalsavo.main

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.play.core.splitcompat.SplitCompat
import com.welratec.manager.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import welratec.jalsavo.models.WidgetTooltipData
import welratec.jalsavo.models.Widgets

/** A tooltip widget's own screen, opened as the single-vehicle tooltip opens it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TooltipWidgetDetailActivityTest {

    @Test
    fun listsTheWidgetsEntriesUnderItsLabel() {
        // Runs on the test application before the activity is built, so SplitCompat is installed
        // by the time the activity is created.
        SplitCompat.install(RuntimeEnvironment.getApplication())
        val data = WidgetTooltipData().apply {
            label = "E-lock violations"
            widgets = arrayListOf(
                Widgets().apply { keyItem = "evvelin_violations_item"; label = "Tamper"; value = "2" },
                Widgets().apply { keyItem = "evvelin_violations_item"; label = "Wrong unlock"; value = "1"; unit = "times" }
            )
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), TooltipWidgetDetailActivity::class.java)
            .putExtra("tooltipWidgetData", data)
        val activity = Robolectric.buildActivity(TooltipWidgetDetailActivity::class.java, intent).setup().get()

        assertEquals("E-lock violations", activity.findViewById<TextView>(R.id.title).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.widgetList)
        // A RecyclerView makes no view holders until it is measured and laid out; the 1000×1000
        // box must fit both rows, or findViewHolderForAdapterPosition(1) returns null and the !!
        // throws.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 1000)
        assertEquals(2, list.adapter!!.itemCount)
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Wrong unlock", second.findViewById<TextView>(R.id.tvWidgetLabel).text.toString())
        // Value and unit are expected to be joined by a space: value "1" and unit "times" give "1
        // times".
        assertEquals("1 times", second.findViewById<TextView>(R.id.tvWidgetValue).text.toString())
    }
}
