/*
 * Holds one vehicle's summary row, filled by Gson from the JSON keys named in the annotations, and
 * turns it into cells for a report table. Text fields start as "--" and the numeric ones as 0. The
 * companion's getTitleItems fills the shared alTitleItem from the user's chosen headers. Each
 * instance's getTableRowData then reads that shared list to pick and order its own cells by key.
 * getTitleItems must therefore run before any row is built; until it does, every row comes back
 * empty.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class AcMisusedSummaryItem : Serializable, TableRowProvider {

    @SerializedName("imei_no")
    var imeiNo: Long = 0

    @SerializedName("vehicle_id")
    var vehicleId = 0

    @SerializedName("object")
    var vehicleNo = "--"

    @SerializedName("total_duration")
    var totalDuration =
        "--"

    @SerializedName("no_of_times")
    var noOfTimes =
        "--"

    @SerializedName("lng_duration")
    var lngDuration =
        "--"

    @SerializedName("avg_duration")
    var avgDuration =
        "--"

    @SerializedName("driver")
    var driver = "--"

    /**
     * Builds one cell per field, each tagged with the same key constant as its title column. The
     * order here does not decide display order, because getTableRowData reorders the cells by key.
     * imeiNo is turned to text, so an unset IMEI shows as "0".
     */
    private fun createTableRowData(): java.util.ArrayList<TableCell> {
        return arrayListOf<TableCell>(
            TableCell(
                vehicleNo,
                key = VEHICLE
            ), TableCell(
                totalDuration,
                key = DURATION
            ),  TableCell(
                noOfTimes,
                key = NO_OF_TIMES
            ), TableCell(
                lngDuration,
                key = LONGEST_DURATION
            ), TableCell(
                avgDuration,
                key = AVG_DURATION
            ), TableCell(driver, key = DRIVER),
            TableCell(
                imeiNo.toString(),
                key = IMEI
            )
        )
    }

    // Returns the row cells in the order of the currently selected title columns
    override fun getTableRowData(): ArrayList<TableCell> {
        val alTableRowData = arrayListOf<TableCell>()

        // Reads the companion's shared list, so every row follows whatever getTitleItems built
        // last.
        val header = alTitleItem.map { it.key }
        val values = createTableRowData()
        val keys = values.map { it.key }

        // A title key with no matching cell is skipped. For example, title keys
        // [vehicle_information, driver_name] give the cells [vehicleNo, driver].
        for (key in header) {
            if (keys.contains(key)) {
                alTableRowData.add(values[keys.indexOf(key)])
            }
        }
        return alTableRowData
    }

    companion object {
        const val VEHICLE = "vehicle_information"
        const val DURATION = "total_duration"
        const val NO_OF_TIMES = "no_of_times"
        const val LONGEST_DURATION = "longest_duration"
        const val AVG_DURATION = "average_duration"
        const val DRIVER = "driver_name"
        const val IMEI = "imei_no"

        /**
         * Shared by every instance and rebuilt in place by getTitleItems. Callers that kept the
         * returned list also see later rebuilds.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        private fun createTitleItem(context: Context): java.util.ArrayList<TitleItem> {

            return arrayListOf(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE
                ), TitleItem(
                    context.getString(R.string.total_duration),
                    key = DURATION
                ),
                TitleItem(
                    context.getString(R.string.no_of_times),
                    key = NO_OF_TIMES,
                    gravity = 5
                ),
                TitleItem(
                    context.getString(R.string.longest_duration),
                    key = LONGEST_DURATION
                ),
                TitleItem(
                    context.getString(R.string.average_duration),
                    key = AVG_DURATION
                ),
                TitleItem(context.getString(R.string.driver), key = DRIVER, width = 200),
                TitleItem(context.getString(R.string.imei_number), key = IMEI, width = 200, columnType = ColumnType.INT)

            )

        }

        // Builds the title columns: the fixed vehicle column first, then the customized headers in their order
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): java.util.ArrayList<TitleItem> {
            // Clearing in place keeps the same list object that rows read from.
            alTitleItem.clear()

            // This literal must equal VEHICLE. Otherwise the fixed column would no longer match
            // the vehicle cell, and that cell would drop out of every row.
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = "vehicle_information",
                    isFixed = true
                )
            )
            // remove drops only the first "vehicle_information", which keeps the fixed column from
            // being added twice. Names with no matching key are ignored, so [driver_name,
            // vehicle_information, foo] gives [fixed vehicle, driver].
            val header = alCustomizedReportItem.map { it.name }.toMutableList()
            header.remove("vehicle_information")
            val values = createTitleItem(context)
            val keys = values.map { it.key }
            for (key in header) {
                if (keys.contains(key)) {
                    alTitleItem.add(values[keys.indexOf(key)])
                }
            }
            return alTitleItem
        }
    }

}
