/*
 * Returns the wrapped activity's ViewModelStore on each invocation, so the store is only read when
 * the function is called.
 */
package welratec.jalsavo.reports.addgeofence

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class AddGeofenceViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {
    override fun invoke() = activity.viewModelStore
}
