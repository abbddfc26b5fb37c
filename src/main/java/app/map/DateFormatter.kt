package app.map

import android.content.Context
import com.welratec.manager.R
import filter.DateFilterItem
import prefs.AppPreferences
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Date formatting with SimpleDateFormat patterns, in the default time zone, and the date ranges
 * that reports and the dashboard offer.
 */
object DateFormatter {

    val instance: DateFormatter get() = this

    fun format(pattern: String, date: Date): String =
        SimpleDateFormat(pattern, Locale.ENGLISH).format(date)

    fun format(pattern: String, millis: Long): String = format(pattern, Date(millis))

    /** A calendar in the server's pattern, "dd-MM-yyyy HH:mm:ss". */
    fun format(calendar: Calendar): String = format("dd-MM-yyyy HH:mm:ss", calendar.time)

    fun formatDate(pattern: String, date: Date): String = format(pattern, date)

    fun formatDate(pattern: String, millis: Long): String = format(pattern, millis)

    fun formatMillis(pattern: String, millis: Long): String = format(pattern, millis)

    fun formatTime(pattern: String, millis: Long): String = format(pattern, millis)

    fun getDate(pattern: String, date: Date): String = format(pattern, date)

    fun getFormattedDate(pattern: String, date: Date): String = format(pattern, date)

    /** The time pattern of the user's clock: 24 hours when the server's format is "24 hour". */
    fun getTimeFormat(preferences: AppPreferences): String =
        AppHelper.getTimePattern(preferences.serverTimeFormat == "24 hour")

    /** A date in the user's date format (dd-MM-yyyy when none is set). */
    fun getUserFormattedDate(context: Context, millis: Long): String =
        format(AppPreferences.getInstance(context).userDateFormat.ifBlank { "dd-MM-yyyy" }, millis)

    fun formatDate(context: Context, millis: Long): String = getUserFormattedDate(context, millis)

    /** A blank pattern falls back to "dd-MM-yyyy". */
    fun formatTimestamp(pattern: String, millis: Long): String =
        format(pattern.ifBlank { "dd-MM-yyyy" }, millis)

    /** The start of today, 00:00:00.000. */
    fun getStartCalendar(): Calendar = startOfDay(Calendar.getInstance())

    /** The end of today, 23:59:59.999. */
    fun getEndCalendar(): Calendar = endOfDay(Calendar.getInstance())

    fun startCalendar(): Calendar = getStartCalendar()
    fun endCalendar(): Calendar = getEndCalendar()
    fun getDefaultStartCalendar(): Calendar = getStartCalendar()
    fun getDefaultEndCalendar(): Calendar = getEndCalendar()

    /**
     * The start and end of a named range: "today", "yesterday", "thisWeekSunToday" (Sunday to
     * today), "lastWeekSunSat", "thisMonth" (the 1st to today) and "lastMonth". Any other name
     * gives today.
     */
    fun getDateRange(type: String): ArrayList<Calendar> {
        val from = startOfDay(Calendar.getInstance())
        val to = endOfDay(Calendar.getInstance())
        when (type) {
            "yesterday" -> {
                from.add(Calendar.DATE, -1)
                to.add(Calendar.DATE, -1)
            }
            "thisWeekSunToday" -> from.add(Calendar.DATE, Calendar.SUNDAY - from.get(Calendar.DAY_OF_WEEK))
            "lastWeekSunSat" -> {
                from.add(Calendar.DATE, Calendar.SUNDAY - from.get(Calendar.DAY_OF_WEEK) - 7)
                to.timeInMillis = from.timeInMillis
                to.add(Calendar.DATE, 6)
                endOfDay(to)
            }
            "thisMonth" -> from.set(Calendar.DAY_OF_MONTH, 1)
            "lastMonth" -> {
                from.set(Calendar.DAY_OF_MONTH, 1)
                from.add(Calendar.MONTH, -1)
                to.timeInMillis = from.timeInMillis
                to.set(Calendar.DAY_OF_MONTH, to.getActualMaximum(Calendar.DAY_OF_MONTH))
                endOfDay(to)
            }
        }
        return arrayListOf(from, to)
    }

    fun getMonthRange(type: String): ArrayList<Calendar> = getDateRange(type)
    fun getWeekRange(type: String): ArrayList<Calendar> = getDateRange(type)
    fun getYearRange(type: String): ArrayList<Calendar> = getDateRange(type)

    /**
     * The ranges of the date filter; the position of each is its id, which screens keep as their
     * date position. 0 is a custom range picked on a calendar.
     */
    fun getDefaultRanges(context: Context): ArrayList<DateFilterItem> = arrayListOf(
        DateFilterItem(0, context.getString(R.string.custom), "custom"),
        DateFilterItem(1, context.getString(R.string.today), "today"),
        DateFilterItem(2, context.getString(R.string.yestrd), "yesterday"),
        DateFilterItem(3, context.getString(R.string.this_week_sun_today), "thisWeekSunToday"),
        DateFilterItem(4, context.getString(R.string.last_week_sun_sat), "lastWeekSunSat"),
        DateFilterItem(5, context.getString(R.string.this_month), "thisMonth"),
        DateFilterItem(6, context.getString(R.string.last_month), "lastMonth")
    )

    /** Playback covers short periods: a custom range, today or yesterday. */
    fun getPlaybackRanges(context: Context): ArrayList<DateFilterItem> =
        ArrayList(getDefaultRanges(context).take(3))

    /** A scheduled report covers the period before it is sent: a day, a week or a month. */
    fun getScheduleRanges(context: Context): ArrayList<DateFilterItem> = arrayListOf(
        DateFilterItem(0, context.getString(R.string.daily), "yesterday"),
        DateFilterItem(1, context.getString(R.string.weekly), "lastWeekSunSat"),
        DateFilterItem(2, context.getString(R.string.monthly), "lastMonth")
    )

    /** The ranges that a dashboard widget allows, by id. */
    fun getDashboardRanges(context: Context, ids: ArrayList<Int>): ArrayList<DateFilterItem> =
        ArrayList(getDefaultRanges(context).filter { it.id in ids })

    private fun startOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private fun endOfDay(calendar: Calendar): Calendar = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }
}
