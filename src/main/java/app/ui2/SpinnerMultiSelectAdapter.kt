/*
 * Backs a multi-select list of SpinnerItem rows in which the item with id "0" acts as a parent
 * that checks or clears all the others. Check state lives on the items themselves, and the getters
 * read the original list, so they include items hidden from the shown list. setSelectedIds and
 * setSelectedIdsFromList restore a comma-separated selection, and bindItem lets a row click toggle
 * one item and resync the parent rows.
 */
package app.ui2

import android.content.Context
import android.view.View
import app.ui.BaseRecyclerAdapter
import app.view.setClickHandler
import com.welratec.manager.R
import java.util.Arrays
import app.binding.LayMultiselectionDialogItemBinding
import welratec.jalsavo.models.SpinnerItem

class SpinnerMultiSelectAdapter(mContext : Context) :
    BaseRecyclerAdapter<SpinnerItem,LayMultiselectionDialogItemBinding>(LayMultiselectionDialogItemBinding::inflate) {
    private val context = mContext
    /**
     * True when every item except the id "0" one is checked; ids 0, 1, 2 with 1 and 2 checked give
     * true whatever 0 holds.
     */
    private fun areAllChecked(): Boolean {
        getOriginalItems().forEach {
            if (!(it.spinnerId.equals("0", ignoreCase = true) || it.isChecked) ) return false
        }
        return true
    }


    fun getSelectedValues(includeParentIfAllChecked : Boolean): String {
        val sb = StringBuilder()
        // Without the flag a checked "0" item ends the scan: [0, 1] both checked gives "0", while
        // [1, 0] gives "1,0". With the flag every checked id is joined, e.g. "0,1,2".
        if (!includeParentIfAllChecked) for (item in getOriginalItems()) {
            if (item.spinnerId.equals("0", ignoreCase = true) && item.isChecked) {
                if (sb.isNotEmpty()) sb.append(",")
                sb.append(item.spinnerId)
                break
            } else if (item.isChecked) {
                sb.apply {
                    if (sb.isNotEmpty()) append(",${item.spinnerId}") else append(item.spinnerId)
                }
            }
        } else getOriginalItems().forEach {
            if (it.isChecked) sb.apply {
                if (sb.isNotEmpty()) append(",${it.spinnerId}") else append(it.spinnerId)
            }
        }
        return sb.toString()
    }

    fun getSelectedIdList(): ArrayList<String> {
        val lstIds = ArrayList<String>()
        getOriginalItems().forEach {
            if (it.isChecked) lstIds.add(it.spinnerId)
        }
        return lstIds
    }

    fun getSelectedTextList(): ArrayList<String> {
        val lstIds = ArrayList<String>()
        getOriginalItems().forEach {
            if (it.isChecked) lstIds.add(it.spinnerText)
        }
        return lstIds
    }

    override fun bindItem(binding: LayMultiselectionDialogItemBinding, item: SpinnerItem, position: Int) {
        binding.apply {
            tvName.text = item.spinnerText
            checkBox.isChecked = item.isChecked
            // An imageId of 0 removes the icon and its space, -1 hides it but keeps the space, and
            // any other value is used as a drawable resource.
            if (item.imageId == 0){
                ivIcon.visibility = View.GONE
                ivIcon.setImageResource(0)
            } else if (item.imageId == -1) ivIcon.visibility = View.INVISIBLE else {
                ivIcon.visibility = View.VISIBLE
                ivIcon.setImageResource(item.imageId)
            }
            root.setClickHandler {
                binding.checkBox.isChecked = !item.isChecked
                item.isChecked = !item.isChecked
                getOriginalItems().forEach {
                    // Clicking the "0" item copies its new state to all items; clicking another
                    // item resets the parent rows, found by their text "All" or the everyday
                    // string, to areAllChecked.
                    if (item.spinnerId.equals("0", ignoreCase = true)) {
                        it.isChecked = binding.checkBox.isChecked
                    } else if (it.spinnerText.equals("All", ignoreCase = true) || it.spinnerText == context.getString(R.string.everyday)) {
                        it.isChecked = areAllChecked()
                    }
                    notifyDataSetChanged()
                }

            }
        }
    }

    fun setSelectedIds(selectedIds: String?) {
        selectedIds?.apply {
            // Trailing empty parts are dropped, so "2,5," gives [2, 5]; only a string that is
            // exactly "0" checks everything, otherwise an item is checked only if its id is
            // listed.
            val ids = listOf(*selectedIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            getOriginalItems().forEach {
                if (this.equals("0", ignoreCase = true)) {
                    it.isChecked = true
                    return@forEach
                } else {
                    it.isChecked = ids.contains(it.spinnerId)
                }
            }
        }
        // A null argument keeps the current checks but still redraws.
        notifyDataSetChanged()
    }

    fun setSelectedIdsFromList(selectedIds: String?) {
        selectedIds?.apply {
            val ids = Arrays.asList(*selectedIds.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
            getOriginalItems().forEach {
                // Unlike setSelectedIds, a "0" anywhere in the list, e.g. "3,0", checks every
                // item.
                if (ids.contains("0")) {
                    it.isChecked = true
                    return@forEach
                } else {
                    it.isChecked = ids.contains(it.spinnerId)
                }
            }
        }
        notifyDataSetChanged()
    }

    fun updateItems(items: ArrayList<SpinnerItem> , checkId : String) {
        replaceItems(items)
        notifyDataSetChanged()
    }
}
