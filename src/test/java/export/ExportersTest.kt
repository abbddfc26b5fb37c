/*
 * Checks the CSV and PDF exporters on the same two columns and small row sets. Row adapts plain
 * strings into table cells through TableRowProvider, which both exporters read. Each export call
 * takes a title, a subtitle, a file base name, the column titles and the rows, and returns the
 * file it wrote.
 */
package export

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import table.TableCell
import table.TableRowProvider
import table.TitleItem

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExportersTest {

    private class Row(private vararg val cells: String) : TableRowProvider {
        override fun getTableRowData() = ArrayList(cells.map { TableCell(it) })
    }

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val titles = arrayListOf(TitleItem("Object"), TitleItem("Location", 200))
    private val rows = arrayListOf(Row("MH 12", "Pune, Main \"Gate\""), Row("MH 14", "Mumbai"))

    @Test
    fun excelWritesTitlesThenOneLinePerRowQuotingSpecialCells() {
        val file = ExcelExporter<Row>(activity).export("Stoppage Summary", "Duration: today", "stoppage_summary", titles, rows)
        assertEquals("stoppage_summary.csv", file.name)
        // The CSV holds the title, the subtitle, a blank line, the header, then the rows, all
        // separated by CRLF. A cell holding a comma or quote is wrapped in quotes, and its own
        // quotes are doubled.
        assertEquals(
            listOf("Stoppage Summary", "Duration: today", "", "Object,Location", "MH 12,\"Pune, Main \"\"Gate\"\"\"", "MH 14,Mumbai"),
            file.readText().trimEnd().split("\r\n")
        )
    }

    @Test
    fun pdfPutsTheRowsOnPagesUnderRepeatedColumnTitles() {
        // Sixty rows fill two pages: /Count 2 in the page tree confirms it, and the Object title
        // is drawn once per page.
        val many = ArrayList((1..60).map { Row("MH $it", "Pune (west)") })
        val file = PdfExporter<Row>(activity).export("Stoppage Summary", "Duration: today", "stoppage_summary", titles, many)
        // ISO-8859-1 maps each byte to one char, so the PDF's text operators can be searched as a
        // plain string.
        val pdf = file.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(pdf.startsWith("%PDF-1.4") && pdf.trimEnd().endsWith("%%EOF"))
        assertTrue(pdf.contains("/Count 2"))
        assertEquals(2, Regex("\\(Object\\) Tj").findAll(pdf).count())
        // Parentheses inside a cell are escaped with backslashes within the PDF string literal.
        assertTrue(pdf.contains("(MH 60) Tj") && pdf.contains("(Pune \\(west\\)) Tj"))
    }
}
