/*
 * Lists ObdParameterData entries as name and value text. setItems swaps the backing list and
 * refreshes every row, and bindItem only copies the two strings.
 */
package app.ui2

import android.content.Context
import app.binding.LayObdParameterBinding
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.ObdParameterData

class ObdParameterAdapter(mContext: Context) :
    BaseRecyclerAdapter<ObdParameterData, LayObdParameterBinding>(LayObdParameterBinding::inflate) {

    fun setItems(arrayList: ArrayList<ObdParameterData>) {
        replaceItems(arrayList)
        notifyDataSetChanged()
    }

    override fun bindItem(binding: LayObdParameterBinding, item: ObdParameterData, position: Int) {
        binding.name.text = item.name
        binding.value.text = item.value

    }

}
