/*
 * Orders EventModel rows for the event table by one column chosen when the comparator is built,
 * comparing the text of event, eventDate, eventBy or description, so dates sort by their
 * characters rather than by time.
 */
package welratec.jalsavo.reports.vehicletireallocation

import welratec.jalsavo.models.EventModel
import java.util.Comparator

// Compares events by the text of the given column, ignoring case
class EventComparator(private val column: Int) : Comparator<EventModel> {
    override fun compare(first: EventModel, second: EventModel): Int {
        return when (column) {
            0 -> first.event.compareTo(
                second.event,
                true
            )
            1 -> first.eventDate.compareTo(
                second.eventDate,
                true
            )
            2 -> first.eventBy.compareTo(
                second.eventBy,
                true
            )
            3 -> first.description.compareTo(
                second.description,
                true
            )
            else -> 0
        }
    }
}
