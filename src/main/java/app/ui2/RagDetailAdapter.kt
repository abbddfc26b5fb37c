package app.ui2

import android.view.View
import app.binding.LayRagDetailItemBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import jobfilter.FilterItem

class RagDetailAdapter : BaseRecyclerAdapter<FilterItem, LayRagDetailItemBinding>(LayRagDetailItemBinding::inflate) {

    override fun bindItem(binding: LayRagDetailItemBinding, item: FilterItem, position: Int) {
        binding.tvName.text = item.name
        binding.tvStatus.text = item.value
        // The first row is styled as a header, with larger text and its own colours for both name
        // and status.
        if (position == 0) {
            binding.tvName.setTextColor(getContext().resources.getColor(R.color.colorEditText))
            binding.tvName.setTextSize(15f)
            binding.tvStatus.textSize = 15f
            binding.tvStatus.setTextColor(getContext().resources.getColor(R.color.colorFleetIdleApproxTotalValue))
        }
        // The last row has no divider below it.
        binding.dividerLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }
}
