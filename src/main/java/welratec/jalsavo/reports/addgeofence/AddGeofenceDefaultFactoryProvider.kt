/*
 * Returns the wrapped activity's default ViewModelProvider.Factory each time it is invoked,
 * reading it from the activity at call time rather than at construction.
 */
package welratec.jalsavo.reports.addgeofence

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class AddGeofenceDefaultFactoryProvider(private val activity: ComponentActivity) :
    () -> ViewModelProvider.Factory {
    override fun invoke() = activity.defaultViewModelProviderFactory
}
