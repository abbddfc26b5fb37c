/*
 * Shows one row per condition text with two action buttons. Each button passes the row's position
 * and item to its own listener, and nothing happens while that listener is null.
 */
package app.ui2

import app.binding.ItemConditionBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.AddConditionItem

class ConditionAdapter : BaseRecyclerAdapter<AddConditionItem, ItemConditionBinding>(ItemConditionBinding::inflate) {

    private var firstClickListener: ((position: Int, item: AddConditionItem) -> Unit)? = null
    private var secondClickListener: ((position: Int, item: AddConditionItem) -> Unit)? = null

    override fun bindItem(binding: ItemConditionBinding, item: AddConditionItem, position: Int) {
        binding.conditionText.setText(item.getCondition())
        // The position is captured at bind time, so it is only as current as the last bind of this
        // row.
        binding.firstAction.setOnClickListener { firstClickListener?.invoke(position,item) }
        binding.secondAction.setOnClickListener { secondClickListener?.invoke(position,item) }
    }

    fun setFirstClickListener(listener: ((position: Int, item: AddConditionItem) -> Unit)?) {
        this.firstClickListener = listener
    }

    fun setSecondClickListener(listener: ((position: Int, item: AddConditionItem) -> Unit)?) {
        this.secondClickListener = listener
    }

    /**
     * The getters return whatever handler was last set, or null.
     */
    fun getFirstClickListener(): ((position: Int, item: AddConditionItem) -> Unit)? {
        return this.firstClickListener
    }

    fun getSecondClickListener(): ((position: Int, item: AddConditionItem) -> Unit)? {
        return this.secondClickListener
    }
}
