/*
 * Builds per-tire event summary rows whose columns follow the customized report headers, with the
 * serial number pinned to the left. getTitleItems fills the shared alTitleItem list, and
 * getTableRowData on every instance filters and orders its cells by those column keys. Titles must
 * therefore be rebuilt before rows are read; with no titles yet, each row is empty.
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

class VelraTroSummaryItem:Serializable,TableRowProvider {

    @SerializedName("tire_id")
    var tireId = 0

    @SerializedName("serial_no")
    var serialNo = ""

    /**
     * tireBrand and lastEventDate are lateinit and are read by createTableRowData on every
     * getTableRowData call, so an unset one throws even when its column is not shown.
     */
    @SerializedName("tire_brand")
    lateinit var tireBrand: String

    @SerializedName("total_events")
    var totalEvents = 0

    @SerializedName("last_event_date")
    lateinit var lastEventDate: String

    private fun createTableRowData(): ArrayList<TableCell> = arrayListOf(
            TableCell(serialNo,column = SERIAL_NO),
            TableCell(tireBrand,column = TIRE_BRAND),
            TableCell(totalEvents.toString(),column = TOTAL_EVENTS),
            TableCell(lastEventDate,column = LAST_DATE)
    )

    // Returns only the cells whose column is among the current title items, in title order.
    override fun getTableRowData(): ArrayList<TableCell> {
        val dataToShow = ArrayList<TableCell>()
        val alTitleColumns = alTitleItem.map { it.getColumn() }
        val rowData = createTableRowData()
        val column = rowData.map { it.column }
        // Example: titles keyed tire_serial_no and total_events give cells serialNo and
        // totalEvents as text.
        alTitleColumns.forEach { titleColumn->
            if (column.contains(titleColumn)) {
                dataToShow.add(rowData[column.indexOf(titleColumn)])
            }
        }
        return dataToShow
    }

    companion object {
        const val SERIAL_NO = "tire_serial_no"
        const val TIRE_BRAND = "tire_brand"
        const val TOTAL_EVENTS = "total_events"
        const val LAST_DATE = "last_event_date"
        private fun createTitleItem(context: Context)=  arrayListOf(
                TitleItem(context.getString(R.string.tire_serial_no), textGravity = Gravity.START, minWidth = 120, column = SERIAL_NO),
                TitleItem(context.getString(R.string.tire_brand),column = TIRE_BRAND),
                TitleItem(context.getString(R.string.total_events),textGravity = Gravity.END, minWidth = 120, column = TOTAL_EVENTS),
                TitleItem(context.getString(R.string.last_event_date),column = LAST_DATE,minWidth = 160)
        )
        /**
         * Separate from TireEventsModel's list; it is rebuilt in place, so a held reference sees
         * later changes.
         */
        var alTitleItem = ArrayList<TitleItem>()

        // Rebuilds the title items: the pinned serial number first, then the customized report columns in their order.
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            alTitleItem.clear()
            // The pinned title uses the serial_no string, while the catalogue entry for the same
            // key uses tire_serial_no.
            alTitleItem.add(
                    TitleItem(context.getString(R.string.serial_no), column = SERIAL_NO, isLeftPinning = true)
            )
            val alColumn = alCustomizedReportItem.map { item -> item.name }.toMutableList()
            // Removing SERIAL_NO stops a header named tire_serial_no from adding a second serial
            // column; only its first occurrence goes.
            alColumn.remove(SERIAL_NO)
            val alTitle = createTitleItem(context)
            val alTitleColumn = alTitle.map { it.getColumn() }
            for (column in alColumn) {
                if (alTitleColumn.contains(column)) {
                    alTitleItem.add(alTitle[alTitleColumn.indexOf(column)])
                }
            }
            return alTitleItem
        }
    }
}
