/*
 * Turns a tyre history event from the server's JSON into a report row whose columns the user
 * picks. getTitleItems stores the chosen columns in the shared alTitleItem, and getTableRowData
 * lays out each event's cells in that order, so the titles must be built first.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * One event in a tyre's history: what happened, when, by whom, on which vehicle and at which
 * mileage.
 */
class VelraTroDetailItem : TableRowProvider {
    @SerializedName("event")
    var event = ""

    @SerializedName("event_date")
    var eventDate = ""

    @SerializedName("event_by")
    var eventBy = ""

    @SerializedName("vehicle_no")
    var vehicleNo = ""

    @SerializedName("mileage")
    var mileage = ""

    @SerializedName("mileage_unit")
    var mileageUnit = ""

    @SerializedName("description")
    var description = ""

    /**
     * Builds all six cells and keeps the ones alTitleItem names, in its order. The mileage cell
     * joins value and unit with a space, so 12000 and km show as "12000 km".
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val cells = arrayListOf(
            TableCell(event, key = EVENT),
            TableCell(eventDate, key = EVENT_DATE),
            TableCell(eventBy, key = EVENT_BY),
            TableCell(vehicleNo, key = OBJECT),
            TableCell("$mileage $mileageUnit", key = MILEAGE),
            TableCell(description, key = DESCRIPTION)
        )
        return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
    }

    companion object {
        const val EVENT = "event"
        const val EVENT_DATE = "event_date"
        const val EVENT_BY = "event_by"
        const val OBJECT = "object"
        const val MILEAGE = "mileage"
        const val DESCRIPTION = "description"

        /**
         * Shared by every row, so all events use one column layout.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        /** The event column first, then each selected header that names a known column. */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
            val all = arrayListOf(
                TitleItem(context.getString(R.string.event_date), 160, key = EVENT_DATE),
                TitleItem(context.getString(R.string.event_by), key = EVENT_BY),
                TitleItem(context.getString(R.string.master_object), 160, key = OBJECT),
                TitleItem(context.getString(R.string.mileage), key = MILEAGE),
                TitleItem(context.getString(R.string.description), 200, key = DESCRIPTION)
            )
            alTitleItem = arrayListOf(TitleItem(context.getString(R.string.event), 160, key = EVENT))
            // Header names are matched in the order the caller gives, and unknown names are
            // skipped. Event is never added twice, since it is not in all. The headers description
            // and event_date give event, description, event_date.
            headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
            return alTitleItem
        }
    }
}
