/*
 * Describes one stop from a stoppage report, filled from JSON by Gson field names, and turns it
 * into a table row whose columns follow a chosen order. The companion's getTitleItems rebuilds the
 * shared alTitleItem list from the customized headers and always puts a freezable stop-number
 * column first. getTableRowData then reads that same list to pick and order the row's cells by
 * key. getTitleItems must therefore run before rows are built, and while the title list is empty
 * every row comes back empty.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import app.map.AppHelper
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StoppageDetailItem : Serializable, TableRowProvider {
    @SerializedName("ARRIVALDATE")
    lateinit var arrivalDate: String

    /*Stop no.*/
    @SerializedName("STOPNO")
    lateinit var stopNo: String

    /*Park Time.*/
    @SerializedName("PARKING")
    lateinit var parking: String

    @SerializedName("LAT")
    var lat: Double = 0.0

    @SerializedName("LON")
    var lon: Double = 0.0

    @SerializedName("MILLISECOND")
    var millisecond: Long = 0

    @SerializedName("ARRIVALTIME")
    lateinit var arrivalTime: String

    /*Departure date and time.*/
    @SerializedName("DEPARTUREDATE")
    lateinit var departureDate: String

    @SerializedName("DEPARTURETIME")
    lateinit var departureTime: String

    @SerializedName("duration_unit")
    lateinit var durationUnit: String

    /*Location.*/
    @SerializedName("LOCATION")
    lateinit var location: String

    @SerializedName("DURATION")
    lateinit var duration: String

    @SerializedName("MAXSPEED")
    lateinit var maxspeed: String

    @SerializedName("ARRIVAL")
    lateinit var arrival: String

    @SerializedName("DEPARTURE")
    lateinit var departure: String

    @SerializedName("DISTANCE")
    var distance: Double = 0.0

    @SerializedName("NOOFALERT")
    lateinit var noOfAlert:String

    var isExpand = false

    /*Create table row data model object*/
    private fun createTableRowData(): ArrayList<TableCell> {
        // Each cell carries the key that getTableRowData matches against title keys. Arrival and
        // departure join date and time with a space, and the location cell also gets
        // AppHelper.getLocationName's result for the stored text and coordinates. Any of these
        // lateinit fields left unset by deserialization throws
        // UninitializedPropertyAccessException here.
        return arrayListOf(
            TableCell(stopNo, propertyName = STOPNO),
            TableCell(parking, propertyName = PARKING),
            TableCell("$arrivalDate $arrivalTime", propertyName = ARRIVAL),
            TableCell("$departureDate $departureTime", propertyName = DEPARTURE),
            TableCell(location,
                AppHelper.getLocationName(location, lat, lon), propertyName = LOCATION)
        )
    }

    /*Return table row list data*/
    override fun getTableRowData(): ArrayList<TableCell> {
        val selectedTableItems = ArrayList<TableCell>()
        val titleItemKeys = alTitleItem.map { it.key }
        val tableRowObj = createTableRowData()
        val tableRowKey = tableRowObj.map { it.propertyName }

        // Walks the titles in their order, so the cells come out in header order, and a title key
        // with no cell here is skipped. For example, titles [stop_no, location, park_time] give
        // the stop, location and parking cells in that order.
        titleItemKeys.forEach { item ->
            if (tableRowKey.contains(item)) {
                val index = tableRowKey.indexOf(item)
                selectedTableItems.add(tableRowObj[index])
            }
        }
        return selectedTableItems
    }

    /*Master report table title name*/
    companion object {

        const val STOPNO = "stop_no"
        const val PARKING = "park_time"
        const val ARRIVAL = "arrival_time"
        const val DEPARTURE = "started_at2"
        const val LOCATION = "location"

        /**
         * One list shared by every instance, rebuilt on each getTitleItems call and read by
         * getTableRowData.
         */
        var alTitleItem = ArrayList<TitleItem>() //order by customized
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_stop_no),
                    key = STOPNO,
                    isFreezable = true
                )
            )

            var alCustomizedKeys = alCustomizedReportItem.map { it.name }.toMutableList()
            // The stop number was already added first above, so it is dropped from the customized
            // list. remove drops only its first occurrence.
            alCustomizedKeys.remove(STOPNO)

            val alMasterReportTitleItems = createTitleItem(context)
            val alMasterReportKeys = alMasterReportTitleItems.map { it.key }

            // Keeps the customized order and ignores names with no master column, and a name
            // listed twice gets two columns. For example, headers [location, stop_no, park_time,
            // speed] give stop_no, location, park_time.
            alCustomizedKeys.forEach { item ->
                if (alMasterReportKeys.contains(item)) {
                    alTitleItem.add(alMasterReportTitleItems[alMasterReportKeys.indexOf(item)])
                }
            }
            return alTitleItem
        }

        /*Create master report table title item object*/
        fun createTitleItem(context: Context): ArrayList<TitleItem> {
            // These are the default column definitions that getTitleItems copies from by key. Its
            // own freezable stop-number title takes the place of the one made here.
            val titleItem = ArrayList<TitleItem>()
            titleItem.add(
                TitleItem(
                    context.getString(R.string.master_stop_no),
                    key = STOPNO,
                    width = 120
                )
            )
            titleItem.add(TitleItem(context.getString(R.string.last_stop), key = PARKING))
            titleItem.add(
                TitleItem(
                    context.getString(R.string.master_arrival),
                    key = ARRIVAL,
                    width = 200,
                    textAlign = Gravity.END
                )
            )
            titleItem.add(
                TitleItem(
                    context.getString(R.string.master_departure),
                    key =DEPARTURE,
                    width = 200
                )
            )
            titleItem.add(
                TitleItem(
                    context.getString(R.string.master_location),
                    key = LOCATION,
                    width = 200
                )
            )
            return titleItem
        }
    }
}
