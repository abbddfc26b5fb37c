/*
 * Maps one JSON record of a period, with its from and to times, duration, position and map value,
 * to a table row. Like the other row types, the companion's getTitleItems rebuilds the shared
 * alTitleItem list from a header list, putting the number column first. getTableRowData orders
 * this record's cells by that list. The title list has to be built before rows are asked for, or
 * each row has no cells.
 */
package welratec.jalsavo.models

import android.content.Context
import app.map.AppHelper
import com.google.android.gms.maps.model.LatLng
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableRowProvider
import table.TableCell
import table.TitleItem
import java.io.Serializable

class AcMisusedDetailItem : TableRowProvider,Serializable {

    @SerializedName("no")
    var no: Int = 0

    @SerializedName("from_time")
    var fromTime: String = "--"

    @SerializedName("to_time")
    var toTime: String = "--"

    @SerializedName("duration")
    var duration: String = "--"

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lng")
    var lng: Double = 0.0

    @SerializedName("location")
    var location: String = "--"

    @SerializedName("map")
    var map: String = "--"

    var isExpand:Boolean = false

    /**
     * Cells are kept in alTitleItem's key order; keys with no cell are skipped, and an empty title
     * list gives an empty row.
     */
    override fun getTableRowData(): ArrayList<TableCell> {

        val tableRowData = ArrayList<TableCell>()

        val titleItems = alTitleItem.map { it.key }

        val rowData = createTableRowData()
        val rowDataItems = rowData.map { it.key }

        titleItems.forEach {
            if(rowDataItems.contains(it)) {
                tableRowData.add(rowData[rowDataItems.indexOf(it)])
            }
        }

        return tableRowData
    }

    private fun createTableRowData(): ArrayList<TableCell> {

        // The number cell holds no as text, so a missing value shows as "0".
        return arrayListOf(
            TableCell(no.toString(), key = NO),
            TableCell(fromTime, key = FROM_TIME),
            TableCell(toTime, key = TO_TIME),
            TableCell(duration, key = DURATION),
            TableCell(location, AppHelper.utils.buildMapsUrl(location,lat,lng), key = LOCATION),
            TableCell(map, key = MAP)
        )
    }


    /**
     * Computed on each read from lat and lng, so it follows any change to them; without data it is
     * LatLng(0.0, 0.0).
     */
    val position: LatLng
        get() = LatLng(lat, lng)


    companion object {

        // Several of these keys differ from the JSON names (for example "from_time1" and
        // "preview"), so the header list must use these keys, not the JSON fields.
        const val NO = "number"
        const val FROM_TIME = "from_time1"
        const val TO_TIME = "to_time1"
        const val DURATION = "duration"
        const val LOCATION = "location"
        const val MAP = "preview"

        var alTitleItem: ArrayList<TitleItem> = ArrayList()

        // The first column is always the number column, titled with the master_object string and
        // marked isObjectNo. After it come the header names that match a known key, in header
        // order.
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {

            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = NO, isObjectNo = true))

            val alCustomizedAcItem = alCustomizedReportItem.map { it.name } as ArrayList<String>
            // Only the first "number" entry is removed; a second one would add the plain number
            // title as a second column.
            alCustomizedAcItem.remove(NO)

            val titleItems = createTitleItem(context)
            val keys = titleItems.map { it.key }

            alCustomizedAcItem.forEach {
                if (keys.contains(it)) {
                    alTitleItem.add(titleItems[keys.indexOf(it)])
                }
            }
            return alTitleItem
        }

        private fun createTitleItem(context: Context): ArrayList<TitleItem> {

            val titleItems = ArrayList<TitleItem>()
            titleItems.add(TitleItem(context.getString(R.string.no), key = NO))
            titleItems.add(TitleItem(context.getString(R.string.from_time), key = FROM_TIME, width = 200))
            titleItems.add(TitleItem(context.getString(R.string.to_time), key = TO_TIME, width = 200))
            titleItems.add(TitleItem(context.getString(R.string.duration), key = DURATION))
            titleItems.add(TitleItem(context.getString(R.string.location), key = LOCATION, width = 230))
            titleItems.add(TitleItem(context.getString(R.string.map), key = MAP, width = 80))
            return titleItems

        }

    }
}
