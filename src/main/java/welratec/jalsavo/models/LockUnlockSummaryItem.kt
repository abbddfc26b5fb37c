/*
 * Models one vehicle's lock/unlock summary row, with fields filled by Gson. The companion builds
 * the shared static column list from the customized headers, always starting with a fixed object
 * column. `getTableRowData` then picks this row's cells by those column keys. Because the list is
 * shared, `getTitleItems` must run before rows are rendered, and each call replaces the columns
 * for all instances.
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

class LockUnlockSummaryItem : Serializable, TableRowProvider {

    @SerializedName("vehicle_name")
    var vehicle: String = ""

    @SerializedName("vehicle_id")
    var vehicleId: String = ""

    @SerializedName("lock")
    var lock: String = ""

    @SerializedName("unlock")
    var unlock: String = ""

    @SerializedName("lock_duration")
    var lockDuration: String = ""

    /**
     * Defaults to a single space rather than an empty string.
     */
    @SerializedName("unlock_duration")
    var unlockDuration: String = " "

    companion object {
        /**
         * Shared by every instance; `getTitleItems` rebuilds it and returns it, and
         * `getTableRowData` reads it.
         */
        var alTitleItem = arrayListOf<TitleItem>()
        /**
         * Column ids, not JSON names: the object column is "object" while the field is serialized
         * as "vehicle_name". The lock/unlock column has no single backing field.
         */
        const val VEHICLE = "object"
        const val LOCKDURATION = "lock_duration"
        const val UNLOCKDURATION = "unlock_duration"
        const val LOCKUNLOCK = "no_of_lock_unlock"
        const val LOCK = "lock"
        const val UNLOCK = "unlock"


        private fun createTitleItem(
            context: Context
        ): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()

            alTitleItem.add(TitleItem(context.getString(R.string.master_object), columnKey = VEHICLE))
            // Typed DOUBLE for the table, although the value comes from a string field.
            alTitleItem.add(TitleItem(context.getString(R.string.lock_duration), 80, columnKey = LOCKDURATION, columnType = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.unlock_duration), columnKey = UNLOCKDURATION))
            // Right-aligned through `Gravity.END`; the cell joins the two counts.
            alTitleItem.add(TitleItem(context.getString(R.string.lock_unlock), gravity = Gravity.END, columnKey = LOCKUNLOCK))

            return alTitleItem
        }

        // The object column always comes first, followed by the customized columns in their selected order
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Clearing prevents columns from piling up across repeated calls.
            alTitleItem.clear()
            // The object column is marked fixed and always comes first.
            alTitleItem.add(TitleItem(context.getString(R.string.master_object), columnKey = VEHICLE, isFixed = true))
            val selectedItemList = alCustomizedReportItem.map { it.name }.toMutableList()
            // Removes one selected "object" entry so the column is not duplicated.
            selectedItemList.remove(VEHICLE)
            val titleItems = createTitleItem(context)
            val columnName = titleItems.map { it.columnKey }
            // Unknown names are skipped. Selected [lock_unlock, object, lock_duration] gives
            // object, lock_unlock, lock_duration.
            selectedItemList.forEach { cName ->
                if (columnName.contains(cName)) {
                    val index = columnName.indexOf(cName)
                    alTitleItem.add(titleItems[index])
                }
            }
            return alTitleItem;
        }
    }

    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(vehicle, col = VEHICLE),
            TableCell(lockDuration, col = LOCKDURATION),
            TableCell(unlockDuration, col = UNLOCKDURATION),
            TableCell("$lock $unlock", col = LOCKUNLOCK)
        )
    }

    // Only the cells whose column is among the current title items, in title order
    override fun getTableRowData(): ArrayList<TableCell> {
        // With no prior `getTitleItems` call the shared list is empty, so the result is empty.
        val filteredRowData = ArrayList<TableCell>()
        val titleColumns = alTitleItem.map { it.columnKey }
        val allRowData = createTableRowData()
        val alRowDataKeys = allRowData.map { it.col }
        titleColumns.forEach { title ->
            if (alRowDataKeys.contains(title)) {
                val index = alRowDataKeys.indexOf(title)
                filteredRowData.add(allRowData[index])
            }
        }
        return filteredRowData
    }

}
