/*
 * Lists fuel port names in an AdapterView list. setData swaps in the caller's list and redraws,
 * and getCount, getItem and getView read that same list by position.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import app.binding.ItemFuelDrainPortBinding
import welratec.jalsavo.models.FuelInfo

class PortListAdapter(private val context: Context) : BaseAdapter() {

    private var fuelList: ArrayList<FuelInfo> = ArrayList()

    fun setData(alData: ArrayList<FuelInfo>) {
        fuelList = alData
        notifyDataSetChanged()
    }

    override fun getCount(): Int {
        return fuelList.size
    }

    override fun getItem(position: Int): Any {
        return fuelList[position]
    }

    /**
     * Every row reports id 0, so ids do not tell rows apart.
     */
    override fun getItemId(position: Int): Long {
        return 0
    }

    @SuppressLint("ViewHolder")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View? {
        // A new binding is inflated on each call and convertView is not reused.
        val binding = ItemFuelDrainPortBinding.inflate(LayoutInflater.from(context), parent, false)
        binding.text.text = fuelList[position].portName
        return binding.root
    }

}
