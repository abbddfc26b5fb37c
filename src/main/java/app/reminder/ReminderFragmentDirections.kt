/*
 * Builds navigation directions from the reminder screen. Its one factory returns an action-only
 * direction to the reminder vehicle list.
 */
package app.reminder

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.welratec.manager.R

class ReminderFragmentDirections private constructor() {
    companion object {
        fun toReminderVehicleList(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_addReminderFragment_to_reminderVehicleListFragment)
        }
    }
}
