/*
 * Keeps map drawing settings as plain properties for the view model's lifetime, with zoom starting
 * at 3.0.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class MapSettingsViewModel : ViewModel() {

    var strokeColor = ""
    var fillColor = ""
    var label = ""
        set
    var hint = ""
        set
    var shapeText = ""
    var nameText = ""
    var geofenceText: String? = null
    var zoom: Double = 3.0
}
