/*
 * Turns one Gson-parsed geofence record into a fixed four-column table row, and getTitleItems
 * supplies the matching headers in the same order.
 */
package welratec.jalsavo.models

import android.content.Context
import android.view.Gravity
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class GeofenceSummaryItem : Serializable, TableRowProvider {
    @SerializedName(value = "geofence_id")
    var geofenceId: Int = 0

    @SerializedName(value = "name")
    lateinit var name: String

    @SerializedName(value = "geofence_type_id")
    var geofenceTypeId: Int = 0

    @SerializedName(value = "description")
    lateinit var description: String

    /**
     * It is not mapped from JSON, so it stays empty unless a caller assigns it.
     */
    var geofenceType : String = ""

    @SerializedName(value = "geofence_category")
    var geofenceCategory : String = ""

    /**
     * Cells are matched to getTitleItems by position, so reordering either one shifts the columns.
     * name and description must be set, or reading them throws.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(this.name),
            TableCell(this.geofenceCategory),
            TableCell(this.geofenceType),
            TableCell(this.description),
        )
    }

    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val arr = arrayListOf(
                TitleItem(context.getString(R.string.master_name), isShowIcon = true),
                TitleItem(context.getString(R.string.geofence_category), 160, gravity = Gravity.START),
                TitleItem(context.getString(R.string.master_type), gravity = Gravity.START),
                TitleItem(context.getString(R.string.master_description), 200, gravity = Gravity.START)
            )
            return arr
        }
    }
}
