/*
 * Binds each expense-detail table row by treating its last text view and last image view as the
 * attachment column. A real attachment shows a download icon, and tapping it passes the attachment
 * string to attachmentListener; otherwise the text shows a dash.
 */
package app.ui2

import android.view.View
import com.welratec.manager.R
import com.welratec.report.overview.FixTableLayout
import table.BaseTableAdapter
import table.TitleItem
import welratec.jalsavo.models.ExpenseDetail

class ExpenseDetailTableAdapter(
    fixTableLayout: FixTableLayout,
    titles: ArrayList<TitleItem>,
    bottomText: ArrayList<TitleItem>,
    cornerText: String
) : BaseTableAdapter<ExpenseDetail>(fixTableLayout,titles,bottomText,cornerText){

    /**
     * Receives the row's billAttachment value; while null, taps on the icon do nothing.
     */
    var attachmentListener: ((String) -> Unit)? = null

    init {
        setRowBindListener { pos, tvList, ivList ->
            val item = getItem(pos)

            val attachmentText = tvList[tvList.size -1]
            val attachmentIcon = ivList[ivList.size -1]
            // Both "" and "--" count as no attachment.
            if (item.billAttachment != "" && item.billAttachment != "--") {
                showIconAndHideText(R.drawable.ic_file_download, attachmentIcon, attachmentText)
                attachmentIcon.setOnClickListener {
                    attachmentListener?.invoke(item.billAttachment)
                }
            } else {
                attachmentText.text = "--"
                attachmentText.visibility = View.VISIBLE
                attachmentIcon.visibility = View.GONE
            }
        }
    }

}
