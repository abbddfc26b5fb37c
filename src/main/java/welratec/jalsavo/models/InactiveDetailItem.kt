/*
 * Models one inactive period of a vehicle, filled from JSON by Gson through the serialized names,
 * and turns it into a table row. The companion's getTitleItems rebuilds the shared alTitleItem
 * list from the chosen headers. Every instance's getTableRowData reads that same list to pick and
 * order its cells, so getTitleItems must run first; until then rows come back empty. Titles and
 * cells are paired only through the companion's string keys, which are also matched against the
 * header names.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import app.map.AppHelper
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class InactiveDetailItem : Serializable, TableRowProvider {

    companion object {
        const val INACTIVEORDER = "inactive_order"
        const val INACTIVEDURATION = "inactive_duration"
        const val INACTIVETIME = "inactive_time"
        const val INACTIVELOCATION = "inactive_location"
        const val ACTIVETIME = "active_time"
        const val ACTIVELOCATION = "active_location"
        const val POWER = "power_status"
        const val GPS = "gps_status"
        /**
         * Shared by every instance and refilled in place by getTitleItems, so rows built
         * afterwards follow the columns chosen most recently.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Catalogue of every column this report can show, in a fixed order; getTitleItems picks
         * from it by key.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return ArrayList<TitleItem>().apply {
                add(TitleItem(context.getString(R.string.master_inactive_order), key = INACTIVEORDER))
                add(TitleItem(context.getString(R.string.master_inactive), width = 120, key = INACTIVEDURATION))
                add(TitleItem(context.getString(R.string.master_inactive_time), key = INACTIVETIME))
                add(TitleItem(context.getString(R.string.master_inactive_location), width = 200,
                    gravity = Gravity.START, key = INACTIVELOCATION))
                add(TitleItem(context.getString(R.string.master_active_time), key = ACTIVETIME))
                add(TitleItem(context.getString(R.string.active_location), key = ACTIVELOCATION))
                add(TitleItem(context.getString(R.string.master_pwr), key = POWER))
                add(TitleItem(context.getString(R.string.gps), key = GPS))
            }
        }

        /**
         * Inactive order always comes first; the rest follow the header order, and names with no
         * matching key are dropped. Example: headers gps_status, inactive_order, power_status,
         * speed give order, GPS, power.
         */
        fun getTitleItems(context: Context,alCustomizedReportItem:List<Header>):ArrayList<TitleItem>{
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_inactive_order), key = INACTIVEORDER))

            val list:ArrayList<String> = alCustomizedReportItem.map { it.name }.toCollection(ArrayList())
            // Only the first inactive_order entry is removed, so the column added above is not
            // listed twice.
            list.remove(INACTIVEORDER)

            val createTitleItem = createTitleItem(context)
            val listTitleItems = createTitleItem.map { it.key }.toCollection(ArrayList())
            for (columnName in list) {
                if (listTitleItems.contains(columnName)){
                    alTitleItem.add(createTitleItem[listTitleItems.indexOf(columnName)])
                }
            }
            return alTitleItem
        }
    }


    /**
     * The lateinit strings stay unset when their key is absent from the JSON, and
     * createTableRowData reads them all, so a missing key makes row building throw.
     */
    @SerializedName("LOCATION")
    lateinit var location: String

    @SerializedName("END_DATE")
    lateinit var endDate: String

    /**
     * An empty end time reads as --, so the active-time cell shows the end date followed by --.
     */
    @SerializedName("END_TIME")
    var endTime: String = ""
        get() =
            if (field.equals("", true)) "--"
            else field

    @SerializedName("START_DATE")
    lateinit var startDate: String

    @SerializedName("START_TIME")
    lateinit var startTime: String

    @SerializedName("INACTIVE_DURATION")
    lateinit var incativeDuration: String

    @SerializedName("gps")
    lateinit var gps: String

    @SerializedName("pwr")
    lateinit var pwr: String


    @SerializedName("active_location")
    lateinit var activeLocation: String

    @SerializedName("start_lat")
    var startLat:Double = 0.0

    @SerializedName("start_lng")
    var startLng:Double = 0.0

    @SerializedName("LNG")
    var lng:Double = 0.0

    @SerializedName("LAT")
    var lat:Double = 0.0

    @SerializedName("VEHICLE_ID")
    var vehicleId = 0


    /**
     * Has no serialized name, so Gson matches it by the field name itself; it stays empty unless
     * set that way or assigned.
     */
    var inactiveNo = ""


    @SerializedName("Path")
    var pathPoly = ""

    @SerializedName("driver")
    var driver = ""

    @SerializedName("from_lat")
    var fromLat = ""

    @SerializedName("from_lon")
    var fromLon = ""

    @SerializedName("to_lat")
    var toLat = ""

    @SerializedName("to_lon")
    var toLon = ""



    private fun createTableRowData(): ArrayList<TableCell> {


        return ArrayList<TableCell>().apply {
            add(TableCell(inactiveNo, key = INACTIVEORDER))
            add(TableCell(incativeDuration,key = INACTIVEDURATION))
            add(TableCell(" $startDate $startTime", key = INACTIVETIME))
            // The inactive location links to a map at lat and lng, while the active location below
            // uses startLat and startLng.
            add(TableCell(location, url = AppHelper.utils.buildMapsUrl(location,lat,lng), key = INACTIVELOCATION))
            add(TableCell("$endDate $endTime", key = ACTIVETIME))
            add(TableCell(activeLocation,url = AppHelper.utils.buildMapsUrl(activeLocation,startLat,startLng), key = ACTIVELOCATION))
            add(TableCell(pwr, key = POWER))
            add(TableCell(gps, key = GPS))
        }

    }

    // Keeps only the cells whose key is among the selected title columns, in the titles' order
    override fun getTableRowData(): ArrayList<TableCell> {
        val tableCellList = createTableRowData()
        val alReorder = ArrayList<TableCell>()
        // With alTitleItem still empty nothing is added and the row is empty; a key listed twice
        // in the titles yields the same cell twice.
        val alIndTitleItem = alTitleItem.map { it.key }
        val alIndTableCellList = tableCellList.map { it.key }
        for (itemListOf in alIndTitleItem) {
            if (alIndTableCellList.contains(itemListOf)) {
                alReorder.add(tableCellList[alIndTableCellList.indexOf(itemListOf)])
            }
        }
        return alReorder
    }

    var isExpand = false



}
