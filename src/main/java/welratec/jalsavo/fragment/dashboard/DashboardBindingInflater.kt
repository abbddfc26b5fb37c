/*
 * Inflates the dashboard table screen's view binding from a layout inflater alone, as the function
 * object the base activity takes.
 */
package welratec.jalsavo.fragment.dashboard

import android.view.LayoutInflater
import app.binding.ActivityDashboardSecondLevelBinding

internal object DashboardBindingInflater : (LayoutInflater) -> ActivityDashboardSecondLevelBinding {
    override fun invoke(inflater: LayoutInflater): ActivityDashboardSecondLevelBinding {
        return ActivityDashboardSecondLevelBinding.inflate(inflater)
    }

}
