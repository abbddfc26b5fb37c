/*
 * Each sensor becomes one icon that IconLoader picks from its label and value together; setData
 * swaps in the whole list.
 */
package adapter

import android.content.Context
import app.binding.TooltipDigitalPortItemBinding
import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import welratec.jalsavo.models.SensorData

/** A vehicle's sensors (ignition, AC, GPS, power...) as icons of their state. */
class SensorAdapter(private val context: Context) :
    BaseRecyclerAdapter<SensorData, TooltipDigitalPortItemBinding>(TooltipDigitalPortItemBinding::inflate) {

    fun setData(sensors: ArrayList<SensorData>) = replaceItems(sensors)

    override fun bindItem(binding: TooltipDigitalPortItemBinding, item: SensorData, position: Int) {
        binding.portIcon.setImageResource(IconLoader(context).getStatusIcon(item.label, item.value))
        // The label and value go into the content description, so screen readers get the state the
        // icon shows.
        binding.portIcon.contentDescription = "${item.label}: ${item.value}"
    }
}
