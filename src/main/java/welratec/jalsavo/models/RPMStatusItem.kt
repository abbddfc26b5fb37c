/*
 * Maps one RPM status record from Gson-filled fields into a table row whose columns come from a
 * customized report header list. The companion's getTitleItems fills the shared alTitleItem, with
 * status always first and then the header names that match a known key, in header order. Each
 * instance's getTableRowData then walks that shared list to choose and order its cells, so the
 * titles must be set up before any row is read, and all rows share them. rpmCalibrationId and
 * vehicleType are mapped from JSON but get no cell.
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

class RPMStatusItem : Serializable, TableRowProvider {
    @Expose
    @SerializedName("rpm_calibration_id")
    var rpmCalibrationId: String = ""

    @Expose
    @SerializedName("last_data_time")
    var lastDataTime: String = ""

    @Expose
    @SerializedName("port")
    var port: String = ""

    @Expose
    @SerializedName("vehicle_type")
    var vehicleType: String = ""

    @Expose
    @SerializedName("location")
    var location: String = ""

    @Expose
    @SerializedName("vehicle_status")
    var vehicleStatus: String = ""

    @Expose
    @SerializedName("rpm_value")
    var rpmValue: String = ""

    @Expose
    @SerializedName("vehicle")
    var vehicle: String = ""

    /**
     * Six cells, one per column key; the vehicle field is placed under the key OBJECT, whose value
     * is "type".
     */
    fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleStatus, key = STATUS),
            TableCell(vehicle, key = OBJECT),
            TableCell(location, key = LOCATION),
            TableCell(port, key = PORT),
            TableCell(lastDataTime, key = LAST_DATA_TIME),
            TableCell(rpmValue, key = RPM_VALUE),
        )
    }

    // Cells are returned in the order of the current title columns
    override fun getTableRowData(): ArrayList<TableCell> {
        val alTableCell: ArrayList<TableCell> = arrayListOf()

        // Taken from the companion, so rows built before getTitleItems runs, or after it returns
        // only the status column, hold just the matching cells.
        val titleKeys: List<String> = alTitleItem
            .map { titleItem -> titleItem.key }

        val alTableRowData = createTableRowData()
        val tableCellKeys: List<String> = alTableRowData.map { tableCell -> tableCell.key }

        // contains and indexOf each scan the cell list, so the first cell with a given key is
        // used; with six cells this stays cheap.
        for (key in titleKeys) {
            if (tableCellKeys.contains(key))
                alTableCell.add(alTableRowData[tableCellKeys.indexOf(key)])
        }
        return alTableCell
    }

    companion object {
        const val STATUS = "vehicle_status"
        const val OBJECT = "type"
        const val LOCATION = "location"
        const val PORT = "port_no"
        const val RPM_VALUE = "rpmvalue"
        const val LAST_DATA_TIME = "last_update_time"

        var alTitleItem = arrayListOf<TitleItem>()

        /**
         * Builds a new list on every call: status is 80 wide and centered, port and last data time
         * are 80 wide, RPM value is 80 wide and end-aligned, and object and location keep the
         * TitleItem defaults.
         */
        fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = arrayListOf<TitleItem>()

            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.status),
                    key = STATUS,
                    width = 80,
                    textAlignment = Gravity.CENTER_HORIZONTAL
                )
            )

            alTitleItem.add(TitleItem(context.getString(R.string.`object`), key = OBJECT))
            alTitleItem.add(TitleItem(context.getString(R.string.location), key = LOCATION))
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.port),
                    key = PORT,
                    width = 80
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_last_data_time),
                    key = LAST_DATA_TIME,
                    width = 80
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.rpm_value),
                    key = RPM_VALUE,
                    width = 80,
                    textAlignment = Gravity.END
                )
            )

            return alTitleItem
        }


        // The first column is always shown; the others follow the customized report order
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // The status column added here carries no width or alignment, unlike the status entry
            // that createTitleItem builds.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.status), key = STATUS
                )
            )
            // A copy of the header names is made so that removing STATUS leaves the caller's list
            // untouched; only its first occurrence is removed.
            val alCustomizedReportKeys =
                (ArrayList(alCustomizedReportItem.map { item -> item.name }).apply { remove(STATUS) })
            val totalTitleItem = createTitleItem(context)
            val titleItemKeys: List<String> = totalTitleItem.map { titleItem -> titleItem.key }
            // Example: headers rpmvalue, vehicle_status, port_no give status, RPM value, port; a
            // name such as last_update_time shows up only if it is listed.
            for (keyItem in alCustomizedReportKeys) {
                if (titleItemKeys.contains(keyItem)) {
                    alTitleItem.add(totalTitleItem[titleItemKeys.indexOf(keyItem)])
                }
            }
            return alTitleItem
        }
    }
}
