/*
 * Represents one row of a job summary report and supplies its cells to a table. The companion's
 * getTitleItems fills the shared alTitleItem list with the columns to show. getTableRowData on any
 * instance then picks its own cells in that column order, so getTitleItems must run first or every
 * row comes back empty. Cells and titles are paired only by the string keys in the companion
 * constants.
 */
package welratec.jalsavo.models

import android.content.Context
import table.TableRowProvider
import com.welratec.manager.R
import com.welratec.report.overview.ColumnType
import table.TableCell
import table.TitleItem
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class JobSummaryItem : Serializable, TableRowProvider {

    @SerializedName("branch")
    var branch: String? = null

    @SerializedName("completed_with_error")
    var completedWithIssue: Int = 0

    @SerializedName("completed_without_error")
    var completedWithoutIssue: Int = 0


    @SerializedName("failed")
    var failed: Int = 0

    @SerializedName("total_jobs")
    var totalJobs: String = ""

    @SerializedName("total_alerts")
    var totalAlerts: String = ""

    @SerializedName("ward_name")
    var wardName: String = ""

    @SerializedName("job_name")
    var jobName: String = ""

    @SerializedName("town_name")
    var townName: String = ""

    @SerializedName("company")
    var company: String = ""

    @SerializedName("zone_name")
    var zoneName: String = ""

    @SerializedName("entity_id")
    var entityId: String = ""

    /**
     * Builds all eight cells in a fixed order, each tagged with the key its column uses; the Int
     * counts are turned into text, while totalJobs is already a string.
     */
    private fun createTableRowData(): ArrayList<TableCell> {
        return arrayListOf(
            TableCell(
                value = townName,
                key = TOWNNAME
            ),
            TableCell(
                value = zoneName,
                key = ZONENAME
            ),
            TableCell(
                value = wardName,
                key = WARDNAME
            ),
            TableCell(
                value = jobName,
                key = JOBNAME
            ),
            TableCell(
                value = totalJobs,
                key = TOTALJOBS
            ),
            TableCell(
                value = completedWithoutIssue.toString(),
                key = COMPLETEDWITHOUTISSUE
            ),
            TableCell(
                value = completedWithIssue.toString(),
                key = COMPLETEDWITHISSUE
            ),
            TableCell(
                value = failed.toString(),
                key = FAILED
            )

        )
    }


    /**
     * Walks the title keys in alTitleItem order and takes the cell with the same key, so the row
     * follows the chosen columns. Example: titles job_name, failed, town_name give the cells
     * jobName, failed, townName. A key with no cell is skipped, and an empty alTitleItem yields an
     * empty row.
     */
    override fun getTableRowData(): ArrayList<TableCell> {
        val tableRowData =
            ArrayList<TableCell>()
        val titleKeys = alTitleItem.map { it.key }
        val rowCells = createTableRowData()
        val rowKeys = rowCells.map { it.key }
        titleKeys.forEach {
            if (rowKeys.contains(it)) {
                val index = rowKeys.indexOf(it)
                tableRowData.add(rowCells[index])
            }
        }
        return tableRowData
    }

    companion object {
        const val TOWNNAME = "town_name"
        const val ZONENAME = "zone_id"
        const val WARDNAME = "ward_id"
        const val JOBNAME = "job_name"
        const val TOTALJOBS = "total_jobs"
        const val COMPLETEDWITHOUTISSUE = "completed_without_error"
        const val COMPLETEDWITHISSUE = "completed_with_error"
        const val FAILED = "failed"

        /**
         * Shared by every instance and rebuilt by getTitleItems; getTableRowData reads it, so its
         * contents decide the columns of all rows.
         */
        var alTitleItem: ArrayList<TitleItem> =
            ArrayList()


        /**
         * Lists every column with its localized title; only the three count columns are marked
         * ColumnType.INT, and the rest keep the TitleItem default.
         */
        private fun createTitleItem(context: Context): ArrayList<TitleItem> {
            val titles = ArrayList<TitleItem>()
            titles.add(
                TitleItem(
                    title = context.getString(R.string.town),
                    key =TOWNNAME,

                )
            )
            titles.add(
                TitleItem(
                    title = context.getString(R.string.zone),
                    key = ZONENAME

                )
            )
            titles.add(
                TitleItem(
                    title = context.getString(R.string.ward),
                    key = WARDNAME,

                )
            )

            titles.add(
                TitleItem(
                    title = context.getString(R.string.job_name),
                    key = JOBNAME,

                )
            )
            titles.add(
                TitleItem(
                    title = context.getString(R.string.total_job),
                    key = TOTALJOBS,
                )
            )
            titles.add(
                TitleItem(
                    title = context.getString(R.string.completed),
                    key = COMPLETEDWITHOUTISSUE,
                    columnType = ColumnType.INT
                )
            )
            titles.add(
                TitleItem(
                    title = context.getString(R.string.completed_with_issue),
                    key = COMPLETEDWITHISSUE,
                    columnType = ColumnType.INT
                )
            )

            titles.add(
                TitleItem(
                    title = context.getString(R.string.failed),
                    key = FAILED,
                    columnType = ColumnType.INT
                )
            )
            return titles
        }

        fun getTitleItems(
            context: Context,
            alCustomizedReportItem: List<Header>
        ): ArrayList<TitleItem> {
            // Clears the earlier selection so that repeated calls don't pile up columns.
            alTitleItem.clear()

            // Job name always comes first and stays sticky.
            alTitleItem.add(
                TitleItem(
                    title = context.getString(R.string.job_name),
                    key = JOBNAME,
                    isSticky = true
                )
            )

            val customizedList = alCustomizedReportItem.map { it.name }.toMutableList()
            // Drops only the first job_name entry so the fixed first column isn't repeated; a
            // second job_name entry would still be added.
            customizedList.remove(JOBNAME)
            val allTitles = createTitleItem(context)
            val allTitleKeys = allTitles.map { it.key }
            // Keeps the header order and skips names that aren't among the eight keys. Example:
            // headers failed, town_name, job_name, foo give job_name, failed, town_name.
            customizedList.forEach {
                if (allTitleKeys.contains(it)) {
                    val index = allTitleKeys.indexOf(it)
                    alTitleItem.add(allTitles[index])
                }
            }
            return alTitleItem

        }
    }
}
