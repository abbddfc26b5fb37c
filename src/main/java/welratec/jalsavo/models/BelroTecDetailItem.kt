/*
 * Holds one driver's scoring record, read from JSON through Gson, and turns it into a table row
 * whose columns follow a title list kept in the companion object. getTitleItems fills that shared
 * list from a header list and keeps the header order. getTableRowData then picks this record's
 * cells by matching each title key to a cell key. Every instance reads the same list, so titles
 * must be built or set before rows are requested, and an empty list yields empty rows.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import java.io.Serializable

class BelroTecDetailItem : Serializable, TableRowProvider {
    @Expose
    @SerializedName("driver_name")
    var driverName = ""

    @Expose
    @SerializedName("total_score")
    var totalScore = 0.0

    @Expose
    @SerializedName("distance")
    var distance = 0.0

    @Expose
    @SerializedName("driving_time")
    var drivingTime = ""

    /**
     * Table keys are separate from these JSON names: "harsh_accel_o" here is emitted as
     * "harsh_accel" in the row.
     */
    @Expose
    @SerializedName("harsh_accel_o")
    var harshAccelOccurrences = 0

    @Expose
    @SerializedName("harsh_accel_vs")
    var harshAccelViolationScore = 0.0

    @Expose
    @SerializedName("harsh_break_o")
    var harshBreakOccurrences = 0

    @Expose
    @SerializedName("deceleration_vs")
    var decelerationViolationScore = 0.0

    @Expose
    @SerializedName("harsh_cornering_o")
    var harshCorneringOccurrences = 0

    @Expose
    @SerializedName("highest_speed")
    var highestSpeed = 0

    @Expose
    @SerializedName("harsh_cornering_vs")
    var harshCorneringViolationScore = 0.0

    @Expose
    @SerializedName("over_speeding_time")
    var overSpeedingTime = ""

    @Expose
    @SerializedName("overspeed")
    var overspeed = 0.0

    @Expose
    @SerializedName("over_speeding_vs")
    var overSpeedingViolationScore = 0.0

    @Expose
    @SerializedName("vehicle_number")
    var vehicleNumber: String = ""

    @Expose
    @SerializedName("vehicle_id")
    var vehicleId: String = ""
    var filterTitle: String = ""
    var filterValue = ""
    var isCheck = true

    /**
     * Builds every cell in one fixed order. The cornering values go out under the SEATBELT keys,
     * which matches createTitleItem's pairing, so changing a key here must be mirrored there.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        //harsh braking + deceleration
        return ArrayList(
            listOf(
                TableCell(driverName, keyName = DRIVER),
                TableCell(totalScore.toString(), keyName = TOTAL_SCORE),
                TableCell(distance.toString(), keyName = DISTANCE),
                TableCell(drivingTime, keyName = DRIVING_TIME),
                TableCell(harshAccelOccurrences.toString(), keyName = HARSH_ACCEL),
                TableCell(harshAccelViolationScore.toString(), keyName = HARSH_ACCEL_SCORE),
                TableCell(harshBreakOccurrences.toString(), keyName = HARSH_BREAK),
                TableCell(decelerationViolationScore.toString(), keyName = HARSH_BREAK_SCORE),
                TableCell(harshCorneringOccurrences.toString(), keyName = SEATBELT_VIOLATION),
                TableCell(harshCorneringViolationScore.toString(), keyName = SEATBELT_VIOLATION_SCORE),
                TableCell(highestSpeed.toString(), keyName = HIGHEST_SPEED),
                TableCell(overSpeedingTime, keyName = OVER_SPEED_TIME),
                TableCell(overspeed.toString(), keyName = OVER_SPEED_PER),
                TableCell(overSpeedingViolationScore.toString(), keyName = OVER_SPEED_SCORE)
            )
        )
    }

    /**
     * Column order comes from the shared titles, not from createTableRowData: titles driver_name,
     * distance, total_score give driverName, distance, totalScore. Title keys with no cell are
     * skipped.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val arrCell: ArrayList<TableCell> = ArrayList()
        val alTitleKey: java.util.ArrayList<String> =
            getAlTitleItem().map { it.key }.toCollection(ArrayList())
        val alCellKey = createTableRowData().map { it.keyName }
        alTitleKey.forEach {
            if (alCellKey.contains(it)) {
                // indexOf takes the first cell with that key, and the cell list is rebuilt on each
                // match, so values reflect the fields at call time.
                arrCell.add(createTableRowData()[alCellKey.indexOf(it)])
            }
        }
        return arrCell
    }

    companion object {
        /**
         * Shared by all instances. getTitleItems clears and refills this same list object, so a
         * reference handed out earlier changes with it, while setAlTitleItem swaps in the caller's
         * list.
         */
        private var alTitleItem = ArrayList<TitleItem>()
        fun getAlTitleItem() = alTitleItem
        fun setAlTitleItem(alTitleItem: ArrayList<TitleItem>) {
            Companion.alTitleItem = alTitleItem
        }

        const val DRIVER = "driver_name"
        const val TOTAL_SCORE = "total_score"
        const val DISTANCE = "distance"
        const val DRIVING_TIME = "driving_time"
        const val HARSH_ACCEL = "harsh_accel"
        const val HARSH_ACCEL_SCORE = "harsh_accel_score"
        const val HARSH_BREAK = "harsh_break"
        const val HARSH_BREAK_SCORE = "harsh_break_score"
        const val HIGHEST_SPEED = "highest_speed"
        const val OVER_SPEED_TIME = "over_speed_time"
        const val OVER_SPEED_PER = "overspeed_per"
        const val OVER_SPEED_SCORE = "over_speed_score"
        const val SEATBELT_VIOLATION = "seatbelt_violation"
        const val SEATBELT_VIOLATION_SCORE = "seatbelt_violation_score"

       /**
        * Example: header names total_score, driver_name, distance, foo give titles driver,
        * total_score, distance; foo has no default title and is dropped.
        */
       fun getTitleItems( context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
           alTitleItem.clear()
           // The driver column always comes first, labelled with master_object rather than the
           // master_driver text used in createTitleItem.
           alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = "driver_name"))

           val alCustomReport = alCustomizedReportItem.map { it.name }.toMutableList()
           // remove drops only the first "driver_name", so the driver title is not added twice for
           // a single such header; a second occurrence would add the default driver title as well.
           alCustomReport.remove("driver_name")

           val defaultItem = createTitleItem(context)
           val alDefaultKey = defaultItem.map { it.key }
           alCustomReport.forEach {
               // Duplicate header names add the same TitleItem again, and getTableRowData then
               // repeats the matching cell.
               if (alDefaultKey.contains(it)) {
                   alTitleItem.add(defaultItem[alDefaultKey.indexOf(it)])
               }
           }
           return alTitleItem
       }

        /**
         * Resolves every label through context.getString on each call; the key on each item is
         * what links a title to its cell in createTableRowData.
         */
        private fun createTitleItem(context: Context) = arrayListOf(
            TitleItem(context.getString(R.string.master_driver), key =  DRIVER),
            TitleItem(context.getString(R.string.master_total_score), key =  TOTAL_SCORE),
            TitleItem(context.getString(R.string.master_distance), key =  DISTANCE),
            TitleItem(context.getString(R.string.master_driving_time), key =  DRIVING_TIME),
            TitleItem(context.getString(R.string.master_harsh_accel_occurrences), key =  HARSH_ACCEL),
            TitleItem(context.getString(R.string.master_harsh_accel_violation_score), key =  HARSH_ACCEL_SCORE),
            TitleItem(context.getString(R.string.master_harsh_break_occurrences), key =  HARSH_BREAK),
            TitleItem(context.getString(R.string.master_deceleration_violation_score), key =  HARSH_BREAK_SCORE),
            TitleItem(context.getString(R.string.master_harsh_cornering_occurrences), key =  SEATBELT_VIOLATION),
            TitleItem(context.getString(R.string.master_harsh_cornering_violation_score), key =  SEATBELT_VIOLATION_SCORE),
            TitleItem(context.getString(R.string.master_highest_speed), key = HIGHEST_SPEED),
            TitleItem(context.getString(R.string.master_over_speeding_time), key = OVER_SPEED_TIME),
            TitleItem(context.getString(R.string.master_overspeed), key = OVER_SPEED_PER),
            TitleItem(context.getString(R.string.master_over_speeding_violation_score), key = OVER_SPEED_SCORE),
        )
    }
}
