/*
 * A list of removable strings built on BaseRecyclerAdapter: each row shows its text and a remove
 * button that hands the row's bound position to clickListener, and removeItem deletes the entry at
 * a position from both the displayed and the original list.
 */
package app.ui2

import app.binding.LayAddActionBinding
import app.ui.BaseRecyclerAdapter

class AddActionAdapter : BaseRecyclerAdapter<String, LayAddActionBinding>(LayAddActionBinding::inflate) {

    var clickListener: ((Int) -> Unit)? = null

    fun removeItem(position: Int) {
        this.items.removeAt(position)
        this.getOriginalItems().removeAt(position)
        notifyItemRemoved(position)
        // Rows after the removed one move up by one, so they are rebound to update the position
        // their remove button reports.
        notifyItemRangeChanged(position, itemCount - position)
    }

    fun replaceItems2(data: ArrayList<String>) {
        this.clearItems()
        data.forEach { this.addItem(it) }
        notifyDataSetChanged()
    }

    fun containsItem(data: String) = this.items.contains(data)

    override fun bindItem(binding: LayAddActionBinding, item: String, position: Int) {
        binding.actionText.setText(item)
        binding.removeButton.setOnClickListener {
            clickListener?.invoke(position)
            // The listener clears itself, so a second tap on the same row reports nothing until
            // the row is bound again.
            binding.removeButton.setOnClickListener(null)
        }
    }
}
