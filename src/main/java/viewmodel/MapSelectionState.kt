/*
 * Holds the picked map name, position and ids in a ViewModel so they survive recreation.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import com.google.android.gms.maps.model.LatLng

class MapSelectionState:ViewModel() {


    var selectedName: String = ""
    var location = LatLng(0.0,0.0)
    var selectedIds: ArrayList<Int> = ArrayList()

}
