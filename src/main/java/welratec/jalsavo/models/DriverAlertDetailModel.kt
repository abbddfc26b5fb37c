/*
 * Models one driver alert row for a configurable report table: Gson fills the fields, the
 * companion builds the column headers, and each instance turns its fields into cells.
 * getTitleItems must run before rows are built, because it fills the shared companion list
 * alTitleItem, and getTableRowData reads that list to pick and order cells. Columns and cells are
 * matched only by code strings, so a header name, a TitleItem code and a TableCell code must be
 * equal for a column to appear. Text fields left unset render as "--".
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableRowProvider
import table.TableCell
import table.TitleItem

class DriverAlertDetailModel : TableRowProvider {

    @Expose
    @SerializedName("alert_time")
    var alertTime: String = "--"

    @Expose
    @SerializedName("location")
    var location: String = "--"

    @SerializedName("lat")
    var lat: Double=0.0

    @SerializedName("lng")
    var lng: Double=0.0

    @Expose
    @SerializedName("object")
    var objectNumber: String = ""

    @Expose
    @SerializedName("alert_info")
    var alertInfo: String = "--"

    @Expose
    @SerializedName("duration")
    var duration: String = "--"

    @Expose
    @SerializedName("sms")
    var sms = false

    @Expose
    @SerializedName("email")
    var email = false

    companion object {
        /**
         * Shared by every instance and rebuilt on each getTitleItems call, so rows built
         * afterwards follow the latest column set; while it is empty, getTableRowData returns no
         * cells.
         */
        var alTitleItem = ArrayList<TitleItem>()
        const val ALERT_TIME = "alert_generation_time"

        const val LOCATION = "location"

        const val VEHICLE = "vehicle_info"
        const val ALERT_INFO = "alert_info"
        const val ALERT_DURATION = "alert_duration"
        const val SMS = "sms"
        const val EMAIL = "email"
        /**
         * Catalogue of the optional columns, rebuilt on each call; time, location, object and info
         * pass an explicit width, and location, object and info align to start.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val list: ArrayList<TitleItem> = ArrayList()
            list.add(
                TitleItem(
                    context.getString(R.string.alert_generation_time), 160,
                    code = ALERT_TIME
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.alert_location), 200,
                    gravity = Gravity.START, code = LOCATION
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.`object`), 200,
                    gravity = Gravity.START, code = VEHICLE
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.alert_info), 200,
                    gravity = Gravity.START, code = ALERT_INFO
                )
            )
            list.add(
                TitleItem(
                    context.getString(R.string.alert_duration),
                    code = ALERT_DURATION
                )
            )
            list.add(TitleItem(context.getString(R.string.sms), code = SMS))
            list.add(
                TitleItem(
                    context.getString(R.string.email),
                    code = EMAIL
                )
            )
            return list
        }

        /**
         * The first column always carries ALERT_TIME's code under the alert_generation_time label.
         * ALERT_TIME is removed from the header names so it is not added twice. Other names follow
         * in header order, and names without a matching code are dropped.
         */
        fun getTitleItems(
            context: Context, alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Clearing first keeps repeated calls from stacking columns left over from an earlier
            // report.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.alert_generation_time),
                    code = ALERT_TIME
                )
            )
            // remove drops only the first matching entry; for example, names [location,
            // alert_generation_time, sms] become [location, sms].
            val reportItemList = alCustomizedReportItem
                .map { it.name }
                .toMutableList().apply { remove(ALERT_TIME) }
            val titleItems = createTitleItem(context)
            val titleItemList = titleItems
                .map { it.code }
            // Order follows the header list, not the catalogue, and indexOf returns the first
            // match; a name repeated in the headers adds its column again.
            reportItemList.forEach { code ->
                if (titleItemList.contains(code)) {
                    alTitleItem.add(titleItems[titleItemList.indexOf(code)])
                }
            }
            return alTitleItem
        }

    }

    /**
     * For columns [ALERT_TIME, SMS, LOCATION], the row holds alertTime, then sms as text, then
     * location, so cell order always matches header order.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val list: ArrayList<TableCell> = ArrayList()
        val titleList = alTitleItem.map { it.code }
        val rowData = createTableRowData()
        val cellList = rowData.map { it.code }

        titleList.forEach { code ->
            if (cellList.contains(code)) list.add(
                rowData[cellList.indexOf(
                    code
                )]
            )
        }
        return list
    }

    /**
     * Builds one cell per field under the same codes the catalogue uses; sms and email become the
     * text "true" or "false".
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(alertTime, code = ALERT_TIME),
            TableCell(location, code = LOCATION),
          TableCell(objectNumber, code = VEHICLE),
          TableCell(alertInfo, code = ALERT_INFO),
          TableCell(duration, code = ALERT_DURATION),
         TableCell(sms.toString(), code = SMS),
         TableCell(email.toString(), code = EMAIL),
        )
    }
}
