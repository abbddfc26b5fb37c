/*
 * Inflates ActivityAddObjectDetailOverviewBinding from the given LayoutInflater, as a function
 * object that can be handed to code expecting an inflater function.
 */
package welratec.jalsavo.reports.addobject

import android.view.LayoutInflater
import app.binding.ActivityAddObjectDetailOverviewBinding

internal object AddObjectDetailBindingInflater : (LayoutInflater) -> ActivityAddObjectDetailOverviewBinding {
    override fun invoke(inflater: LayoutInflater) = ActivityAddObjectDetailOverviewBinding.inflate(inflater)
}
