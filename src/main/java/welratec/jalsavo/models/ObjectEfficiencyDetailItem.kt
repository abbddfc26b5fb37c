/*
 * Describes one row of an efficiency detail report, filled from JSON by Gson, and turns it into
 * table cells. The companion rebuilds one shared title list in getTitleItems, and every instance's
 * getTableRowData reads that same list to order its cells by key. So getTitleItems must run before
 * rows are built, and a later call changes the column order of every row. A row shows only cells
 * whose key appears among the titles.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import java.io.Serializable
import table.TableRowProvider
import table.TableCell
import table.TitleItem

class ObjectEfficiencyDetailItem : TableRowProvider, Serializable {
    @SerializedName("date")
    var date: String = ""

    /**
     * Defaults to "0" while the other text fields default to empty, so when the JSON lacks
     * working_time this property keeps "0".
     */
    @SerializedName("working_time")
    var workingTime: String = "0"

    @SerializedName("efficiency")
    var efficiency: String = ""

    @SerializedName("stop_time")
    var stopTime: String = ""

    /**
     * The property name differs from its JSON key vehicle_no, so renaming the property does not
     * change parsing.
     */
    @SerializedName("vehicle_no")
    var vehicle: String = ""

    @SerializedName("idle_time")
    var idleTime: String = ""

    @SerializedName("vehicle_id")
    var vehicleId: String = ""

    @SerializedName("travel_time")
    var travelTime: String = ""

    companion object {
        /**
         * These values must equal the literal keys given to TitleItem in getTitleItems, because
         * getTableRowData pairs cells with titles by exact string match.
         */
        const val DATE = "date"
        const val WORKING_TIME = "working_time"
        const val EFFICIENCY = "efficiency"
        const val STOPTIME = "stop_time"
        const val IDLETIME = "idle_time"
        const val TRAVELTIME = "travel_time"

        /**
         * Shared by every instance and caller: getTitleItems clears and refills it in place and
         * getTableRowData reads it, so it stays empty until getTitleItems has run once.
         */
        var alTitleItem = ArrayList<TitleItem>()

        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()

            // Fixed columns come first, each marked isUsed, in the order date, working_time,
            // efficiency, stop_time, idle_time, travel_time.
            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.date),
                    key = "date",
                    isUsed = true
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.working_time),
                    key = "working_time",
                    isUsed = true
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.efficiency),
                    key = "efficiency",
                    isUsed = true
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.stop_duration),
                    key = "stop_time",
                    isUsed = true
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.idle_duration),
                    key = "idle_time",
                    isUsed = true
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.travel_duration),
                    key = "travel_time",
                    isUsed = true
                )
            )
            // Copies the header names into a new list, so the removal below leaves the caller's
            // list unchanged.
            val alTitleItemCustomisedKeys: ArrayList<String> = ArrayList<String>(alCustomizedReportItem.count()).apply {
                alCustomizedReportItem.forEach { add(it.name) }
            }
            // ArrayList.remove drops only the first "date" entry; any later one stays.
            alTitleItemCustomisedKeys.remove(DATE)

            // Append the default title items for every customised key not yet shown, in the customised order
            val alDefaultValueTitleItem = createTitleItem(context)
            // Keys are collected in the same order as the default items, so an index from indexOf
            // here selects the matching item.
            val alTitleItemDefaultKeys = ArrayList<String>(alDefaultValueTitleItem.count()).apply {
                alDefaultValueTitleItem.forEach { add(it.key) }
            }
            // Columns follow the customised order. Names that match no default key, or whose key
            // is already a column, are skipped. For example, customised [idle_time, foo] appends nothing.
            alTitleItemCustomisedKeys.forEach {
                if (it in alTitleItemDefaultKeys && alTitleItem.none { item -> item.key == it }) {
                    // indexOf returns the first match, and the item added comes from
                    // createTitleItem with the alignment set there.
                    alTitleItem.add(alDefaultValueTitleItem[alTitleItemDefaultKeys.indexOf(it)])
                }
            }
            // Returns the companion list itself, not a copy, so a caller that keeps it sees its
            // contents change on the next call.
            return alTitleItem
        }

        /**
         * Builds a new list on each call with the same six keys; some items set an alignment, and
         * none passes isUsed.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.date),
                    key = "date"
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.working_time),
                    alignment = Gravity.START,
                    key = "working_time"
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.efficiency),
                    key = "efficiency"
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.stop_duration),
                    alignment = Gravity.START,
                    key = "stop_time"
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.idle_duration),
                    alignment = Gravity.START,
                    key = "idle_time"
                )
            )

            alTitleItem.add(
                TitleItem(
                    name = context.getString(R.string.travel_duration),
                    alignment = Gravity.CENTER,
                    key = "travel_time"
                )
            )

            return alTitleItem
        }
    }

    // Returns the row cells ordered like the current title items
    override fun getTableRowData(): ArrayList<TableCell> {
        return ArrayList<TableCell>().apply {
            // Header keys are read from the shared list when this runs, so a row built before
            // getTitleItems has run gets no cells.
            val tableHeaderKeys = ArrayList<String>(alTitleItem.count()).apply {
                alTitleItem.forEach {
                    add(it.key)
                }
            }
            val tableCellList = createTableRowData()
            // Cell keys stay parallel to tableCellList, so indexOf maps a header key to its cell.
            val tableCellKeys = ArrayList<String>(tableCellList.count()).apply {
                tableCellList.forEach {
                    add(it.key)
                }
            }
            // A header key with no cell is skipped, and a repeated header key adds the same cell
            // again; for example, titles [efficiency, date] give cells [efficiency value, date
            // value].
            tableHeaderKeys.forEach {
                if (it in tableCellKeys) {
                    add(tableCellList[tableCellKeys.indexOf(it)])
                }
            }
        }
    }

    /**
     * Builds the six cells in a fixed order from the current field values; vehicle and vehicleId
     * get no cell.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(
                value = this.date,
                key = DATE
            ),
            TableCell(
                value = this.workingTime,
                key = WORKING_TIME
            ),
            TableCell(
                value = this.efficiency,
                key = EFFICIENCY
            ),
            TableCell(
                value = this.stopTime,
                key = STOPTIME
            ),
            TableCell(
                value = this.idleTime,
                key = IDLETIME
            ),
            TableCell(
                value = this.travelTime,
                key = TRAVELTIME
            )
        )
    }
}
