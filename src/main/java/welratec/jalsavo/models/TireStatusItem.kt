/*
 * Maps one tire status record to a fixed five-cell row with a matching title list; the cells carry
 * no column keys, so they pair with getTitleItems by position and both lists must keep the same
 * order.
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

class TireStatusItem:Serializable,TableRowProvider {

    /**
     * Each lateinit field stays unset if its key is missing from the JSON, and reading it then
     * throws UninitializedPropertyAccessException, which getTableRowData would raise.
     */
    @SerializedName("tire_brand")
    lateinit var tireBrand: String

    @SerializedName("tire_type")
    lateinit var tireType: String

    @SerializedName("serial_no")
    lateinit var serialNo: String

    @SerializedName("status")
    lateinit var status: String

    @SerializedName("tire_size")
    lateinit var tireSize: String

    /**
     * The order serial number, brand, type, size, status mirrors the title list.
     */
    override fun getTableRowData() = arrayListOf(
        TableCell(serialNo),
        TableCell(tireBrand),
        TableCell(tireType),
        TableCell(tireSize),
        TableCell(status),
    )

    companion object {
        fun getTitleItems(context: Context) = arrayListOf(
                TitleItem(context.getString(R.string.tire_serial_no),textGravity = Gravity.START, minWidth = 120),
                TitleItem(context.getString(R.string.tire_brand)),
                TitleItem(context.getString(R.string.tire_type),textGravity = Gravity.START, minWidth = 120),
                TitleItem(context.getString(R.string.tire_size), minWidth = 120, textGravity = Gravity.END),
                TitleItem(context.getString(R.string.status),textGravity = Gravity.START, minWidth = 120),
        )
    }
}
