/*
 * Holds an available vehicle's id, name and model, plus a two-column table header whose columns
 * match formatData's order: name, then model.
 */
package welratec.jalsavo.models

import android.content.Context
import com.welratec.manager.R
import table.TitleItem
import java.io.Serializable

class VorAvailableVehicleItem : Serializable {
    var vehicleId: Int = 0
    var vehicleName = ""
    var vehicleModel = ""

    /**
     * Yields name then model, in the same order as the two titles from getTitleItems.
     */
    val formatData: Array<String>
        get() = arrayOf(vehicleName, vehicleModel)

    companion object {
        fun getTitleItems(context: Context): ArrayList<TitleItem> {
            val list = ArrayList<TitleItem>()
            list.add(TitleItem(context.getString(R.string.master_vehicle)))
            list.add(TitleItem(context.getString(R.string.master_vehicle_model), 230))
            return list
        }
    }
}
