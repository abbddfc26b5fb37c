package export

import android.app.Activity
import android.widget.Toast
import com.welratec.manager.R
import table.TableRowProvider
import table.TitleItem
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale

/**
 * Writes a report as a PDF table on A4 landscape pages: the title and the filter line on top,
 * then the column titles, repeated on every page, and one line per item. Column widths follow
 * the titles' widths, scaled to the page. The file is written directly (PDF 1.4 text with the
 * standard Helvetica fonts), which needs no drawing support from the platform.
 */
class PdfExporter<T : TableRowProvider>(private val activity: Activity) {

    fun export(title: String, subtitle: String, fileName: String, titleItems: ArrayList<TitleItem>, items: ArrayList<T>?): File {
        val totalWidth = titleItems.sumOf { it.width.toDouble() }.coerceAtLeast(1.0)
        val widths = titleItems.map { it.width * (PAGE_WIDTH - 2 * MARGIN) / totalWidth }
        val pages = ArrayList<StringBuilder>()
        var page = StringBuilder()
        var y = 0.0

        fun text(value: String, x: Double, size: Int, bold: Boolean) {
            page.append(String.format(Locale.ROOT, "BT /F%d %d Tf %.1f %.1f Td (%s) Tj ET\n", if (bold) 2 else 1, size, x, y, escape(value)))
        }

        fun row(cells: List<String>, bold: Boolean) {
            var x = MARGIN
            cells.forEachIndexed { i, cell ->
                // A cell too long for its column is cut to fit (Helvetica is about half a point
                // wide per point of size).
                text(cell.take(((widths[i] - 4) / (FONT_SIZE * 0.5)).toInt().coerceAtLeast(1)), x + 2, FONT_SIZE, bold)
                x += widths[i]
            }
            y -= LINE
        }

        fun newPage() {
            page = StringBuilder().also { pages.add(it) }
            y = PAGE_HEIGHT - MARGIN - LINE
            if (pages.size == 1) {
                text(title, MARGIN, 14, true)
                y -= LINE * 1.5
                text(subtitle, MARGIN, FONT_SIZE, false)
                y -= LINE * 1.5
            }
            row(titleItems.map { it.title }, true)
        }

        newPage()
        items?.forEach { item ->
            if (y < MARGIN) newPage()
            row(item.getTableRowData().take(titleItems.size).map { it.value }, false)
        }
        val file = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "$fileName.pdf")
        file.writeBytes(document(pages))
        Toast.makeText(activity, activity.getString(R.string.file_saved_at, file.absolutePath), Toast.LENGTH_LONG).show()
        return file
    }

    /** Objects 1-4 are the catalog, the page tree and the two fonts; each page adds a page and its contents. */
    private fun document(pages: List<StringBuilder>): ByteArray {
        val out = ByteArrayOutputStream()
        val offsets = ArrayList<Int>()
        fun obj(body: String) {
            offsets.add(out.size())
            out.write("${offsets.size} 0 obj\n$body\nendobj\n".toByteArray(Charsets.ISO_8859_1))
        }
        out.write("%PDF-1.4\n".toByteArray(Charsets.ISO_8859_1))
        obj("<< /Type /Catalog /Pages 2 0 R >>")
        obj("<< /Type /Pages /Kids [${pages.indices.joinToString(" ") { "${5 + 2 * it} 0 R" }}] /Count ${pages.size} >>")
        obj("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>")
        obj("<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica-Bold /Encoding /WinAnsiEncoding >>")
        pages.forEachIndexed { i, content ->
            obj("<< /Type /Page /Parent 2 0 R /MediaBox [0 0 ${PAGE_WIDTH.toInt()} ${PAGE_HEIGHT.toInt()}] " +
                "/Resources << /Font << /F1 3 0 R /F2 4 0 R >> >> /Contents ${6 + 2 * i} 0 R >>")
            obj("<< /Length ${content.length} >>\nstream\n$content\nendstream")
        }
        val xref = out.size()
        val table = StringBuilder("xref\n0 ${offsets.size + 1}\n0000000000 65535 f \n")
        offsets.forEach { table.append(String.format(Locale.ROOT, "%010d 00000 n \n", it)) }
        table.append("trailer\n<< /Size ${offsets.size + 1} /Root 1 0 R >>\nstartxref\n$xref\n%%EOF\n")
        out.write(table.toString().toByteArray(Charsets.ISO_8859_1))
        return out.toByteArray()
    }

    /** Characters outside Latin-1 become '?'; brackets and backslashes are escaped. */
    private fun escape(value: String) = value.map { if (it.code > 255) '?' else it }.joinToString("")
        .replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)").replace("\n", " ")

    private companion object {
        const val PAGE_WIDTH = 842.0
        const val PAGE_HEIGHT = 595.0
        const val MARGIN = 24.0
        const val LINE = 14.0
        const val FONT_SIZE = 9
    }
}
