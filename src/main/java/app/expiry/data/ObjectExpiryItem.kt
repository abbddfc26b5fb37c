package app.expiry.data

import android.content.Context
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName as c_2

/**
 * vehicleId is the primary key, so each vehicle has at most one row.
 */
@Entity(tableName = "object_expiry")
data class ObjectExpiryItem(
    @PrimaryKey @ColumnInfo(name = "id") @c_2("id") val vehicleId: Int = 0,
    @ColumnInfo(name = "name") @c_2("name") val vehicleNumber: String = "",
    @ColumnInfo(name = "expiry_date") @c_2("expiry_date") val expiryDate: String = "",
    @ColumnInfo(name = "expiry_status") @c_2("expiry_status") val status: Int = 0,
    @ColumnInfo(name = "status") @c_2("status") var statusName: String = "",
    @ColumnInfo(name = "is_suspended") @c_2("is_suspended") var isVehicleSuspend: Boolean = false,
    @ColumnInfo(name = "sorting_status_code") var sortingStatusCode: Int = 0
) : TableRowProvider {

    /**
     * Cell order must match buildColumns and the column indexes used by the fragment's sort.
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
