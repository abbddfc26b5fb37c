/*
 * Holds one vehicle's stop-summary record as read from JSON through the SerializedName keys, and
 * turns it into cells for a report table. The companion's getTitleItems fills the shared
 * alTitleItem column list from the chosen headers, with the vehicle column always first.
 * getTableRowData reads that same list to order each row's cells, so getTitleItems must run before
 * rows are built, or every row comes back empty. Since alTitleItem is static, each new call
 * changes the columns for all rows.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class StopSummaryItem : Serializable, TableRowProvider {
    /**
     * Reading a lateinit field that was never set throws UninitializedPropertyAccessException.
     */
    @SerializedName("VEHICLE_NUMBER")
    lateinit var vehicleNumber: String

    @SerializedName("TOTALSTOP")
    lateinit var totalstop: String

    @SerializedName("RUNNINGTIME")
    lateinit var runningtime: String

    @SerializedName("AVGSPEED")
    lateinit var avgspeed: String

    @SerializedName("MAXSPEED")
    lateinit var maxspeed: String

    @SerializedName("STOPTIME")
    lateinit var stoptime: String

    @SerializedName("IDELTIME")
    lateinit var ideltime: String

    @SerializedName("INACTIVETIME")
    lateinit var inactivetime: String

    @SerializedName("RUNNINGDISTANCE")
    var runningdistance: Double = 0.toDouble()

    @SerializedName("ALERT")
    lateinit var alert: String

    @SerializedName("DATE")
    lateinit var date: String

    @SerializedName("VEHICLE_TYPE")
    lateinit var vehicleType: String

    @SerializedName("VEHICLE_ID")
    var vehicleID: Int = 0

    @SerializedName("SPEEDUNIT")
    lateinit var speedunit: String

    @SerializedName("COMPANY")
    lateinit var company: String

    @SerializedName("DURATION_UNIT")
    var durationUnit = ""

    @SerializedName("max_stop")
    var maxStop = ""
    @SerializedName("MAX_STOP_LOCATION")
    var maxStoppageAddress = ""
    @SerializedName("MAX_STOP_START_TIME")
    var maxStoppageStartTime = ""
    @SerializedName("MAX_STOP_END_TIME")
    var maxStoppageEndTime = ""

    /**
     * Uses the default locale, so 12.3 becomes "12.30" or "12,30".
     */
    fun getRoundRunningDistance(): String {
        return String.format("%.2f", runningdistance)
    }

    /**
     * Each cell key matches a title key, which lets the cells be matched to columns by key, not by
     * position.
     */
    private fun createTableRowData() = arrayListOf(
            TableCell(vehicleNumber, key = VEHICLE),
            TableCell(totalstop, key = STOP),
            TableCell(stoptime, key = STOPTIME),
            TableCell(maxStop, key = MAXSTOP),
            TableCell(maxspeed, key = MAXSPEED),
            TableCell(alert, key = ALERT))

    // Cells ordered like the currently selected title columns
    override fun getTableRowData(): ArrayList<TableCell> {
        // Example: titles [vehicle_info, alert, no_of_stop] give cells vehicle, alert, stop in
        // that order.
        val filteredKeys: List<String> = alTitleItem.map { it.key }
        val cellData = createTableRowData()
        val cellNames: List<String> = cellData.map { it.key }
        val reorderedCellData: ArrayList<TableCell> = arrayListOf()
        for (key in filteredKeys) {
            // Title keys with no matching cell are skipped, so a row can have fewer cells than
            // there are titles.
            if (cellNames.contains(key)) {
                reorderedCellData.add(cellData[cellNames.indexOf(key)])
            }
        }
        return reorderedCellData
    }

    companion object {
        const val VEHICLE = "vehicle_info"
        const val STOP = "no_of_stop"
        const val STOPTIME = "total_stop_duration"
        const val MAXSTOP = "max_stop_duration"
        const val MAXSPEED = "max_speed"
        const val ALERT = "alert"

        /**
         * Shared by every instance and rewritten by each getTitleItems call.
         */
        var alTitleItem: ArrayList<TitleItem> = arrayListOf()

        private fun createTitleItem(context: Context) = arrayListOf(
                TitleItem(context.getString(R.string.master_object), key = VEHICLE),
                TitleItem(context.getString(R.string.master_no_of_Stops), 80, key = STOP),
                TitleItem(context.getString(R.string.master_stop), 80, key = STOPTIME),
                TitleItem(context.getString(R.string.max_stoppage), 120, key = MAXSTOP),
                TitleItem(context.getString(R.string.max_speed), 120, key = MAXSPEED),
                TitleItem(context.getString(R.string.master_alert), 80, key = ALERT)
        )

        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // Clearing first stops columns from piling up over repeated calls.
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE, isCompulsory = true))
            val preferenceReportFields = alCustomizedReportItem.map { it.name } as ArrayList<String>
            // Dropped so the compulsory vehicle column is not added twice; remove drops only the
            // first match.
            preferenceReportFields.remove(VEHICLE)
            val reportTitleItems = createTitleItem(context)
            val reportFields = reportTitleItems.map { it.key }
            // Header order wins, and unknown names are ignored, e.g. [alert, vehicle_info, foo,
            // no_of_stop] gives vehicle, alert, stop.
            for (key in preferenceReportFields) {
                if (reportFields.contains(key)) {
                    alTitleItem.add(reportTitleItems[reportFields.indexOf(key)])
                }
            }
            return alTitleItem
        }
    }
}
