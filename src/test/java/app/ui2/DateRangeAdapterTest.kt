/*
 * Exercises the date range picker's adapter by binding and clicking single rows as a user would.
 * Host records each range it is given and counts clearings. The adapter is loaded with
 * DateFormatter's default ranges. A preset tap should report its range and move the selection. A
 * tap on row 0 should clear instead and leave the selection where it was.
 */
package app.ui2

import android.app.Activity
import android.widget.FrameLayout
import app.map.DateFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateRangeAdapterTest {

    /** The date range picker's host, told of each choice. */
    class Host : Activity(), DateRangeAdapter.DateRangeListener {
        val picked = ArrayList<Pair<Calendar, Calendar>>()
        var cleared = 0
        override fun onDatesSelected(calStartDate: Calendar, calEndDate: Calendar) {
            picked.add(calStartDate to calEndDate)
        }
        override fun onSelectionCleared() {
            cleared++
        }
    }

    private val host = Robolectric.buildActivity(Host::class.java).setup().get()
    private val adapter = DateRangeAdapter(host).apply { setDateRange(DateFormatter.getDefaultRanges(host), 1, false) }

    private fun tap(position: Int) {
        // Each tap builds a fresh holder and binds it at that position, so the click acts on that
        // row's entry.
        val holder = adapter.onCreateViewHolder(FrameLayout(host), 0)
        adapter.onBindViewHolder(holder, position)
        holder.binding.container.performClick()
    }

    @Test
    fun aPresetGivesItsRangeAndBecomesTheSelectionWhileCustomAsksForARange() {
        // Row 2 is the yesterday preset. Its reported bounds must equal DateFormatter's own
        // yesterday range to the millisecond.
        tap(2)
        val (from, to) = host.picked.single()
        val yesterday = DateFormatter.getDateRange("yesterday")
        assertEquals(yesterday[0].timeInMillis, from.timeInMillis)
        assertEquals(yesterday[1].timeInMillis, to.timeInMillis)
        assertEquals(2, adapter.getSelectedIndex())
        assertTrue(from.before(to))

        // Row 0, the custom entry, reports a cleared selection rather than a range.
        tap(0)
        assertEquals(1, host.cleared)
        // The selection stays at 2, the last preset picked.
        assertEquals(2, adapter.getSelectedIndex())
    }
}
