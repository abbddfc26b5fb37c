/*
 * Inflates AddAlertBinding from the LayoutInflater it is given, as a function object that can be
 * passed wherever an inflater function is expected.
 */
package welratec.jalsavo.reports.addalert

import android.view.LayoutInflater
import app.binding.AddAlertBinding as ActivityAddAlertBinding

internal object AddAlertBindingInflater : (LayoutInflater) -> ActivityAddAlertBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityAddAlertBinding.inflate(inflater)
}
