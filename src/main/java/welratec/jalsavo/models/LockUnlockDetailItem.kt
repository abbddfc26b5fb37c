/*
 * Models one row of a lock/unlock detail report, with fields read from JSON by Gson. The companion
 * turns the user's customized headers into an ordered column list, which it stores in the shared
 * static `alTitleItem`. `getTableRowData` then keeps only this row's cells that match those
 * columns, in column order. Because every instance reads the same shared list, `getTitleItems`
 * must run before rows are built, and all rows follow whichever call ran last.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.google.android.gms.maps.model.LatLng
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import java.io.Serializable
import com.google.gson.annotations.SerializedName

class LockUnlockDetailItem : Serializable, TableRowProvider {

    @SerializedName("evvelin_status")
    var evveLinStatus: Int = 0

    var isExpand: Boolean = false

    @SerializedName("lat")
    var lat: Double = 0.0

    @SerializedName("lon")
    var lon: Double = 0.0

    @SerializedName("date_time")
    var dateTime: String = ""

    @SerializedName("location")
    var location: String = ""

    @SerializedName("duration")
    var duration: String = ""

    companion object {
        /**
         * Shared by every instance. It is refilled in place by `getTitleItems` and also returned
         * from it, so callers hold this same list.
         */
        var alTitleItem = arrayListOf<TitleItem>()
        /**
         * These keys serve as the column ids that `Header.name` values and `TableCell.col` are
         * compared against.
         */
        const val LAT = "lat"
        const val LON = "lon"
        const val LOCATION = "location"
        const val DATE_TIME = "date_time"
        const val EVVELIN_STATUS = "evvelin_status"
        const val DURATION = "duration"

        /**
         * Catalog of optional columns: the second argument is a width and `columnType` marks
         * numeric columns. `lat` and `lon` share the latlng label.
         */
        private fun createTitleItem(
            context: Context
        ): ArrayList<TitleItem> {
            val alTitleItem = ArrayList<TitleItem>()

            alTitleItem.add(TitleItem(context.getString(R.string.master_date_time), 160, columnKey = DATE_TIME))
            alTitleItem.add(TitleItem(context.getString(R.string.evvelin_status), 80, columnKey = EVVELIN_STATUS, columnType = ColumnType.INT))
            alTitleItem.add(TitleItem(context.getString(R.string.location), 200, columnKey = LOCATION))
            alTitleItem.add(TitleItem(context.getString(R.string.duration), columnKey = DURATION))
            alTitleItem.add(TitleItem(context.getString(R.string.latlng), 80, columnKey = LAT, columnType = ColumnType.DOUBLE))
            alTitleItem.add(TitleItem(context.getString(R.string.latlng), 80, columnKey = LON, columnType = ColumnType.DOUBLE))

            return alTitleItem
        }

        // Date/time always comes first, followed by the customized columns in their selected order
        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Clearing first keeps repeated calls from stacking columns onto the shared list.
            alTitleItem.clear()

            // Date/time is added unconditionally, without the 160 width that the catalog entry
            // carries.
            alTitleItem.add(TitleItem(context.getString(R.string.master_date_time), columnKey = DATE_TIME))

            val selectedItemList = alCustomizedReportItem.map { it.name }.toMutableList()
            // Drops one selected date_time entry so date/time is not added a second time.
            selectedItemList.remove(DATE_TIME)
            val titleItems = createTitleItem(context)
            val columnName = titleItems.map { it.columnKey }
            // Follows the selection order and skips names with no catalog entry. For example,
            // selected [location, date_time, lat, foo] yields date_time, location, lat.
            selectedItemList.forEach { cName ->
                if (columnName.contains(cName)) {
                    val index = columnName.indexOf(cName)
                    alTitleItem.add(titleItems[index])
                }
            }
            return alTitleItem;
        }
    }

    /**
     * Every cell in a fixed order; numbers are converted with `toString`, so lat 12.5 becomes
     * "12.5".
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(dateTime, col = DATE_TIME),
            TableCell(evveLinStatus.toString(), col = EVVELIN_STATUS),
            TableCell(location, col = LOCATION),
            TableCell(duration, col = DURATION),
            TableCell(lat.toString(), col = LAT),
            TableCell(lon.toString(), col = LON)
        )
    }

    fun getPosition(): LatLng {
        return LatLng(lat, lon)
    }

    // Only the cells whose column is among the current title items, in title order
    override fun getTableRowData(): ArrayList<TableCell> {
        // If `getTitleItems` has not run yet, the shared list is empty and the row comes back
        // empty.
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
