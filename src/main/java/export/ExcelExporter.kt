package export

import android.app.Activity
import android.widget.Toast
import com.welratec.manager.R
import table.TableRowProvider
import table.TitleItem
import java.io.File

/**
 * Writes a report as a spreadsheet file (comma-separated values, which spreadsheet programs open):
 * the title and the filter line, then one row of column titles and one row per item, each cell
 * taken from the item's table row in column order.
 */
class ExcelExporter<T : TableRowProvider>(private val activity: Activity) {

    fun export(title: String, subtitle: String, fileName: String, titleItems: ArrayList<TitleItem>, items: ArrayList<T>?): File {
        val lines = arrayListOf(row(listOf(title)), row(listOf(subtitle)), "", row(titleItems.map { it.title }))
        items?.forEach { item -> lines.add(row(item.getTableRowData().take(titleItems.size).map { it.value })) }
        val file = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "$fileName.csv")
        file.writeText(lines.joinToString("\r\n", postfix = "\r\n"))
        Toast.makeText(activity, activity.getString(R.string.file_saved_at, file.absolutePath), Toast.LENGTH_LONG).show()
        return file
    }

    /** A cell holding a comma, quote or line break is quoted, with its quotes doubled. */
    private fun row(cells: List<String?>) = cells.joinToString(",") { cell ->
        val text = cell ?: ""
        if (text.any { it == ',' || it == '"' || it == '\n' || it == '\r' }) "\"" + text.replace("\"", "\"\"") + "\"" else text
    }
}
