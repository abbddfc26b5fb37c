/*
 * Holds one RPM detail summary record, filled by Gson from the JSON names in the SerializedName
 * annotations, and turns it into a table row whose cells follow a column list chosen at runtime.
 * getTitleItems rebuilds the companion's shared alTitleItem from the customized report headers.
 * getTableRowData reads that shared list to pick and order each record's cells, so getTitleItems
 * must run before rows are built, and every instance follows its last call. A column appears only
 * when a Header name equals one of the companion key constants.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RPMDetailSummaryItem : Serializable, TableRowProvider {
    @Expose
    @SerializedName("duration")
    var duration: String = ""

    @Expose
    @SerializedName("working_duration")
    var workingDuration: String = ""

    @Expose
    @SerializedName("from_working_date")
    var fromWorkingDate: String = ""

    @Expose
    @SerializedName("to_working_date")
    var toWorkingDate: String = ""

    @Expose
    @SerializedName("location")
    var location: String = ""

    /**
     * Builds every cell of the record, keyed by the companion constants; this order does not
     * matter because getTableRowData reorders the cells by title key.
     */
    fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(fromWorkingDate, key = FROM_WORKING_DATE),
            TableCell(
                toWorkingDate, key = TO_WORKING_DATE
            ),
            TableCell(
                duration, key = DURATION
            ),
            TableCell(
                workingDuration, key = WORKING_DURATION
            ),
            TableCell(
                location, key = LOCATION
            )
        )
    }

    // Cells are returned in the order of the current title columns
    override fun getTableRowData(): ArrayList<TableCell> {
        val alTableCell: ArrayList<TableCell> = arrayListOf()
        // Reads the shared companion list, which stays empty until getTitleItems has run, and then
        // the row has no cells.
        val titleKeys: List<String> = alTitleItem.map { titleItem -> titleItem.key }

        val alTableRowData = createTableRowData()
        val tableCellKeys: List<String> = alTableRowData.map { tableCell -> tableCell.key }

        // A title key with no matching cell is skipped, and a cell whose key is not a title is
        // dropped; a key repeated in the titles adds the same cell twice.
        for (key in titleKeys) {
            if (tableCellKeys.contains(key))
                alTableCell.add(alTableRowData[tableCellKeys.indexOf(key)])
        }
        return alTableCell
    }

    companion object {
        const val FROM_WORKING_DATE = "from_date_time"
        const val TO_WORKING_DATE = "to_date_time"
        const val DURATION = "duration"
        const val WORKING_DURATION = "total_woking_duration"
        const val LOCATION = "location"

        var alTitleItem = arrayListOf<TitleItem>()

        fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val alTitleItem = arrayListOf<TitleItem>()
            alTitleItem.add(TitleItem(context.getString(R.string.from_working_date), key = FROM_WORKING_DATE))
            alTitleItem.add(TitleItem(context.getString(R.string.to_working_date), key = TO_WORKING_DATE))
            alTitleItem.add(TitleItem(context.getString(R.string.duration), key = DURATION))
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.master_working_duration),
                    key = WORKING_DURATION,
                    width = 80
                )
            )
            alTitleItem.add(
                TitleItem(
                    context.getString(R.string.location),
                    key = LOCATION,
                    width = 200
                )
            )
            return alTitleItem
        }


        // The first column is always shown; the others follow the customized report order
        fun getTitleItems(context: Context, alCustomizedReportItem: List<Header>): ArrayList<TitleItem> {
            // The list is cleared in place and this same object is returned, so a list that an
            // earlier call returned changes as well.
            alTitleItem.clear()
            alTitleItem.add(TitleItem(context.getString(R.string.from_working_date), key = FROM_WORKING_DATE))
            // remove drops only the first occurrence of the pinned key, so the forced first column
            // does not come back a second time from the headers.
            val alCustomizedReportKeys =
                (ArrayList(alCustomizedReportItem.map { item -> item.name }).apply { remove(FROM_WORKING_DATE) })
            val totalTitleItem = createTitleItem(context)
            val titleItemKeys: List<String> = totalTitleItem.map { titleItem -> titleItem.key }
            // Example: header names location, from_date_time, abc, duration give the columns from
            // date, location, duration; unknown names are skipped and header order wins over
            // catalogue order.
            for (keyItem in alCustomizedReportKeys) {
                if (titleItemKeys.contains(keyItem)) {
                    alTitleItem.add(totalTitleItem[titleItemKeys.indexOf(keyItem)])
                }
            }
            return alTitleItem
        }
    }
}
