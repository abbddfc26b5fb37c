/*
 * Date helpers that read one field from a Calendar in the default locale. Every field reader goes
 * through toMinuteCalendar, which copies the Date into a new Calendar and zeroes its seconds and
 * milliseconds before the field is read.
 */
package app.date

import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    @JvmStatic
    fun now(): Date = Calendar.getInstance(Locale.getDefault()).time

    @JvmStatic
    fun Date.toMinuteCalendar(): Calendar =
        Calendar.getInstance(Locale.getDefault()).apply {
            time = this@toMinuteCalendar
            set(Calendar.MILLISECOND, 0)
            set(Calendar.SECOND, 0)
        }

    @JvmStatic
    fun Date.getDayOfMonth(): Int = toMinuteCalendar().get(Calendar.DATE)

    /** 한 달은 0부터 세어서 1월은 0이며 달력을 표시할 때나 Date.month를 사용할 때는 +1을 해줘야한다. */
    @JvmStatic
    fun Date.getMonth(): Int = toMinuteCalendar().get(Calendar.MONTH)

    /**
     * Calendar.HOUR is the 12-hour field, so 13:05 gives 1 and 12:30 gives 0.
     */
    fun Date.twelveHourClock(): Int = toMinuteCalendar().get(Calendar.HOUR)
    fun Date.twelveHourClockAlt(): Int = toMinuteCalendar().get(Calendar.HOUR)
    @JvmStatic
    fun Date.hour12(alternate: Boolean): Int =
        if (alternate) {
            twelveHourClockAlt()
        } else {
            twelveHourClock()
        }

    @JvmStatic
    fun Date.getMinute(): Int = toMinuteCalendar().get(Calendar.MINUTE)
}
