/*
 * Binds error rows, showing each error message and hiding the text view when the message is empty.
 */
package app.ui2

import android.view.View
import app.binding.ErrorListItemBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.SystemLogReportItem

class ErrorListAdapter2 :
    BaseRecyclerAdapter<SystemLogReportItem.ErrorStatus, ErrorListItemBinding>(ErrorListItemBinding::inflate) {
    override fun bindItem(binding: ErrorListItemBinding, item: SystemLogReportItem.ErrorStatus, position: Int) {
        val errorMsg = item.errorMsg
        // Visibility is set in both branches because recycled rows keep whatever state the
        // previous item left.
        if (errorMsg.equals("", true)) {
            binding.tvError.visibility = View.GONE
        } else {
            binding.tvError.visibility = View.VISIBLE
            binding.tvError.text = errorMsg
        }
    }
}
