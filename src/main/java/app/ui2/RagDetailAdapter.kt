/*
 * Lists name and value pairs, giving the first row header styling with its own colours at size 15
 * and keeping every other row in the layout's own styling.
 */
package app.ui2

import android.content.res.ColorStateList
import android.util.TypedValue
import android.view.View
import app.binding.LayRagDetailItemBinding
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import jobfilter.FilterItem

class RagDetailAdapter : BaseRecyclerAdapter<FilterItem, LayRagDetailItemBinding>(LayRagDetailItemBinding::inflate) {

    private var defaultNameColors: ColorStateList? = null
    private var defaultStatusColors: ColorStateList? = null
    private var defaultNameSize = 0f
    private var defaultStatusSize = 0f

    override fun bindItem(binding: LayRagDetailItemBinding, item: FilterItem, position: Int) {
        binding.tvName.text = item.name
        binding.tvStatus.text = item.value
        // The layout's colours and sizes are captured once, at the first bind, before any row has
        // been restyled. This lets a recycled header view be put back to normal.
        if (defaultNameColors == null) {
            defaultNameColors = binding.tvName.textColors
            defaultStatusColors = binding.tvStatus.textColors
            defaultNameSize = binding.tvName.textSize
            defaultStatusSize = binding.tvStatus.textSize
        }
        if (position == 0) {
            binding.tvName.setTextColor(getContext().resources.getColor(R.color.colorEditText))
            binding.tvName.setTextSize(15f)
            binding.tvStatus.textSize = 15f
            binding.tvStatus.setTextColor(getContext().resources.getColor(R.color.colorFleetIdleApproxTotalValue))
        } else {
            binding.tvName.setTextColor(defaultNameColors)
            // textSize returns pixels, so the saved sizes are restored in px. The header's 15f
            // uses the default sp unit.
            binding.tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultNameSize)
            binding.tvStatus.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultStatusSize)
            binding.tvStatus.setTextColor(defaultStatusColors)
        }
        // Only the last row hides its divider.
        binding.dividerLine.visibility = if (position == itemCount - 1) View.GONE else View.VISIBLE
    }
}
