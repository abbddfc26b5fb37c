/*
 * Parses the ADAS event summary and renders each row as cells in the order of the column list that
 * getTitleItems builds. That list is one public static field, shared by every summary row and by
 * any code that assigns it, so getTitleItems must run before rows are drawn.
 */
package welratec.jalsavo.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import java.io.Serializable
import table.TableCell
import table.TableRowProvider
import table.TitleItem

/**
 * An absent adas_event_summary key leaves the list empty.
 */
class ADASSummaryModel {
    @SerializedName("adas_event_summary")
    var adasEventSummary = ArrayList<AdasEventSummary>()

    /**
     * One row of the ADAS event summary: events of one type for one driver. pId opens the detail.
     */
    class AdasEventSummary : Serializable, TableRowProvider {
        @SerializedName("p_id")
        var pId = ""

        @SerializedName("company")
        var company = ""

        @SerializedName("branch")
        var branch = ""

        @SerializedName("driver_name")
        var driver = ""

        @SerializedName("event_duration")
        var eventDuration = ""

        @SerializedName("adas_event")
        var adasEvent = ""

        // The only numeric field; in the row it becomes text, while its column is typed INT.
        @SerializedName("total_count")
        var totalCount = 0

        // Cells in the order of alTitleItem, matched by column key.
        override fun getTableRowData(): ArrayList<TableCell> {
            val cells = arrayListOf(
                TableCell(company, key = COMPANY),
                TableCell(branch, key = BRANCH),
                TableCell(driver, key = DRIVER),
                TableCell(eventDuration, key = EVENT_DURATION),
                TableCell(adasEvent, key = ADAS_EVENT),
                TableCell(totalCount.toString(), key = TOTAL_COUNT)
            )
            // For example, columns COMPANY and TOTAL_COUNT with totalCount 7 give two cells:
            // company and "7".
            return ArrayList(alTitleItem.mapNotNull { title -> cells.find { it.key == title.key } })
        }

        companion object {
            const val COMPANY = "company"
            const val BRANCH = "branch"
            const val DRIVER = "driver_name"
            const val EVENT_DURATION = "event_duration"
            /**
             * The key is adas_event_1, not the JSON name adas_event, so a header must carry
             * adas_event_1 to select this column.
             */
            const val ADAS_EVENT = "adas_event_1"
            const val TOTAL_COUNT = "total_count"

            /** The columns of the last getTitleItems call, which rows follow. */
            var alTitleItem = arrayListOf<TitleItem>()

            /** The company column first, then each selected header that names a known column. */
            fun getTitleItems(context: Context, headers: List<Header>): ArrayList<TitleItem> {
                // Columns given no width take TitleItem's default.
                val all = arrayListOf(
                    TitleItem(context.getString(R.string.branch), key = BRANCH),
                    TitleItem(context.getString(R.string.driver), key = DRIVER),
                    TitleItem(context.getString(R.string.event_duration), key = EVENT_DURATION),
                    TitleItem(context.getString(R.string.adas_event), 160, key = ADAS_EVENT),
                    TitleItem(context.getString(R.string.total_count), key = TOTAL_COUNT, columnType = ColumnType.INT)
                )
                // Company always leads; COMPANY is not in all, so a header naming it is skipped.
                alTitleItem = arrayListOf(TitleItem(context.getString(R.string.company), 160, key = COMPANY))
                // Selected headers follow in their own order, and unknown names add nothing.
                headers.forEach { header -> all.find { it.key == header.name }?.let { alTitleItem.add(it) } }
                return alTitleItem
            }
        }
    }
}
