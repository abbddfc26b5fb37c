/*
 * Serializable row model for a vehicle cost table, with Gson filling each cost and the vehicle
 * text from string fields. The companion picks the visible columns from the caller's headers and
 * stores them in the shared alTitleItem list; each row's getTableRowData then reads that list to
 * emit its cells with the same keys in the same order. Because the column choice lives in one
 * static list, getTitles or getTitleItems must run before rows are built, and a later call changes
 * the output of every row.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class VehicleCostSummaryItem: Serializable, TableRowProvider {
    /**
     * Each key serves both as a Gson field name and as the column key that links a title to a
     * cell; suffixes 1, 2 and 3 match the three period groups labelled in getTitles.
     */
    companion object {
        const val HOUR_COST_1 = "cost_per_hour_1"
        const val DAY_COST_1 = "cost_per_day_1"
        const val DIST_COST_1 = "cost_per_dist_1"
        const val HOUR_COST_2 = "cost_per_hour_2"
        const val DAY_COST_2 = "cost_per_day_2"
        const val DIST_COST_2 = "cost_per_dist_2"
        const val HOUR_COST_3 = "cost_per_hour_3"
        const val DAY_COST_3 = "cost_per_day_3"
        const val DIST_COST_3 = "cost_per_dist_3"
        const val VEHICLE = "vehicle_info"
        /**
         * One mutable list shared by all instances: both title builders clear and refill it, and
         * getTableRowData reads it.
         */
        var alTitleItem = ArrayList<TitleItem>()

        /**
         * Full set of plain-labelled columns in fixed order; distance columns ask for width 160,
         * and the others keep TitleItem's default width.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val titleList = ArrayList<TitleItem>()

            titleList.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE))

            titleList.add(TitleItem(context.getString(R.string.cost_per_distance), 160, key = DIST_COST_1))
            titleList.add(TitleItem(context.getString(R.string.cost_per_day), key = DAY_COST_1))
            titleList.add(TitleItem(context.getString(R.string.cost_per_hour), key = HOUR_COST_1))

            titleList.add(TitleItem(context.getString(R.string.cost_per_distance), 160, key = DIST_COST_2))
            titleList.add(TitleItem(context.getString(R.string.cost_per_day), key = DAY_COST_2))
            titleList.add(TitleItem(context.getString(R.string.cost_per_hour), key = HOUR_COST_2))

            titleList.add(TitleItem(context.getString(R.string.cost_per_distance), 160, key = DIST_COST_3))
            titleList.add(TitleItem(context.getString(R.string.cost_per_day), key = DAY_COST_3))
            titleList.add(TitleItem(context.getString(R.string.cost_per_hour), key = HOUR_COST_3))
            return titleList
        }

        /**
         * Keeps the vehicle column plus each header whose name matches a known key, in header
         * order. Example: headers cost_per_day_2, vehicle_info, other, cost_per_hour_1 give the
         * columns vehicle, cost_per_day_2, cost_per_hour_1.
         */
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE))
            val alKey = alCustomizedReportItem.map { it.name } as ArrayList<String>
            // The vehicle column has already been added first, so a header naming it is dropped to
            // avoid a second copy; only its first occurrence is removed.
            alKey.remove(VEHICLE)

            val alTitle = createTitleItem(context)
            val alTitleKey = alTitle.map { it.key } as java.util.ArrayList<String>

            // Unknown names are skipped, and a repeated known name adds the same title again,
            // because indexOf returns the first match.
            alKey.forEach {
                if(alTitleKey.contains(it))
                    alTitleItem.add(alTitle[alTitleKey.indexOf(it)])
            }
            return alTitleItem
        }

        /**
         * Makes the same selection as getTitleItems but with period-prefixed labels; with an empty
         * mHeaders, only the vehicle column remains.
         */
        fun getTitles(context: Context, mHeaders: List<Header> = ArrayList(), duration: String): ArrayList<TitleItem> {
            val alTitle = ArrayList<TitleItem>()
            alTitle.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE))

            // With duration "Month", this label is the this_label string, " Month", a line break,
            // and then the cost-per-distance string.
            alTitle.add(TitleItem("${context.getString(R.string.this_label)} $duration\n${context.getString(R.string.cost_per_distance)}", 160, key = DIST_COST_1))
            alTitle.add(TitleItem("${context.getString(R.string.this_label)} $duration\n${context.getString(R.string.cost_per_day)}", key = DAY_COST_1))
            alTitle.add(TitleItem("${context.getString(R.string.this_label)} $duration\n${context.getString(R.string.cost_per_hour)}", key = HOUR_COST_1))

            alTitle.add(TitleItem("${context.getString(R.string.last_label)} $duration\n${context.getString(R.string.cost_per_distance)}", 160, key = DIST_COST_2))
            alTitle.add(TitleItem("${context.getString(R.string.last_label)} $duration\n${context.getString(R.string.cost_per_day)}", key = DAY_COST_2))
            alTitle.add(TitleItem("${context.getString(R.string.last_label)} $duration\n${context.getString(R.string.cost_per_hour)}", key = HOUR_COST_2))

            // The third group uses the last_label text and appends " - 1" after the duration, for
            // example "Month - 1".
            alTitle.add(TitleItem("${context.getString(R.string.last_label)} $duration - 1\n${context.getString(R.string.cost_per_distance)}", 160, key = DIST_COST_3))
            alTitle.add(TitleItem("${context.getString(R.string.last_label)} $duration - 1\n${context.getString(R.string.cost_per_day)}", key = DAY_COST_3))
            alTitle.add(TitleItem("${context.getString(R.string.last_label)} $duration - 1\n${context.getString(R.string.cost_per_hour)}", key = HOUR_COST_3))

            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), key = VEHICLE))
            val alKey = mHeaders.map {it.name} as java.util.ArrayList<String>
            alKey.remove(VEHICLE)

            val alTitleKey = alTitle.map {it.key} as java.util.ArrayList<String>

            alKey.forEach {
                if(alTitleKey.contains(it))
                    alTitleItem.add(alTitle[alTitleKey.indexOf(it)])
            }
            return alTitleItem
        }
    }

    /**
     * Each cost is a string and goes into its cell unchanged, with no number formatting here.
     */
    @SerializedName(DIST_COST_1)
    var costPerDistance1 = ""
    @SerializedName(DAY_COST_1)
    var costPerDay1 = ""
    @SerializedName(HOUR_COST_1)
    var costPerHour1 = ""
    @SerializedName(DIST_COST_2)
    var costPerDistance2 = ""
    @SerializedName(DAY_COST_2)
    var costPerDay2 = ""
    @SerializedName(HOUR_COST_2)
    var costPerHour2 = ""
    @SerializedName(DIST_COST_3)
    var costPerDistance3 = ""
    @SerializedName(DAY_COST_3)
    var costPerDay3 = ""
    @SerializedName(HOUR_COST_3)
    var costPerHour3 = ""

    //master object data
    @SerializedName(VEHICLE)
    var vehicleInfo = ""

    /**
     * Keeps "INR" when the JSON lacks the key; it is not placed in any table cell.
     */
    @SerializedName("currency_unit")
    var currencyUnit = "INR"


    /**
     * Builds one cell per known key, in the same order as the title set, so getTableRowData can
     * match cells to the chosen columns by key.
     */
    private fun createTableRowData(): ArrayList<TableCell> = arrayListOf(
        TableCell(vehicleInfo, key = VEHICLE),
        TableCell(costPerDistance1, key = DIST_COST_1),
        TableCell(costPerDay1, key = DAY_COST_1),
        TableCell(costPerHour1, key = HOUR_COST_1),
        TableCell(costPerDistance2, key = DIST_COST_2),
        TableCell(costPerDay2, key = DAY_COST_2),
        TableCell(costPerHour2, key = HOUR_COST_2),
        TableCell(costPerDistance3, key = DIST_COST_3),
        TableCell(costPerDay3, key = DAY_COST_3),
        TableCell(costPerHour3, key = HOUR_COST_3)
    )


    /**
     * Orders the cells by the shared title keys so each one lines up with its column. Titles with
     * no matching cell are skipped, and the row comes back empty if no title builder has run yet.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val alTableRowData = ArrayList<TableCell>()

        //Get Titles Key which user want to show
        val alTitleKeys = alTitleItem.map {it.key} as java.util.ArrayList<String>
        //Get All Table Row Data To be Show On Table according to alTitleKeys
        val alTableRows = createTableRowData()
        val alTableRowsKeys = alTableRows.map {it.key} as java.util.ArrayList<String>

        alTitleKeys.forEach {
            if(alTableRowsKeys.contains(it)){
                alTableRowData.add(alTableRows[alTableRowsKeys.indexOf(it)])
            }
        }
        return alTableRowData
    }
}
