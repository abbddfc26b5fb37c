/*
 * Models one fill or drain event of a fuel port, read from JSON through Gson, and turns it into a
 * table row whose columns follow a header list chosen elsewhere. The companion's getTitleItems
 * builds the column titles and stores them in the shared alTitleItem. getTableRowData on each
 * instance reads that same list to order its cells. So getTitleItems must run before rows are
 * built, and each call changes the columns for every item at once.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName

class FuelFillDrainDetailItem: TableRowProvider {

    @SerializedName("running")
    val running = ""

    @SerializedName("fuel_port_name")
    val fuelPortName = ""

    @SerializedName("event_type")
    val eventType = ""

    @SerializedName("date_time")
    val dateTime = ""

    @SerializedName("distance")
    val distance = ""

    @SerializedName("idle")
    val idle = ""

    @SerializedName("location")
    val location = ""

    /**
     * The setters are private and nothing in the class writes these, so values arrive only through
     * deserialization; cells show them through toString, so 12.5 appears as "12.5".
     */
    @SerializedName("before_event_fuel_level")
    var beforeFuelEvent : Double = 0.0
        private set

    @SerializedName("after_event_fuel_level")
    var afterFuelEvent : Double = 0.0
        private set

    @SerializedName("diff")
    var diff : Double = 0.0
        private set

    @SerializedName("fuel_consumed")
    var fuelConsumed: Double = 0.0
        private set

    /**
     * Builds every possible cell in a fixed order; each key equals a title key so getTableRowData
     * can pick cells by key.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(fuelPortName, key = PORT_NAME),
            TableCell(dateTime, key = DATE_TIME),
            TableCell(location, key = LOCATION),
            TableCell(beforeFuelEvent.toString(), key = BEFORE_EVENT),
            TableCell(afterFuelEvent.toString(), key = AFTER_EVENT),
            TableCell(diff.toString(), key = DIFF),
            TableCell(eventType, key = EVENT_TYPE),
        )
    }

    companion object {
        const val PORT_NAME = "port_name"
        const val DATE_TIME = "date_time"
        const val LOCATION = "location"
        const val BEFORE_EVENT = "before_event_fuel_level"
        const val AFTER_EVENT = "after_event_fuel_level"
        const val DIFF = "diff"
        const val EVENT_TYPE = "event_type"

        /**
         * One list shared by all instances, holding the columns from the last getTitleItems call;
         * that same object is returned to callers.
         */
        var alTitleItem = arrayListOf<TitleItem>()

        /**
         * Catalog of selectable columns with their widths and alignment; only entries whose key
         * appears in the header list get used.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                TitleItem(context.getString(R.string.port_name), width = 120, key = PORT_NAME, isSticky = true),
                TitleItem(context.getString(R.string.master_date_time), width = 160, key = DATE_TIME),
                TitleItem(context.getString(R.string.master_location), 200, gravity = Gravity.START, key = LOCATION),
                TitleItem(context.getString(R.string.master_before_fuel_event), gravity = Gravity.END, key = BEFORE_EVENT),
                TitleItem(context.getString(R.string.master_after_fuel_event), gravity = Gravity.END, key = AFTER_EVENT),
                TitleItem(context.getString(R.string.master_diff), 80, gravity = Gravity.END, key = DIFF),
                TitleItem(context.getString(R.string.master_event_type), width = 80, key = EVENT_TYPE),
            )
        }

        /**
         * Port name always comes first, then each header name found in the catalog, in header
         * order; unknown names are dropped. Example: headers diff, port_name, foo, location give
         * port name, diff, location.
         */
        fun getTitleItems(
            context: Context, alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.port_name), key = PORT_NAME))
            val arrKeys = mutableListOf<String>()
            alCustomizedReportItem.forEach {
                arrKeys.add(it.name)
            }
            // remove drops only the first occurrence, so a header list naming port_name twice also
            // adds the catalog's sticky port column.
            arrKeys.remove(PORT_NAME)
            val titleItemList = createTitleItem(context)
            val arrlistTitleKey = titleItemList.map { it.key }
            arrKeys.forEach {
                if (arrlistTitleKey.contains(it)) {
                    alTitleItem.add(titleItemList[arrlistTitleKey.indexOf(it)])
                }
            }
            return alTitleItem
        }
    }

    /**
     * Walks the current titles and takes the cell with the same key, so cells line up with the
     * columns; if getTitleItems has not run, the row is empty.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
            val arrRowData = arrayListOf<TableCell>()
            val standardTitlesKey = alTitleItem.map { it.key }
            val rowDataList = createTableRowData()
            val headerList = rowDataList.map { it.key }
            standardTitlesKey.forEach {
                if (headerList.contains(it)) {
                    arrRowData.add(rowDataList[headerList.indexOf(it)])
                }
            }
            return arrRowData
        }
}
