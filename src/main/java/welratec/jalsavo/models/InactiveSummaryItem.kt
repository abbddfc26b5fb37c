/*
 * Models one vehicle's inactivity totals from JSON and turns them into a table row whose columns
 * follow the header selection. getTitleItems rebuilds the companion's shared alTitleItem, and each
 * instance's getTableRowData reads it to choose and order its cells by key. The titles must
 * therefore be built before any row is requested, or the row is empty.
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
import com.google.gson.annotations.SerializedName

class InactiveSummaryItem : Serializable, TableRowProvider {

    companion object {
        const val TOTALNOOFINACTIVE = "no_of_count"
        const val INACTIVETIME = "inactive_duration"
        const val MAXINACTIVE = "max_stop_duration"
        const val VEHICLE = "vehicle_information"
        const val DRIVER = "driver_name"

        /**
         * Shared by all summary items, separate from the detail report's list, and refilled in
         * place on each getTitleItems call.
         */
        var alTitleItem = ArrayList<TitleItem>()

        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return ArrayList<TitleItem>().apply {
                add(TitleItem(context.getString(R.string.master_object),
                    key = VEHICLE))
                // The count column is right-aligned and marked as an integer column, matching the
                // count cell made from an Int.
                add(TitleItem(context.getString(R.string.master_no_of_times), gravity = Gravity.END,
                    key = TOTALNOOFINACTIVE, columnType = ColumnType.INT))
                add(TitleItem(context.getString(R.string.master_inactive), width = 80,
                    key = INACTIVETIME))
                add(TitleItem(context.getString(R.string.master_max_inactive),
                    key = MAXINACTIVE))
                add(TitleItem(context.getString(R.string.driver),
                    key = DRIVER))
            }
        }

        /**
         * Vehicle, marked fixed, and maximum inactive time always lead whatever the headers hold;
         * the rest follow header order. Example: headers driver_name, no_of_count,
         * vehicle_information give vehicle, max inactive, driver, count.
         */
        fun getTitleItems(context: Context,alCustomizedReportItem:List<Header>):ArrayList<TitleItem>{
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object),
                key = VEHICLE, isFixed = true))
            alTitleItem.add(TitleItem(context.getString(R.string.master_max_inactive),
                key = MAXINACTIVE))

            val listOf = alCustomizedReportItem.map { it.name }

            val list:ArrayList<String> = listOf.toCollection(ArrayList())
            // Removes the first copy of each always-added key so those columns are not listed
            // twice.
            list.remove(VEHICLE)
            list.remove(MAXINACTIVE)

            val createTitleItem = createTitleItem(context)
            val listTitleItems = createTitleItem.map { it.key }.toCollection(ArrayList())
            for (itemListOf in list) {
                if (listTitleItems.contains(itemListOf)){
                    alTitleItem.add(createTitleItem[listTitleItems.indexOf(itemListOf)])
                }
            }
            return alTitleItem
        }
    }

    /**
     * vehicleId and vehcileType are parsed but feed no cell.
     */
    @SerializedName("VEHICLE_ID")
    var vehicleId = 0

    @SerializedName("VEHICLE_NO")
    lateinit var vehicleNo: String


    @SerializedName("VEHICLE_TYPE")
    lateinit var vehcileType: String

    @SerializedName("TOTAL_NO_OF_INACTIVE")
    var totalNoOfInactive = 0

    @SerializedName("TOTAL_INACTIVE_TIME")
    lateinit var totalInactiveTime: String

    @SerializedName("MAX_INACTIVE_TIME")
    lateinit var maxInactiveTime: String


    @SerializedName("driver")
    lateinit var driverName: String


    private fun createTableRowData(): ArrayList<TableCell> = ArrayList<TableCell>().apply {
        add(TableCell(vehicleNo, key = VEHICLE))
        add(TableCell(totalNoOfInactive.toString(),key = TOTALNOOFINACTIVE))
        add(TableCell(totalInactiveTime,key = INACTIVETIME))
        add(TableCell(maxInactiveTime,key = MAXINACTIVE))
        // driverName is lateinit like the other strings read here, so an item whose JSON lacks
        // driver makes this throw.
        add(TableCell(driverName,key = DRIVER))
    }

    // Keeps only the cells whose key is among the selected title columns, in the titles' order
    override fun getTableRowData(): ArrayList<TableCell> {
        val tableCellList = createTableRowData()
        val alReorder = ArrayList<TableCell>()
        val alIndTitleItem = alTitleItem.map { it.key }
        val alIndTableCellList = tableCellList.map { it.key }
        for (itemListOf in alIndTitleItem) {
            if (alIndTableCellList.contains(itemListOf)) {
                alReorder.add(tableCellList[alIndTableCellList.indexOf(itemListOf)])
            }
        }
        return alReorder
    }




}
