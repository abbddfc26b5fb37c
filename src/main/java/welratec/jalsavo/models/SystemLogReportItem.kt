/*
 * Holds one system log record read from JSON and turns it into a table row whose columns follow a
 * shared, chosen layout. getTitleItems fills the companion list alTitleItem from the given
 * headers. getTableRowData on each item then keeps only the cells whose field names appear in that
 * list, in the same order. getTitleItems must therefore run before rows are built, and the layout
 * it sets applies to every instance at once.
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

class SystemLogReportItem : Serializable, TableRowProvider {

    @SerializedName("VEHICLE_ID")
    var vehicleId = ""
    @SerializedName("VEHICLE_NO")
    lateinit var vehicleNo: String
    @SerializedName("VEHICLE_TYPE")
    lateinit var vehicleType: String
    @SerializedName("DATA_ACTUAL_DATE")
    lateinit var dataActualDate: String
    @SerializedName("DATA_ACTUAL_TIME")
    lateinit var dataActualTime: String
    @SerializedName("DATA_RECEIVED_DATE")
    lateinit var dataReceivedDate: String
    @SerializedName("DATA_RECEIVED_TIME")
    lateinit var dataReceivedTime: String
    @SerializedName("ERROR_STATUS")
    var errorStatuses: ArrayList<ErrorStatus> = arrayListOf()

    @SerializedName("DATA_STRING")
    lateinit var dataString: String

    /**
     * Each cell carries the same field name as its column title, which is how getTableRowData
     * matches cells to columns.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        // Status shows "n" when more than one error is present, the single error's id when there
        // is exactly one, and an empty string when there are none.
        return arrayListOf(
                TableCell(vehicleNo, fieldName = OBJECT),  // 0
                TableCell(if (errorStatuses.size > 1) "n" else (errorStatuses.firstOrNull()?.errorId ?: ""), fieldName = STATUS),  // 1
                TableCell("$dataActualDate $dataActualTime", fieldName = DATA_ACTUAL_TIME), //2
                TableCell("$dataReceivedDate $dataReceivedTime", fieldName = DATA_RECEIVED_TIME), // 3
        )
    }

    /**
     * Walks the columns in alTitleItem order, so columns [object, received time] give the row
     * [vehicleNo, "date time"]; an empty column list yields an empty row.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
            val filtered = ArrayList<TableCell>()
            val titleHeader = alTitleItem.map { it.apiFieldName }
            val list = createTableRowData()
            val tableRowHeader = list.map { it.fieldName }
            titleHeader.forEach { title ->
                if (tableRowHeader.contains(title)) {
                    filtered.add(list[tableRowHeader.indexOf(title)])
                }
            }
            return filtered
        }

    companion object {
        /**
         * Shared by all instances; getTitleItems writes it and every getTableRowData call reads
         * it.
         */
        var alTitleItem: ArrayList<TitleItem> = arrayListOf()

        const val OBJECT = "vehicle_no"
        const val STATUS = "error_id"
        const val DATA_ACTUAL_TIME = "data_actual_time"
        const val DATA_RECEIVED_TIME = "last_updated_time"

        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            return arrayListOf(
                    TitleItem(context.getString(R.string.master_object), apiFieldName = OBJECT),
                    TitleItem(context.getString(R.string.master_status), 80, align = Gravity.END, apiFieldName = STATUS),
                    TitleItem(context.getString(R.string.master_data_actual_time), 200, apiFieldName = DATA_ACTUAL_TIME),
                    TitleItem(context.getString(R.string.master_data_received_time), 200, apiFieldName = DATA_RECEIVED_TIME),
            )
        }

        /**
         * Header names outside the four known columns are dropped, and known ones keep the header
         * order; for example, headers ["last_updated_time", "vehicle_no", "error_id"] give the
         * columns object, received time, status.
         */
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // Cleared first so that a repeated call replaces the layout rather than appending to
            // it.
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), apiFieldName = OBJECT))

            val list = alCustomizedReportItem.map { it.name }.toMutableList()
            // The object column is always added first, so skip it here
            list.remove(OBJECT)

            val createTitleItem = createTitleItem(context)
            val createTitleItemList = createTitleItem.map { it.apiFieldName }

            for (name in list) {
                if (createTitleItemList.contains(name)) {
                    alTitleItem.add(createTitleItem[createTitleItemList.indexOf(name)])
                }
            }
            return alTitleItem
        }
    }

    class ErrorStatus {
        @SerializedName("ERROR_ID")
        lateinit var errorId: String
        @SerializedName("ERROR_MSG")
        lateinit var errorMsg: String
    }
}
