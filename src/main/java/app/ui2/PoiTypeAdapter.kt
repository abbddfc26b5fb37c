/*
 * Manages a checkbox list of POI types that has an "All" entry with poiTypeId 0 at the front.
 * Checking "All" sets every entry, while checking any other entry recomputes "All" from the number
 * of checked entries. Check state lives on the shared bean objects, is updated in both the visible
 * list and the original list, and each change notifies the optional listener. Checked ids are
 * exported as a comma-separated string, and the count is derived by splitting that string.
 */
package app.ui2

import android.content.Context
import app.binding.LayFilterBinding
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import welratec.jalsavo.models.POITypeBean

class PoiTypeAdapter(private val mContext: Context) :
    BaseRecyclerAdapter<POITypeBean, LayFilterBinding>(LayFilterBinding::inflate) {

    private var childCheckListener: OnChildCheckChangeListener? = null

    override fun bindItem(binding: LayFilterBinding, item: POITypeBean, position: Int) {
        // The listener is cleared before the stored state is applied, so rebinding a row does not
        // re-run the update logic.
        binding.checkBox.setOnCheckedChangeListener(null)
        binding.tvName.text = (item.poiType)
        binding.checkBox.isChecked = item.isCheck
        // updateChildren runs on both items and getOriginalItems(), so both lists keep the All entry and
        // the other entries in step.
        binding.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
            item.isCheck = isChecked
            updateChildren(isChecked, item, getItems())
            notifyDataSetChanged()
            updateChildren(isChecked, item, getOriginalItems())
            childCheckListener?.onChildCheckChange()
        }
        binding.root.setClickHandler {
            // Toggling the checkbox rather than the bean sends row clicks through the same
            // listener logic.
            binding.checkBox.isChecked = !item.isCheck
        }
    }

    fun clearFilter() {
        filter.filter("")
    }

    fun setOnChildCheckChangeListener(onChildCheckChange: OnChildCheckChangeListener) {
        childCheckListener = onChildCheckChange
    }

    interface OnChildCheckChangeListener {
        fun onChildCheckChange()
    }

    private fun updateChildren(isChecked: Boolean, parent: POITypeBean, items: ArrayList<POITypeBean>) {
        if (parent.poiTypeId != 0) {
            // The "All" entry is checked only when every other entry is checked
            val allChecked = getCheckedCount() == getOriginalItems().size - 1
            for (innerParent in items) {
                if (innerParent.poiTypeId == 0) {
                    innerParent.isCheck = allChecked
                    break
                }
            }
        } else {
            for (child in items) {
                child.isCheck = isChecked
            }
        }
    }

    fun findFirstCheckedPosition(): Int {
        for (i in 0..<getOriginalItems().size) {
            // The "All" entry is skipped. When nothing is checked, 0 is returned.
            if (getOriginalItems()[i].poiTypeId != 0 && getOriginalItems()[i].isCheck) return i
        }
        return 0
    }

    fun setFilterItems(filterItems: ArrayList<POITypeBean>) {
        if (filterItems.isNotEmpty()) {
            // "All" is prepended only when the first entry is not already id 0, which keeps
            // repeated calls from adding it twice.
            if (filterItems[0].poiTypeId != 0) {
                filterItems.add(0, POITypeBean(0, mContext.getString(R.string.all)))
            }
        }
        replaceItems(filterItems)
        notifyDataSetChanged()
    }

    fun getCheckedIds(): String {
        val savedItems = StringBuilder()
        for (i in getOriginalItems()) {
            // A comma is added only after the first id, so checked ids 3 and 7 produce "3,7".
            if (i.poiTypeId != 0 && i.isCheck) savedItems.append(if (savedItems.isNotEmpty()) "," + i.poiTypeId else "" + i.poiTypeId)
        }
        return savedItems.toString()
    }

    fun getCheckedCount(): Int {
        // Trailing empty pieces are dropped after the split. An empty id string splits into a
        // single empty piece, and the check below turns that case into 0.
        return Regex(",").split(getCheckedIds(), 0).run {
            val last = indexOfLast { it.isNotEmpty() }
            if (!this.isNullOrEmpty() && last >= 0) {
                dropLast(this.size - (last + 1))
            } else emptyList()
        }.run {
            if (!getCheckedIds().equals("", true)) {
                this.size
            } else 0
        }
    }


}
