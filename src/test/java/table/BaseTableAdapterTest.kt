/*
 * Builds a BaseTableAdapter on a FixTableLayout with two columns and three rows. It checks how
 * cells are built, how tapping a number column's title sorts it and then flips the order, and how
 * the filter keeps matching rows. View holders are made by calling onCreateViewHolder and
 * onBindViewHolder directly, not through a laid-out RecyclerView.
 */
package table

import android.app.Activity
import android.os.Looper
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.welratec.report.overview.ColumnType
import com.welratec.report.overview.FixTableLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseTableAdapterTest {

    /**
     * Each cell's key, "vehicle" or "distance", ties it to the TitleItem with the same key.
     */
    private class Row(private val vehicle: String, private val distance: String) : TableRowProvider {
        override fun getTableRowData() = arrayListOf(TableCell(vehicle, key = "vehicle"), TableCell(distance, key = "distance"))
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val layout = FixTableLayout(activity)
    /**
     * Only the Object column is filterable, and Distance is typed DOUBLE. The rows are appended in
     * the order MH 12, GJ 01, MH 14.
     */
    private val adapter = BaseTableAdapter<Row>(
        layout,
        arrayListOf(TitleItem("Object", key = "vehicle", isFilterable = true), TitleItem("Distance", key = "distance", columnType = ColumnType.DOUBLE)),
        arrayListOf(), "Object"
    ).apply { appendData(arrayListOf(Row("MH 12", "9.5"), Row("GJ 01", "120"), Row("MH 14", "30"))) }

    /** The text of each cell of the row at [position], as the table builds it. */
    private fun cells(position: Int): List<String> {
        // The parent is a throwaway FrameLayout, and position goes in as the view type.
        val holder = adapter.onCreateViewHolder(FrameLayout(activity), position)
        adapter.onBindViewHolder(holder, position)
        val row = holder.itemView as LinearLayout
        // Each child of the row layout is one cell; its text is read from the view with id
        // android.R.id.text1.
        return (0 until row.childCount).map { row.getChildAt(it).findViewById<TextView>(android.R.id.text1).text.toString() }
    }

    /**
     * The titles sit in the first child of titleView, and the column-th title is clicked.
     */
    private fun clickTitle(column: Int) = (layout.binding.titleView.getChildAt(0) as LinearLayout).getChildAt(column).performClick()

    @Test
    fun buildsOneCellPerColumnAndSortsANumberColumnByValueThenReversesIt() {
        assertEquals(listOf("MH 12", "9.5"), cells(0))
        clickTitle(1)
        // As DOUBLE the distances sort by value: 9.5, 30, 120. Compared as text they would come
        // out as 120, 30, 9.5.
        assertEquals(listOf("9.5", "30", "120"), (0..2).map { cells(it)[1] })
        // A second click on the same title reverses the order.
        clickTitle(1)
        assertEquals(listOf("120", "30", "9.5"), (0..2).map { cells(it)[1] })
    }

    @Test
    fun searchKeepsTheRowsWhoseFilterableColumnsHoldTheText() {
        // "mh 1" keeps MH 12 and MH 14 but not GJ 01, so matching ignores case. Only the vehicle
        // column is searched.
        adapter.filter.filter("mh 1")
        // Filter results are delivered through the main looper, so it is idled before the items
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("MH 12", "MH 14"), adapter.getItems().map { it.getTableRowData()[0].value })
        // Filtering on empty text brings all three rows back.
        adapter.filter.filter("")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, adapter.itemCount)
    }
}
