/*
 * Holds one reminder status record parsed by Gson and turns it into a table row whose columns
 * follow a chosen list of headers. getTitleItems builds the column titles and stores them in the
 * shared companion list alTitleItem. getTableRowData then picks each instance's cells in that same
 * order by matching keys. So getTitleItems must run before any row is built, and every row follows
 * whatever list it last stored. The flags and the distance and hour numbers are parsed but never
 * placed in a row.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import java.io.Serializable
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * One reminder of one object: what is due, how much remains, when it was notified and
 * acknowledged. The column keys are those of the customisation headers.
 */
class ReminderStatusReportItem : Serializable, TableRowProvider {
    @SerializedName("reminder_id")
    var reminderId = 0

    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("object")
    var objectName = ""

    @SerializedName("reminder_type")
    var reminderType = ""

    @SerializedName("description")
    var description = ""

    @SerializedName("engine_hour_remaining")
    var engineHourRemaining = ""

    @SerializedName("days_remaining")
    var daysRemaining = ""

    @SerializedName("distance_remaining")
    var distanceRemaining = ""

    @SerializedName("rm_status")
    var status = ""

    @SerializedName("notify_date")
    var notifyDate = ""

    /**
     * Parsed from remainder_start_date and shown in the START_DATE column.
     */
    @SerializedName("remainder_start_date")
    var lastAcknowledgeDate = ""

    @SerializedName("notified")
    var notified = ""

    /** "--" or empty until the reminder can be acknowledged. */
    @SerializedName("ack_reminder")
    var ackReminder = ""

    @SerializedName("consider_lat_long")
    var considerLatLong = false

    @SerializedName("is_hour")
    var isHour = false

    @SerializedName("is_distance")
    var isDistance = false

    @SerializedName("is_date")
    var isDate = false

    @SerializedName("distance")
    var distance = 0.0

    @SerializedName("work_hour")
    var hour = 0.0

    /**
     * Builds all eleven keyed cells, then keeps, in title order, the cell whose key equals each
     * title's key. For example, titles [object, rm_status] give the two-cell row [objectName,
     * status].
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val cells = arrayListOf(
            TableCell(objectName, key = OBJECT),
            TableCell(reminderType, key = REMINDER_TYPE),
            TableCell(description, key = DESCRIPTION),
            TableCell(engineHourRemaining, key = ENGINE_HOUR_REMAINING),
            TableCell(daysRemaining, key = DAYS_REMAINING),
            TableCell(distanceRemaining, key = DISTANCE_REMAINING),
            TableCell(status, key = STATUS),
            TableCell(notifyDate, key = NOTIFY_DATE),
            TableCell(lastAcknowledgeDate, key = START_DATE),
            TableCell(notified, key = NOTIFIED),
            TableCell(ackReminder, key = ACK_REMINDER)
        )
        return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
    }

    companion object {
        /**
         * Each key equals the JSON key of the field shown in that column, and getTitleItems
         * compares it with Header.name.
         */
        const val OBJECT = "object"
        const val REMINDER_TYPE = "reminder_type"
        const val DESCRIPTION = "description"
        const val ENGINE_HOUR_REMAINING = "engine_hour_remaining"
        const val DAYS_REMAINING = "days_remaining"
        const val DISTANCE_REMAINING = "distance_remaining"
        const val STATUS = "rm_status"
        const val NOTIFY_DATE = "notify_date"
        const val START_DATE = "remainder_start_date"
        const val NOTIFIED = "notified"
        const val ACK_REMINDER = "ack_reminder"

        /**
         * Shared by every instance and replaced on each getTitleItems call. Until the first call
         * it is empty, so getTableRowData returns an empty row.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        /** The object column first, then each selected header that names a known column. */
        fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
            val all = arrayListOf(
                TitleItem(context.getString(R.string.reminder_type), key = REMINDER_TYPE),
                TitleItem(context.getString(R.string.description), 160, key = DESCRIPTION),
                TitleItem(context.getString(R.string.master_remaining_work_hour), key = ENGINE_HOUR_REMAINING),
                TitleItem(context.getString(R.string.master_remaining_days), key = DAYS_REMAINING),
                TitleItem(context.getString(R.string.master_remaining_mileage), key = DISTANCE_REMAINING),
                TitleItem(context.getString(R.string.status), key = STATUS),
                TitleItem(context.getString(R.string.notify_date), key = NOTIFY_DATE),
                TitleItem(context.getString(R.string.reminder_start_date), key = START_DATE),
                TitleItem(context.getString(R.string.notified), key = NOTIFIED),
                TitleItem(context.getString(R.string.acknowledge), key = ACK_REMINDER)
            )
            // A new list is assigned rather than the old one cleared, so a list returned by an
            // earlier call keeps its old titles.
            alTitleItem = arrayListOf(TitleItem(context.getString(R.string.master_object), 160, key = OBJECT))
            // A header whose name matches no key adds nothing, and a header named object is
            // skipped because the object column is already first. A repeated header adds its
            // column twice. For example, headers [notified, foo, rm_status] give [object,
            // notified, status].
            headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
            return alTitleItem
        }
    }
}
