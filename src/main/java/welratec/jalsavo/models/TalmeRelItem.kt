/*
 * Turns one vehicle's idle summary, filled from JSON by Gson, into the cells of one row of a
 * report table whose columns the user can choose. getTitleItems builds the titles from the header
 * names into the shared companion list alTitleItem. getTableRowData then picks each title's cell
 * by matching keys, so it must be called after getTitleItems.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import java.io.Serializable
import java.util.Locale
import table.TableCell
import table.TitleItem
import table.TableRowProvider

class TalmeRelItem : Serializable, TableRowProvider {
    @SerializedName("VEHICLE_ID")
    var vehicleID: Int = 0
    @SerializedName("distance")
    var distance: Double = 0.0
    /**
     * These lateinit fields have no default. They must be set before getTableRowData runs, because
     * createTableRowData reads them.
     */
    @SerializedName("VEHICLE_NO")
    lateinit var vehicleNo: String
    @SerializedName("VEHICLE_TYPE")
    lateinit var vehicleType: String
    @SerializedName("TOTAL_IDLE_TIME")
    lateinit var totalIdleTime: String
    @SerializedName("TOTAL_NO_OF_IDLE")
    lateinit var totalNoOfIdle: String
    @SerializedName("MAX_IDLE_TIME")
    lateinit var maxIdleTime: String

    /**
     * The idle location and the start and end times are kept on the item but are not among the row
     * cells.
     */
    @SerializedName("MAX_IDLE_LOCATION")
    var maxIdleAddress: String = ""

    @SerializedName("MAX_IDLE_START_TIME")
    var maxIdleStartTime: String = ""

    @SerializedName("MAX_IDLE_END_TIME")
    var maxIdleEndTime: String = ""


    @SerializedName("duration_unit")
    var durationUnit: String? = ""

    /**
     * Gives two decimals with a dot separator whatever the device locale. For example, 3.14159
     * becomes "3.14" and 7.0 becomes "7.00".
     */
    val distancePrecise: String
        get() {
            return String.format(Locale.ENGLISH, "%.2f", distance)
        }

    private fun createTableRowData(): ArrayList<TableCell> {
        val item = arrayOf<TableCell>(
            TableCell(vehicleNo, columnKey = VEHICLE),
            TableCell(totalNoOfIdle, columnKey = NOOFIDLE),
            TableCell(totalIdleTime, columnKey = IDLETIME),
            TableCell(maxIdleTime, columnKey = MAXIDLE),
            TableCell(distancePrecise, columnKey = DISTANCE))
        return arrayListOf(*item)
    }

    /**
     * Reorders the cells to match the shared titles by key. Titles without a cell are skipped, and
     * an empty title list gives an empty row.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val data = ArrayList<TableCell>()
        val titleNames = ArrayList<String>()
        alTitleItem.forEach {
            titleNames.add(it.key)
        }

        val original: ArrayList<TableCell> = createTableRowData()
        val infoTableData = ArrayList<String>()
        original.forEach { infoTableData.add(it.columnKey) }

        // Only the cells of the selected columns, in the order of the titles
        titleNames.forEach {
            if (infoTableData.contains(it)) {
                data.add(original[infoTableData.indexOf(it)])
            }
        }
        return data
    }

    companion object {
        const val VEHICLE = "vehicle_info"
        const val NOOFIDLE = "no_of_times"
        const val IDLETIME = "total_idle_duration"
        const val MAXIDLE = "longest_idle"
        const val DISTANCE = "total_running_km"



        /**
         * Shared by all instances and replaced on each getTitleItems call.
         */
        var alTitleItem = ArrayList<TitleItem>()

        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val lst = ArrayList<TitleItem>()

            // vehicle_info is removed from the header names before lookup, so this title is
            // reached only if that name appears in the headers twice.
            lst.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE
                )
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.master_no_of_times),
                    gravity = Gravity.END,
                    key = NOOFIDLE
                )
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.master_idle),
                    80,
                    key = IDLETIME
                )
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.master_longest_idle),
                    key = MAXIDLE
                )
            )
            lst.add(
                TitleItem(
                    context.getString(R.string.master_distance),
                    key = DISTANCE
                )
            )

            return lst
        }

        /**
         * With headers [longest_idle, vehicle_info, total_running_km], the result is the fixed
         * vehicle column, then longest idle, then distance.
         */
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE, isFlexible = true))
            val orginalNames = alCustomizedReportItem.map { it.name }.toMutableList() as ArrayList<String>
            // The vehicle column is always added first, so it is skipped here
            orginalNames.remove(VEHICLE)

            val titleData = createTitleItem(context)
            val titleNames = titleData.map { it.key } as ArrayList<String>
            // Titles follow the header order, and header names without a matching key are ignored.
            orginalNames.forEach {
                if (titleNames.contains(it)) {
                    alTitleItem.add(titleData[titleNames.indexOf(it)])
                }
            }
            return alTitleItem
        }
    }
}
