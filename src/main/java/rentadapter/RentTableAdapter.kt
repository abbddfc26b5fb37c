package rentadapter

import app.vehiclereport.VeldeTecItem
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem

/**
 * The rent overview table. A tap on a row's attachment cell downloads the item's attachment, a tap
 * on its invoice cell downloads the invoice (the two last columns of VeldeTecItem.buildColumns).
 */
class RentTableAdapter(
    tableLayout: FixTableLayout,
    columns: ArrayList<TitleItem>,
    bottomTexts: ArrayList<TitleItem>,
    cornerText: String,
    private val listener: RentTableListener
) : BaseTableAdapter<VeldeTecItem>(tableLayout, columns, bottomTexts, cornerText) {

    interface RentTableListener {
        fun downloadAttachment(item: VeldeTecItem)
        fun downloadItemFile(item: VeldeTecItem)
    }

    init {
        setRowBindListener { position, cells, _ ->
            val item = getItem(position)
            cells[10].setOnClickListener { listener.downloadItemFile(item) }
            cells[11].setOnClickListener { listener.downloadAttachment(item) }
        }
    }
}
