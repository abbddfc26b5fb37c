/*
 * Shows each DtcDescription as a label and value row with its divider hidden; setDtcList swaps in
 * a new list and redraws every row.
 */
package app.ui2

import android.view.View
import app.binding.LayHealthIssueErrorCodeBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.DtcDescription

class DtcDescriptionAdapter : BaseRecyclerAdapter<DtcDescription, LayHealthIssueErrorCodeBinding>(LayHealthIssueErrorCodeBinding::inflate) {

    override fun bindItem(binding: LayHealthIssueErrorCodeBinding, item: DtcDescription, position: Int) {
        binding.divider.visibility = View.GONE
        binding.tvLabel.text = item.label
        binding.tvValue.text = item.value
    }

    fun setDtcList(arrayList: ArrayList<DtcDescription>) {
        replaceItems(arrayList)
        notifyDataSetChanged()
    }
}
