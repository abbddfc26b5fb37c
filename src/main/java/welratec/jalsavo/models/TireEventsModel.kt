/*
 * Turns one deserialized tire event record into a table row whose cells follow a user-customized
 * column list. getTitleItems builds the shared alTitleItem list from the report headers, and
 * getTableRowData on every instance then reads that list to pick and order its cells, so titles
 * must be built before rows are requested. Until then alTitleItem is empty and each row comes back
 * empty. Cells and titles are matched by the column keys in the companion object, not by position.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import table.TableRowProvider
import table.TableCell
import table.TitleItem
import java.io.Serializable

class TireEventsModel : TableRowProvider, Serializable {

    @SerializedName("event_iframe_id")
    val eventIframeId= ""
    var vehicleId = 0

    @SerializedName("total_tire_event")
    var totalVelraTro = 0
        private set

    @SerializedName("axle_number")
    var axleNumber = 0
        private set

    @SerializedName("tire_brand")
    val tireBrand = ""

    @SerializedName("tire_id")
    var tireId = 0
        private set

    @SerializedName("tire_serial_no")
    val tireSerialNo = ""

    @SerializedName("mileage")
    var mileage = 0.0
        private set

    @SerializedName("tire_condition")
    val tireCondition = ""

    @SerializedName("description")
    val description = ""

    @SerializedName("tire_position")
    var tirePosition = 0
        private set

    /**
     * Builds every cell with its column key, whatever is displayed; numbers go through string
     * templates, so a mileage of 1200.0 shows as "1200.0", and an empty description becomes "--".
     */
    private fun createTableRowData(): ArrayList<TableCell> = arrayListOf(
        TableCell("$totalVelraTro", column = TIRE_EVENT),
        TableCell("$axleNumber", column = AXLE_NO),
        TableCell(tireBrand, column = TIRE_BRAND),
        TableCell(tireSerialNo, column = SERIAL_NO),
        TableCell("$mileage", column = MILEAGE),
        TableCell(tireCondition, column = TIRE_CONDITION),
        TableCell(if (description.isEmpty()) {
            "--"
        } else {
            description
        }, column = DESCRIPTION),
        )

    // Returns only the cells whose column is among the current title items, in title order.
    override fun getTableRowData(): ArrayList<TableCell> {
        val dataToShow = ArrayList<TableCell>()
        val alTitleColumns = alTitleItem.map { it.getColumn() }
        val rowData = createTableRowData()
        val column = rowData.map { it.column }
        // Example: titles keyed col7, col5, col1 give cells totalVelraTro, mileage, axleNumber; if
        // two cells shared a key, indexOf would always pick the first.
        alTitleColumns.forEach { titleColumn ->
            if (column.contains(titleColumn)) {
                dataToShow.add(rowData[column.indexOf(titleColumn)])
            }
        }
        return dataToShow
    }

    companion object {
        /**
         * These keys are compared both with Header.name values from the customized report and with
         * each cell's column.
         */
        const val TIRE_EVENT = "col7"
        const val AXLE_NO = "col1"
        const val TIRE_BRAND = "col3"
        const val SERIAL_NO = "col4"
        const val MILEAGE = "col5"
        const val TIRE_CONDITION = "col6"
        const val DESCRIPTION = "event_description"
        /**
         * Built fresh on each call from string resources and used as the catalogue getTitleItems
         * picks from, so a column absent here can never be shown.
         */
        private fun createTitleItem(context: Context) = arrayListOf(
            TitleItem(context.getString(R.string.total_tire_event),column = TIRE_EVENT),
            TitleItem(context.getString(R.string.axle_number),textGravity = Gravity.END,minWidth = 80, column = AXLE_NO),
            TitleItem(context.getString(R.string.tire_brand),column = TIRE_BRAND,textGravity = Gravity.START),
            TitleItem(context.getString(R.string.tire_serial_no),column = SERIAL_NO),
            TitleItem(context.getString(R.string.mileage),textGravity = Gravity.END,minWidth = 80, column = MILEAGE),
            TitleItem(context.getString(R.string.tire_condition),textGravity = Gravity.START, column = TIRE_CONDITION),
            TitleItem(context.getString(R.string.description),textGravity = Gravity.START, column = DESCRIPTION, minWidth = 160)
        )


        /**
         * Shared by all instances: getTitleItems clears and refills this same list object and
         * returns it, so a list a caller holds changes on the next rebuild.
         */
        var alTitleItem = ArrayList<TitleItem>()

        // Rebuilds the title items: the first column, then the customized report columns in their order.
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()
            // The fixed first column is keyed TIRE_EVENT, so it shows each row's totalVelraTro
            // cell under this title.
            alTitleItem.add(
                TitleItem(context.getString(R.string.master_object), column = TIRE_EVENT)
            )
            val alColumn = alCustomizedReportItem.map { item -> item.name }.toMutableList()
            // Drops the TIRE_EVENT name so the fixed column is not added twice; remove takes out
            // only its first occurrence.
            alColumn.remove(TIRE_EVENT)
            val alTitle = createTitleItem(context)
            val alTitleColumn = alTitle.map { it.getColumn() }
            // Header names with no catalogue entry are skipped. Example: names col5, unknown, col1
            // give titles master_object, mileage, axle_number.
            for (column in alColumn) {
                if (alTitleColumn.contains(column)) {
                    alTitleItem.add(alTitle[alTitleColumn.indexOf(column)])
                }
            }
            return alTitleItem
        }
    }

}
