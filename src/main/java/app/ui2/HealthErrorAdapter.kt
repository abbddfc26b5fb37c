/*
 * Lists error entries as label and value rows, using the shared base adapter's item list and
 * inflater.
 */
package app.ui2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.BaseRecyclerAdapter
import app.binding.LayHealthIssueErrorCodeBinding
import welratec.jalsavo.models.Error

class HealthErrorAdapter(assetOnly: Boolean = false) : BaseRecyclerAdapter<Error, LayHealthIssueErrorCodeBinding>(
    ErrorCodeInflater
) {

    /**
     * Replaces the whole list and then redraws every row, because no per-row change events are
     * sent.
     */
    fun setErrors(arrayList: ArrayList<Error>) {
        replaceItems(arrayList)
        notifyDataSetChanged()
    }

    override fun bindItem(
        binding: LayHealthIssueErrorCodeBinding,
        item: Error,
        position: Int
    ) {
        binding.tvLabel.text = item.title
        binding.tvValue.text = item.subtitle
    }

    /**
     * Supplies the row binding to the base adapter and passes attachToParent straight through to
     * the generated inflate call.
     */
    object ErrorCodeInflater : (LayoutInflater, ViewGroup, Boolean) -> LayHealthIssueErrorCodeBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LayHealthIssueErrorCodeBinding {
            return LayHealthIssueErrorCodeBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
