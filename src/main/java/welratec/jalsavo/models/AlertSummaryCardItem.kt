/*
 * Holds one vehicle's alert summary read by Gson and lays it out as a table row with up to four
 * columns: vehicle, alert type, duration and alert count. As in the detail model, getTitleItems
 * fills the shared alTitleItem list, and getTableRowData then orders the cells by that list, so it
 * must run first or rows come back empty. Columns are matched by the string key constants in the
 * companion. Only vehicleNo, alertType, alertDuration and totalAlert reach the table, and the
 * other fields are not read by the code in this file.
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

class AlertSummaryCardItem : Serializable, TableRowProvider {
    @Expose
    @SerializedName("total_alert")
    lateinit var totalAlert: String

    @Expose
    @SerializedName("alert_type")
    lateinit var alertType: String

    @Expose
    @SerializedName("ALERTID")
    lateinit var alertId: String

    @Expose
    @SerializedName("alert_duration")
    lateinit var alertDuration: String

    @Expose
    @SerializedName("vehicle_name")
    lateinit var vehicleNo: String

    /**
     * Stays 0 when the JSON lacks "vehicle_id".
     */
    @Expose
    @SerializedName("vehicle_id")
    var vehicleId = 0

    @Expose
    @SerializedName("LAT")
    var lat = 0.0

    @Expose
    @SerializedName("LON")
    var lon = 0.0

    @Expose
    @SerializedName("ALERT")
    lateinit var alert: String

    @Expose
    @SerializedName("ALERTDATE")
    lateinit var alertDate: String

    /**
     * Stays 0 when the JSON lacks "MILLISECOND".
     */
    @Expose
    @SerializedName("MILLISECOND")
    var millisecond: Long = 0

    @Expose
    @SerializedName("CONNECTEDENTITY")
    lateinit var connectedentity: String

    @Expose
    @SerializedName("CATEGORY")
    lateinit var category: String

    @Expose
    @SerializedName("image")
    lateinit var image: String

    @Expose
    @SerializedName("alert_type_id")
    var alertTypeId: Int = 0

    @Expose
    @SerializedName("LOCATION")
    lateinit var location: String

    companion object {
        const val VEHICLE = "vehicle_info"
        const val ALERT_TYPE = "alarm"
        /**
         * The duration column is matched to a header named "comment".
         */
        const val DURATION = "comment"
        const val NO_OF_ALERTS = "no_of_alerts_vehicle"

        /**
         * Shared by all instances and replaced on each getTitleItems call, so every row uses the
         * last chosen columns.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Full set of the four known columns. Only getTitleItems uses it, and there the header
         * order decides the shown order.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitle = ArrayList<TitleItem>()
            alTitle.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE
                )
            )
            alTitle.add(
                TitleItem(
                    context.getString(R.string.alert_type),
                    160,
                    key = ALERT_TYPE
                )
            )
            alTitle.add(
                TitleItem(
                    context.getString(R.string.alert_duration),
                    160,
                    key = DURATION
                )
            )
            alTitle.add(
                TitleItem(
                    context.getString(R.string.no_of_alerts),
                    gravity = Gravity.START,
                    key = NO_OF_ALERTS
                )
            )
            return alTitle
        }

        // Rebuilds the title columns: the locked first column, then the customized columns that are known.
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Cleared so that calling this again does not duplicate columns.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE, isLock = true
                )
            )
            val filterList: ArrayList<String> =
                alCustomizedReportItem.map { it.name } as ArrayList<String>
            // Removes the vehicle header so the locked column appears once. Example: headers
            // [alarm, vehicle_info, no_of_alerts_vehicle] give [vehicle_info (locked), alarm,
            // no_of_alerts_vehicle].
            filterList.remove(VEHICLE)
            val alAllTitle = createTitleItem(context)
            val alTitle = alAllTitle.map { it.key }
            for (filterName in filterList) {
                if (alTitle.contains(filterName)) {
                    alTitleItem.add(alAllTitle[alTitle.indexOf(filterName)])
                }
            }
            // Returns the shared list itself, not a copy, so later calls change it for earlier
            // callers too.
            return alTitleItem

        }
    }

    /**
     * The four values read here are lateinit. If Gson never set one because its key was missing,
     * reading it throws UninitializedPropertyAccessException.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf<TableCell>(
            TableCell(
                vehicleNo,
                key = VEHICLE
            ),
            TableCell(
                alertType,
                key = ALERT_TYPE
            ),
            TableCell(
                alertDuration,
                key = DURATION
            ),
            TableCell(
                totalAlert,
                key = NO_OF_ALERTS
            )
        )

    }

    // Returns the row cells in the order of the currently selected title columns.
    override fun getTableRowData(): ArrayList<TableCell> {
        val orderedAlList = ArrayList<TableCell>()
        val titleKeys: ArrayList<String> = alTitleItem.map { it.key } as ArrayList<String>
        val alTableRaw = createTableRowData()
        val cellKeys: ArrayList<String> = alTableRaw.map { it.key } as ArrayList<String>

        // Title order wins. With only the locked vehicle title, for example after empty headers,
        // the row holds just the vehicleNo cell.
        for (titleKey in titleKeys) {
            if (cellKeys.contains(titleKey)) {
                orderedAlList.add(alTableRaw[cellKeys.indexOf(titleKey)])
            }
        }
        return orderedAlList
    }
}
