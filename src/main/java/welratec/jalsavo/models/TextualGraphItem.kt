package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import java.io.Serializable
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * One row of a dashboard graph shown as a table: its place in the graph, the vehicle and its
 * value.
 */
class TextualGraphItem(
    @SerializedName("index")
    val index: String = "",
    @SerializedName("object")
    val vehicleName: String = "",
    @SerializedName("value")
    val value: String = ""
) : TableRowProvider, Serializable {

    override fun getTableRowData(): ArrayList<TableCell> =
        arrayListOf(TableCell(index), TableCell(vehicleName), TableCell(value))

    companion object {
        /** The index column, the vehicle column named unitLabel and the value column named tabLabel. */
        fun getTitleItems(context: Context, unitLabel: String, tabLabel: String, tabPosition: Int): ArrayList<TitleItem> =
            arrayListOf(
                TitleItem(context.getString(R.string.master_index), 100),
                TitleItem(unitLabel, 200),
                TitleItem(tabLabel, 150)
            )
    }
}
