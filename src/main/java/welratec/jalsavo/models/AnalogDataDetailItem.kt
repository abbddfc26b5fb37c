/*
 * Describes one row of an analog-input detail report and decides which columns that report shows.
 * getTitleItems fills the companion's shared alTitleItem list from the requested header names, and
 * it always puts the fixed AI port column first. getTableRowData then returns this object's cells
 * in that same column order. Rows read the shared list, so getTitleItems must run before any row
 * is built, and a later call changes the columns of every row built after it.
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

class AnalogDataDetailItem : TableRowProvider, Serializable {

    companion object {
        /**
         * Every instance shares this list and getTableRowData reads it, so rows come out empty
         * until getTitleItems has run.
         */
        var alTitleItem = arrayListOf<TitleItem>()
        /**
         * These keys are matched against Header names and TableCell keys, not against the JSON
         * field names below.
         */
        const val AI_PORT_NO = "ai_port_no"
        const val CURRENT_VALUE = "last_value1"
        const val DATA_TIME = "data_time"
        const val SPEED = "speed"
        const val DISTANCE = "distance"
        const val IGN = "igntion_status_value"

        /**
         * Builds a new catalogue of every optional column with localized titles on each call, and
         * getTitleItems picks columns from it by key.
         */
        private fun createTitleItem(context: Context) = arrayListOf(
            TitleItem(
                title = context.getString(R.string.ai_port_no), key = AI_PORT_NO
            ), TitleItem(
                title = context.getString(R.string.current_value),
                key = CURRENT_VALUE,
                horizontalAlignment = Gravity.START
            ), TitleItem(
                title = context.getString(R.string.data_time),
                key = DATA_TIME
            ), TitleItem(
                title = context.getString(R.string.speed),
                columnType = ColumnType.INT,
                horizontalAlignment = Gravity.START,
                key = SPEED
            ), TitleItem(
                title = context.getString(R.string.distance),
                columnType = ColumnType.DOUBLE,
                horizontalAlignment = Gravity.START,
                key = DISTANCE
            ), TitleItem(
                title = context.getString(R.string.ign), horizontalAlignment = Gravity.CENTER, key = IGN
            )
        )

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // The list is cleared and refilled in place, so a caller still holding the list from
            // an earlier call sees the new columns.
            alTitleItem.clear()
            // AI Port No is default constant title item
            alTitleItem.add(
                TitleItem(
                    title = context.getString(R.string.ai_port_no), fix = true, key = AI_PORT_NO
                )
            )
            val alValidCustomizedReportItems =
                alCustomizedReportItem.map { it.name }.toMutableList()
            // The port column was already added as fixed, so its name is removed from the request
            // to keep it from being added again.
            alValidCustomizedReportItems.remove(AI_PORT_NO)

            val alAllTitleItems = createTitleItem(context = context)
            val alTitleItemsFromApi =
                alAllTitleItems.map { it.key }.toMutableList()
            // Columns follow the order of the requested names, and names without a matching key
            // are skipped; for example, [ign, ai_port_no, speed] gives ai_port_no, ign, speed.
            alValidCustomizedReportItems.forEach { item ->
                if (alTitleItemsFromApi.contains(item)) {
                    alTitleItem.add(alAllTitleItems[alTitleItemsFromApi.indexOf(item)])
                }
            }
            return alTitleItem
        }
    }

    @SerializedName("ap_port_no")
    var aiPortNo: String = ""

    @SerializedName("current_val")
    var currentVal: String = "0"

    @SerializedName("data_time")
    var dataTime: String = "--"

    @SerializedName("speed")
    var speed: Int = 0

    @SerializedName("distance")
    var distance: Double = 0.0

    @SerializedName("distance_unit")
    var distanceUnit = ""

    @SerializedName("SPEEDUNIT")
    var speedUnit = ""

    @SerializedName("ign")
    var ign: String = "--"

    private fun createTableRowData() = arrayListOf(
        TableCell(value = aiPortNo, key = AI_PORT_NO),
        TableCell(value = currentVal, key = CURRENT_VALUE),
        TableCell(value = dataTime, key = DATA_TIME),
        TableCell(value = speed.toString(), key = SPEED),
        TableCell(value = distance.toString(), key = DISTANCE),
        TableCell(value = ign, key = IGN)
    )

    /**
     * Selects cells by the shared column keys, so the row matches the titles in length and order;
     * with the example columns above it returns aiPortNo, ign, and then speed as text.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val rowData = arrayListOf<TableCell>()
        val alTitleKeys = alTitleItem.map { it.key }
        val alRowData = createTableRowData()
        val alRowKeys = alRowData.map { it.key }
        alTitleKeys.forEach { key ->
            if (alRowKeys.contains(key)) {
                val item = alRowData[alRowKeys.indexOf(key)]
                rowData.add(item)
            }
        }
        return rowData
    }
}
