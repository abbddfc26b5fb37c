/*
 * Inflates ActivityAddGeofenceBinding from the supplied LayoutInflater, exposed as a stateless
 * function object for code that takes an inflater function.
 */
package welratec.jalsavo.reports.addgeofence

import android.view.LayoutInflater
import app.binding.ActivityAddGeofenceBinding

internal object AddGeofenceBindingInflater : (LayoutInflater) -> ActivityAddGeofenceBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityAddGeofenceBinding.inflate(inflater)
}
