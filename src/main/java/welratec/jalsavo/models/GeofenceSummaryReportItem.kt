/*
 * Builds one table row per Gson-parsed geofence summary record, choosing and ordering cells from a
 * user-customized Header list. getTitleItems rebuilds the shared companion list alTitleItem, and
 * getTableRowData reads it to select cells by key. Titles must therefore be built first, or each
 * row is empty. The vehicle column always comes first.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GeofenceSummaryReportItem: Serializable, TableRowProvider {
    @SerializedName(value = "geofence_id")
    @Expose
    var geofenceId: Int = 0

    @SerializedName(value = "geofence_name")
    @Expose
    lateinit var geofenceName: String

    @SerializedName(value = "geofence_type")
    @Expose
    lateinit var geofenceType: String

    @SerializedName(value = "vehicle_no")
    @Expose
    lateinit var vehicleNo: String

    @SerializedName(value = "vehicle_id")
    @Expose
    var vehicleId: Int = 0

    @SerializedName(value = "driver_name")
    @Expose
    lateinit var driverName: String

    @SerializedName(value = "geofence_type_id")
    @Expose
    var geofenceTypeId: Int = 0

    @SerializedName(value = "no_of_geofence")
    @Expose
    var noOfGeofence: Int = 0

    @SerializedName(value = "total_visit")
    @Expose
    private var totalVisit: Int = 0
    /**
     * Exposes the visit count as text for its cell: 7 becomes "7".
     */
    fun getTotalVisit(): String {
        return totalVisit.toString()
    }
    fun setTotalVisit(totalVisit: Int) {
        this.totalVisit = totalVisit
    }

    /**
     * vehicleNo, geofenceName, geofenceType and driverName must have been set from JSON or by a
     * caller, or building the row throws.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNo, key = VEHICLE),
            TableCell(getTotalVisit(), key = TOTAL_VISIT),
            TableCell(geofenceName, key = GEOFENCE_NAME),
            TableCell(geofenceType, key = GEOFENCE_TYPE),
            TableCell(driverName, key = DRIVER),
        )
    }

    override fun getTableRowData(): ArrayList<TableCell> {
        // Only cells whose key has a title column, in the order of the titles
        val arrData = arrayListOf<TableCell>()
        val keys = alTitleItem.map { it.key }
        val cellList = createTableRowData()
        val cellKeys = cellList.map { it.key }
        // Example: titles keyed [vehicle_info, driver_name, no_of_visits] give cells [vehicleNo,
        // driverName, visit count].
        keys.forEach { key ->
            if (cellKeys.contains(key)) {
                arrData.add(cellList[cellKeys.indexOf(key)])
            }
        }
        return arrData
    }

    companion object {
        const val VEHICLE = "vehicle_info"
        const val TOTAL_VISIT = "no_of_visits"
        const val GEOFENCE_NAME = "geofence_name"
        const val GEOFENCE_TYPE = "geofence_type"
        const val DRIVER = "driver_name"

        /**
         * Shared by all instances and replaced in place by each getTitleItems call, so every row
         * follows the latest header choice.
         */
        var alTitleItem = ArrayList<TitleItem>()

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE, isShowIcon = true))
            // The first column is always added above, so it is skipped from the customized keys
            val keys = alCustomizedReportItem.map { it.name }.toMutableList()
            // Only the first VEHICLE entry is removed, unknown names are skipped, and a repeated
            // name adds its column twice.
            keys.remove(VEHICLE)
            val items = createTitleItem(context)
            val itemKeys = items.map { it.key }
            // Example: names [geofence_type, vehicle_info, other] give titles [object, geofence
            // type].
            keys.forEach { key ->
                if (itemKeys.contains(key)) {
                    alTitleItem.add(items[itemKeys.indexOf(key)])
                }
            }
            return alTitleItem
        }

        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.master_object), key = VEHICLE),
                TitleItem(context.getString(R.string.master_no_of_visits), gravity = Gravity.END, key = TOTAL_VISIT),
                TitleItem(context.getString(R.string.master_geofence_name), gravity = Gravity.START, key = GEOFENCE_NAME),
                TitleItem(context.getString(R.string.master_geofence_type), gravity = Gravity.START, key = GEOFENCE_TYPE),
                TitleItem(context.getString(R.string.master_driver), gravity = Gravity.START, key = DRIVER)
            )
        }
    }
}
