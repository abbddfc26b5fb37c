/*
 * Room entity and Gson-mapped record for one vehicle's expiry, which also supplies its own table
 * cells and column titles. The three cells from getTableRowData line up with the three titles from
 * buildColumns. The fragment's header sort uses the same order: 0 name, 1 date, 2 status text.
 */
package app.expiry.data

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName

/**
 * The numeric status, stored as expiry_status, is what the filter dialog matches. statusName is
 * the text that is shown. sortingStatusCode has no SerializedName, so Gson maps it by its field
 * name.
 */
@Entity(tableName = "object_expiry")
data class ObjectExpiryItem(
    @PrimaryKey @ColumnInfo(name = "id") @SerializedName("id") val vehicleId: Int = 0,
    @ColumnInfo(name = "name") @SerializedName("name") val vehicleNumber: String = "",
    @ColumnInfo(name = "expiry_date") @SerializedName("expiry_date") val expiryDate: String = "",
    @ColumnInfo(name = "expiry_status") @SerializedName("expiry_status") val status: Int = 0,
    @ColumnInfo(name = "status") @SerializedName("status") var statusName: String = "",
    @ColumnInfo(name = "is_suspended") @SerializedName("is_suspended") var isVehicleSuspend: Boolean = false,
    @ColumnInfo(name = "sorting_status_code") var sortingStatusCode: Int = 0
) : TableRowProvider {

    /**
     * The cell order must match buildColumns, because the header sort is chosen by column index.
     */
    override fun getTableRowData(): ArrayList<TableCell> = arrayListOf(
        TableCell(vehicleNumber),
        TableCell(expiryDate),
        TableCell(statusName)
    )

    companion object ColumnFactory {
        fun buildColumns(context: Context): ArrayList<TitleItem> = arrayListOf(
            TitleItem(context.getString(R.string.master_object)),
            TitleItem(context.getString(R.string.master_date), 200),
            TitleItem(context.getString(R.string.status))
        )
    }
}
