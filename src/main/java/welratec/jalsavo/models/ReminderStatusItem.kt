/*
 * Holds one vehicle's maintenance status as read from JSON and turns it into an eleven-column
 * table row. Most values stay strings as received; only the last maintenance date in milliseconds
 * and the mileage are numeric. getTitleItems and getTableRowData must keep the same column order,
 * since each header pairs with the cell at its index.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable
import java.util.Locale
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReminderStatusItem : Serializable, TableRowProvider {

    @Expose
    @SerializedName(value = "vehicle_id")
    var vehicleId = ""

    @Expose
    @SerializedName(value = "vehicle_number")
    var vehicleNumber = ""

    @Expose
    @SerializedName(value = "mnt_id")
    var maintenanceId = ""

    @Expose
    @SerializedName(value = "mnt_type")
    var maintenanceType = ""

    @Expose
    @SerializedName(value = "description")
    var description = ""

    @Expose
    @SerializedName(value = "last_mnt_date")
    var lastMaintenanceDate = ""

    @Expose
    @SerializedName(value = "last_mnt_date_milli")
    var lastMaintenanceDateMilli = 0L

    // Rounded to two decimals on read
    @Expose
    @SerializedName(value = "last_mnt_mileage")
    var lastMaintenanceMileage = 0.00
        get() = String.format(Locale.ENGLISH, "%.2f", field).toDouble()

    @Expose
    @SerializedName(value = "last_mnt_work_hour")
    var lastMaintenanceWorkHour = ""

    @Expose
    @SerializedName(value = "rmn_mileage")
    var remainingMileage = ""

    @Expose
    @SerializedName(value = "rmn_days")
    var remainingDays = ""

    @Expose
    @SerializedName(value = "rmn_work_hour")
    var remainingWorkHour = ""

    @Expose
    @SerializedName(value = "notification")
    var notification = ""

    @Expose
    @SerializedName(value = "status_name")
    var statusName = ""

    @Expose
    @SerializedName(value = "status_id")
    var statusId = ""

    /**
     * statusTitle, statusValue and isCheck carry no annotations, so they are not filled from the
     * JSON keys above; isCheck starts false.
     */
    var statusTitle = ""
    var statusValue = ""

    var isCheck = false


    companion object {
        /**
         * All eleven headers pass only a label and use TitleItem's defaults for everything else.
         * The third header, status, pairs with statusName, and the fifth, last maintenance date,
         * pairs with the millisecond value.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val list = ArrayList<TitleItem>()
            list.add(TitleItem(context.getString(R.string.master_object)))
            list.add(TitleItem(context.getString(R.string.master_maintance_type)))
            list.add(TitleItem(context.getString(R.string.master_status)))
            list.add(TitleItem(context.getString(R.string.master_description)))
            list.add(TitleItem(context.getString(R.string.master_last_maintenance_date)))
            list.add(TitleItem(context.getString(R.string.master_last_maintenance_mileage)))
            list.add(TitleItem(context.getString(R.string.master_last_maintenance_work_hour)))
            list.add(TitleItem(context.getString(R.string.master_remaining_mileage)))
            list.add(TitleItem(context.getString(R.string.master_remaining_days)))
            list.add(TitleItem(context.getString(R.string.master_remaining_work_hour)))
            list.add(TitleItem(context.getString(R.string.master_notification)))
            return list
        }
    }

    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicleNumber),
            TableCell(maintenanceType),
            TableCell(statusName),
            TableCell(description),
            TableCell(lastMaintenanceDateMilli.toString()),
            TableCell(String.format(Locale.getDefault(), "%.2f", lastMaintenanceMileage)),
            TableCell(lastMaintenanceWorkHour),
            TableCell(remainingMileage),
            TableCell(remainingDays),
            TableCell(remainingWorkHour),
            TableCell(notification)
        )
    }
}
