/*
 * Describes one reminder rule as read from JSON through Gson field names, with a nested list of
 * the vehicles it is allocated to, and turns it into a table row. getTitleItems builds the column
 * headers and getTableRowData builds the matching cells. Both list five columns in the same order,
 * so a column added to one must be added to the other at the same position. The name fields and
 * the per-vehicle isAdded flag carry no serialization annotations and are set outside the JSON
 * mapping.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ReminderOverviewItem : Serializable, TableRowProvider {
    /**
     * One vehicle under a reminder; every field except isAdded maps to a JSON key.
     */
    class AllocatedVehicle : Serializable {
        @Expose
        @SerializedName(value = "vehicle_type")
        var vehicleType = ""

        @Expose
        @SerializedName(value = "vehicle_id")
        var vehicleId = 0

        @Expose
        @SerializedName(value = "vehicle_no")
        var vehicleNo = ""

        @Expose
        @SerializedName(value = "distance_cover_after_last_reminder")
        var distanceCoverAfterLastReminder = 0

        @Expose
        @SerializedName(value = "last_reminder_date")
        var lastReminderDate = 0L

        var isAdded = false
    }

    @Expose
    @SerializedName(value = "reminder_id")
    var reminderId = 0

    @Expose
    @SerializedName(value = "admin_id")
    var adminId = 0

    @Expose
    @SerializedName(value = "reminder_type")
    var reminderType = ""

    @Expose
    @SerializedName(value = "reminder_type_id")
    var reminderTypeId = 0

    /**
     * totalVehicle comes from its own JSON key and is not computed from allocatedVehicles, so the
     * two can differ.
     */
    @Expose
    @SerializedName(value = "total_vehicle")
    var totalVehicle = 0

    @Expose
    @SerializedName(value = "notify_before_days")
    var notifyBeforeDays = 0

    @Expose
    @SerializedName(value = "allocated_vehicle")
    var allocatedVehicles = ArrayList<AllocatedVehicle>()

    @Expose
    @SerializedName(value = "repeat_every_month")
    var repeatEveryMonth = 0

    @Expose
    @SerializedName(value = "repeat_every_distance_unit")
    var repeatEveryDistanceUnit = ""

    @Expose
    @SerializedName(value = "repeat_every_distance")
    var repeatEveryDistance = 0

    @Expose
    @SerializedName(value = "repeat_every_hour")
    var repeatEveryHour = 0

    @Expose
    @SerializedName(value = "based_on")
    var basedOn = ""

        @Expose
    @SerializedName(value = "notify_before_distance")
    var notifyBeforeDistance = 0

    @Expose
    @SerializedName(value = "notify_before_engine_hour")
    var notifyBeforeEngineHour = 0

    @Expose
    @SerializedName(value = "company_id")
    var companyId = 0

    @Expose
    @SerializedName(value = "location_id")
    var locationId = 0

    @Expose
    @SerializedName(value = "reseller_id")
    var resellerId = 0

    /**
     * These three names are not mapped by any annotation and stay empty unless set after parsing.
     */
    var adminName = ""
    var resellerName = ""
    var companyName = ""


    companion object {
        /**
         * The first header is a stickyRow. The other four are right-aligned with Gravity.END,
         * typed ColumnType.INT and given 120, matching the four numeric cells in getTableRowData.
         */
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val list = ArrayList<TitleItem>()
            list.add(TitleItem(context.getString(R.string.reminder_type), stickyRow = true))
            list.add(
                TitleItem(
                    context.getString(R.string.vehicle),
                    120,
                    gravity = Gravity.END,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.reminder_repeat_month),
                    120,
                    gravity = Gravity.END,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.reminder_repeat_distance),
                    120,
                    gravity = Gravity.END,
                    type = ColumnType.INT
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.reminder_repeat_engine_hour_label),
                    120,
                    gravity = Gravity.END,
                    type = ColumnType.INT
                )
            )
            return list
        }
    }

    /**
     * Each Int is shown with toString, so a reminder with no repeat distance, left at 0, shows "0"
     * rather than a blank cell; reminderType is shown as received.
     */
    override fun getTableRowData(): ArrayList<TableCell> {

        return arrayListOf(
            TableCell(reminderType),
            TableCell(totalVehicle.toString()),
            TableCell(repeatEveryMonth.toString()),
            TableCell(repeatEveryDistance.toString()),
            TableCell(repeatEveryHour.toString()),
        )
    }


}
