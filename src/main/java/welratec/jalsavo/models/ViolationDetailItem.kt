/*
 * Holds one violation event read from JSON and turns it into a table row whose columns follow a
 * user selection; it also gives a map position from its coordinates. getTitleItems fills the
 * companion's shared alTitleItem with the fixed date-time column followed by the selected columns.
 * getTableRowData orders cells by that list, so the list must be filled first or every row is
 * empty.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import app.map.AppHelper
import table.TableCell
import table.TitleItem
import table.TableRowProvider
import java.io.Serializable

class ViolationDetailItem : Serializable, TableRowProvider {
    @SerializedName("event_type_id")
    var eventId = 0

    var isExpand = false

    @SerializedName("lat")
    var lat = 0.0

    @SerializedName("lon")
    var lon = 0.0

    @SerializedName("location")
    var location = ""

    @SerializedName("duration")
    var duration = ""

    @SerializedName("time")
    var time = ""

    @SerializedName("date")
    var date = ""

    @SerializedName("event_name")
    var eventType = ""

    @SerializedName("object_status")
    var objectStatus = ""


    /**
     * Date and time are joined with a space into one cell. The location cell carries the raw text
     * plus a second value from AppHelper.formatLocation built from location, lat and lon; its
     * third argument is the key. eventId, isExpand and the coordinates get no cell of their own.
     */
    private fun createTableRowData(): ArrayList<TableCell> {

        return arrayListOf(
            TableCell("$date $time", key = DATETIME),
            TableCell(eventType, key = EVENT_TYPE),
            TableCell(location, AppHelper.formatLocation(location, lat, lon), LOCATION),
            TableCell(duration, key = DURATION),
            TableCell(objectStatus, key = OBJECT_STATUS)
        )
    }

    /**
     * Orders cells by the shared title ids and skips ids that have no cell. The date-time cell
     * leads because getTitleItems always puts DATETIME first.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
            val alTableRowData = ArrayList<TableCell>()

            val alCommonTableRowData = createTableRowData()

            // Maintain default sequence order
            val alTitleIds: List<String> = alTitleItem.map { it.id }
            val alCommonIds: List<String> = alCommonTableRowData.map { it.key }

            for (s in alTitleIds) {
                if (alCommonIds.contains(s))
                    alTableRowData.add(alCommonTableRowData[alCommonIds.indexOf(s)])
            }
            return alTableRowData
        }

    /**
     * Coordinates default to 0.0, so an item whose lat and lon were never set maps to (0, 0).
     */
    fun getPosition(): LatLng {
        return LatLng(lat, lon)
    }

    companion object {
        const val DATETIME = "date_time"
        const val EVENT_TYPE = "event_type"
        const val LOCATION = "location"
        const val DURATION = "duration"
        const val OBJECT_STATUS = "object_status"

        var alTitleItem: ArrayList<TitleItem> = ArrayList()

        /**
         * Catalog of optional columns: date-time has width 80, event type and location have 200,
         * and the rest use the default. Entries are looked up by id, so this order does not set
         * the display order.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()
            alTitleItem.add(TitleItem(context.getString(R.string.master_date_time), 80, id = DATETIME))
            alTitleItem.add(TitleItem(context.getString(R.string.event_type), 200, id = EVENT_TYPE))
            alTitleItem.add(TitleItem(context.getString(R.string.location), 200, gravity = Gravity.END, id = LOCATION))
            alTitleItem.add(TitleItem(context.getString(R.string.duration), id = DURATION))
            alTitleItem.add(TitleItem(context.getString(R.string.object_status), gravity = Gravity.CENTER, id = OBJECT_STATUS))
            return alTitleItem
        }

        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()

            alTitleItem.add(TitleItem(context.getString(R.string.master_date_time), fixedColumn = true, id = DATETIME))

            val alSelectedIds = alCustomizedReportItem.map { it.name }.toMutableList()
            // Only the first DATETIME name is removed, since that column was just added as the
            // fixed one.
            alSelectedIds.remove(DATETIME)

            val alCommonTitleItem = createTitleItem(context)

            // Maintain default sequence order
            val alCommonIds: List<String> = alCommonTitleItem.map { it.id }

            // Display order is the selection's order. A name with no catalog entry is skipped, and
            // a repeated name adds its column again.
            for (s in alSelectedIds) {
                if (alCommonIds.contains(s))
                    alTitleItem.add(alCommonTitleItem[alCommonIds.indexOf(s)])
            }
            return alTitleItem
        }
    }
}
