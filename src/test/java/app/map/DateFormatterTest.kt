/*
 * Checks how DateFormatter formats epoch millis and how it builds named ranges as Calendar pairs
 * from the current time. The range tests therefore check shape rather than fixed dates: the hours
 * of day, the weekdays, month ends, and one range ending one millisecond before the next begins.
 * The last test changes AppPreferences.userDateFormat and reads the new pattern back through
 * getUserFormattedDate.
 */
package app.map

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.AppPreferences
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DateFormatterTest {

    @Test
    fun formatsMillisWithThePattern() {
        // The millis come from calendar fields in the default time zone.
        val millis = GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7, 9).timeInMillis
        assertEquals("05-03-2024 14:07:09", DateFormatter.format("dd-MM-yyyy HH:mm:ss", millis))
        // With an empty pattern, formatTimestamp gives the date alone as dd-MM-yyyy.
        assertEquals("05-03-2024", DateFormatter.formatTimestamp("", millis))
    }

    @Test
    fun todaySpansTheWholeDay() {
        // getDateRange returns start and end, read here by destructuring and elsewhere by index.
        val (from, to) = DateFormatter.getDateRange("today")
        assertEquals(0, from.get(Calendar.HOUR_OF_DAY))
        // Today starts in hour 0 and ends in hour 23 of the same day of the year.
        assertEquals(23, to.get(Calendar.HOUR_OF_DAY))
        assertEquals(from.get(Calendar.DAY_OF_YEAR), to.get(Calendar.DAY_OF_YEAR))
    }

    @Test
    fun lastWeekRunsSundayToSaturdayBeforeThisWeek() {
        val (from, to) = DateFormatter.getDateRange("lastWeekSunSat")
        val thisWeek = DateFormatter.getDateRange("thisWeekSunToday")[0]
        assertEquals(Calendar.SUNDAY, from.get(Calendar.DAY_OF_WEEK))
        assertEquals(Calendar.SATURDAY, to.get(Calendar.DAY_OF_WEEK))
        assertEquals(Calendar.SUNDAY, thisWeek.get(Calendar.DAY_OF_WEEK))
        // Last week ends one millisecond before this week starts, so the two ranges meet with no
        // gap and no overlap.
        assertEquals(thisWeek.timeInMillis, to.timeInMillis + 1)
    }

    @Test
    fun lastMonthRunsFromItsFirstToItsLastDay() {
        val (from, to) = DateFormatter.getDateRange("lastMonth")
        val thisMonth = DateFormatter.getDateRange("thisMonth")[0]
        assertEquals(1, from.get(Calendar.DAY_OF_MONTH))
        // The end day must equal the month's actual maximum, so a month of 28, 29, 30 or 31 days
        // passes alike.
        assertEquals(to.getActualMaximum(Calendar.DAY_OF_MONTH), to.get(Calendar.DAY_OF_MONTH))
        // Last month ends one millisecond before this month's start.
        assertEquals(thisMonth.timeInMillis, to.timeInMillis + 1)
        assertTrue(from.before(to))
    }

    @Test
    fun datesFollowTheUsersDateFormatAndClock() {
        val app = RuntimeEnvironment.getApplication()
        val millis = GregorianCalendar(2024, Calendar.MARCH, 5, 14, 7, 9).timeInMillis
        // With no preference set, the user's date comes out as dd-MM-yyyy.
        assertEquals("05-03-2024", DateFormatter.getUserFormattedDate(app, millis))
        val preferences = AppPreferences.getInstance(app)
        // After this change, the same millis format as year/month/day.
        preferences.userDateFormat = "yyyy/MM/dd"
        assertEquals("2024/03/05", DateFormatter.getUserFormattedDate(app, millis))
        // The time format read from these preferences is 12-hour with seconds and an AM/PM marker.
        assertEquals("hh:mm:ss a", DateFormatter.getTimeFormat(preferences))
    }
}
