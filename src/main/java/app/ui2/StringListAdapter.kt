/*
 * Shows plain strings one per row in the schedule-name text view; updateData passes a new list to
 * replaceItems.
 */
package app.ui2

import app.ui.BaseRecyclerAdapter
import app.binding.ReceiverListBinding as LayReceiverListBinding

class StringListAdapter() :
    BaseRecyclerAdapter<String, LayReceiverListBinding>(LayReceiverListBinding::inflate) {

    override fun bindItem(
        binding: LayReceiverListBinding,
        item: String,
        position: Int
    ) {
        binding.tvScheduleName.text = item
    }


    fun updateData(alData: ArrayList<String>) {
        replaceItems(alData)
    }
}
