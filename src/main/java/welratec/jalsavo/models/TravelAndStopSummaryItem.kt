/*
 * Holds one vehicle's travel and stop summary record, filled from JSON keys named by the Gson
 * annotations, and turns it into a table row. The companion builds the report's column titles from
 * a caller's list of Header names and keeps them in the shared alTitleItem list. getTableRowData
 * reads that same list to choose and order the cells. So getTitleItems must run before rows are
 * built, and every instance follows the most recent column set.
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
import java.util.Locale
import com.google.gson.annotations.SerializedName

class TravelAndStopSummaryItem : Serializable, TableRowProvider {
    @SerializedName("VEHICLE_ID")
    var vehicleID = 0

    @SerializedName("VEHICLE_NUMBER")
    lateinit var vehicleNumber: String

    @SerializedName("VEHICLE_TYPE")
    lateinit var vehicleType: String

    @SerializedName("COMPANY")
    lateinit var company: String

    @SerializedName("RUNNINGDISTANCE")
    var runningdistance = 0.0

    /**
     * The lateinit strings read by createTableRowData must be present in the JSON. A record
     * missing one throws UninitializedPropertyAccessException when its row is built.
     */
    @SerializedName("RUNNINGTIME")
    lateinit var runningtime: String

    @SerializedName("IDELTIME")
    lateinit var ideltime: String

    @SerializedName("INACTIVETIME")
    lateinit var inactivetime: String

    @SerializedName("STOPTIME")
    lateinit var stoptime: String

    @SerializedName("DATE")
    lateinit var date: String

    @SerializedName("SPEEDUNIT")
    lateinit var speedunit: String

    @SerializedName("ALERT")
    lateinit var alert: String

    @SerializedName("TOTALSTOP")
    lateinit var totalstop: String

    @SerializedName("AVGSPEED")
    lateinit var avgspeed: String

    @SerializedName("MAXSPEED")
    lateinit var maxspeed: String

    /**
     * These three have defaults, so a missing key leaves an empty string rather than an unset
     * property.
     */
    @SerializedName("driver")
    var driverName: String = ""

    @SerializedName("max_stoppage")
    var maxStoppage = ""

    @SerializedName("distance_unit")
    var distanceUnit = ""

    /**
     * Locale.ENGLISH keeps a dot as the decimal separator on any device. For example, 7.5 becomes
     * "7.50" and 0.0 becomes "0.00".
     */
    val roundRunningDistance: String
        get() = String.format(Locale.ENGLISH, "%.2f", runningdistance)

    /**
     * Builds every cell in a fixed order. Each cell's key matches a companion constant, which lets
     * getTableRowData pair it with a title column.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(data = vehicleNumber, key = VEHICLE),
            TableCell(data = roundRunningDistance, key = DISTANCE),
            TableCell(data = runningtime, key = RUNNING),
            TableCell(data = ideltime, key = IDLE),
            TableCell(data = stoptime, key = STOP),
            TableCell(data = inactivetime, key = INACTIVE),
            TableCell(data = avgspeed, key = AVG),
            TableCell(data = maxspeed, key = MAX),
            TableCell(data = driverName, key = DRIVER),
        )
    }

    companion object {
        /**
         * These keys link title items, row cells and Header.name values. A header name that
         * matches none of them is ignored.
         */
        const val VEHICLE = "vehicle_information"
        const val DISTANCE = "running_km"
        const val RUNNING = "running_duration"
        const val IDLE = "idle_duration"
        const val STOP = "stop_duration"
        const val INACTIVE = "inactive_duration"
        const val AVG = "avg_spped"
        const val MAX = "max_speed"
        const val DRIVER = "driver_name"

        /**
         * This list is shared by all instances and is rebuilt in place by getTitleItems, which
         * returns this same list object.
         */
        var alTitleItem: ArrayList<TitleItem> = ArrayList()

        /**
         * Returns the full column catalogue. Widths of 80 or 120 are given only where the
         * TitleItem call passes one.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val titleItems = arrayListOf<TitleItem>()

            titleItems.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.master_distance),
                    80,
                    gravity = Gravity.END, key = DISTANCE, type = ColumnType.DOUBLE
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.running),
                    80,
                    key = RUNNING
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.master_idle),
                    80,
                    key = IDLE
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.master_stop),
                    80,
                    key = STOP
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.master_inactive),
                    80,
                    key = INACTIVE
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.master_avg),
                    120,
                    key = AVG
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.master_max),
                    120,
                    key = MAX
                )
            )
            titleItems.add(
                TitleItem(
                    context.getString(R.string.driver),
                    key = DRIVER
                )
            )
            return titleItems
        }

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>,
        ): ArrayList<TitleItem> {
            // Clearing first stops columns from a previous call from piling up. The vehicle column
            // is always added first as a dummy, whatever the headers say.
            alTitleItem.clear()
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_object),
                    key = VEHICLE, isDummy = true
                )
            )

            // Only the first VEHICLE entry is removed, so the vehicle title, already added, is not
            // added again.
            val alNames = ArrayList(alCustomizedReportItem.map { it.name })
                .apply { remove(VEHICLE) }

            val alTitleHeader = createTitleItem(context)
            val alNamesTitle = ArrayList(alTitleHeader.map { it.key })
            // Titles follow the caller's header order, and unknown names are skipped. A name
            // repeated in the headers adds its title twice. For example, headers [driver_name,
            // vehicle_information, running_km, foo] give [vehicle dummy, driver, distance].
            alNames.forEach {
                if (alNamesTitle.contains(it)) {
                    alTitleItem.add(alTitleHeader[alNamesTitle.indexOf(it)])
                }
            }
            return alTitleItem
        }
    }

    override fun getTableRowData(): ArrayList<TableCell> {
        val alRowData = ArrayList<TableCell>()
        val alTitleItems = alTitleItem.map { it.key }
        val alValue = createTableRowData()
        val validHeaders = alValue.map { it.key }

        // Only cells with a matching title column are returned, in title order
        alTitleItems.forEach {
            // The dummy vehicle title has key VEHICLE, so the vehicle cell always comes first. If
            // getTitleItems has not run yet, the title list is empty and the row is empty. A title
            // repeated in the list repeats its cell.
            if (validHeaders.contains(it)) {
                alRowData.add(alValue[validHeaders.indexOf(it)])
            }
        }
        return alRowData
    }
}
