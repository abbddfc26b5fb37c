/*
 * Checks three AppHelper conversions: a location into a Google Maps search link, a date filter
 * into its label, and job statuses between codes and names.
 */
package app.map

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Calendar
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppHelperTest {

    @Test
    fun aLocationLinksToItsCoordinatesOrElseToItsText() {
        // Latitude text and longitude number are joined as "lat,lng" in the query.
        assertEquals("https://www.google.com/maps/search/?api=1&query=18.52,73.85", AppHelper.buildMapsUrl("Pune", "18.52", 73.85))
        // With a null latitude, the address text is used instead, URL-encoded so the space becomes
        // %20.
        assertEquals("https://www.google.com/maps/search/?api=1&query=Main%20Gate", AppHelper.getAddress("Main Gate", null, 0.0))
    }

    @Test
    fun aDateFilterShowsItsRangesTitleOrTheCustomDates() {
        val app = RuntimeEnvironment.getApplication()
        val from = GregorianCalendar(2024, Calendar.MARCH, 5, 8, 0)
        val to = GregorianCalendar(2024, Calendar.MARCH, 6, 18, 30)
        // Filter 2 shows its range's title; filter 0 formats both calendars as dd-MM-yyyy HH:mm
        // joined by " - ".
        assertEquals("Yesterday", AppHelper.formatDateRange(app, 2, from, to))
        assertEquals("05-03-2024 08:00 - 06-03-2024 18:30", AppHelper.formatDateRange(app, 0, from, to))
    }

    @Test
    fun jobStatusCodesAndNamesMatch() {
        // Code 2 names IN_PROGRESS and code 9 TOTAL; the reverse lookup maps FAILED to code 0.
        assertEquals("IN_PROGRESS", AppHelper.getStatusName(2))
        assertEquals("TOTAL", AppHelper.getStatusName(9))
        assertEquals(0, AppHelper.getStatusCode("FAILED"))
    }
}
