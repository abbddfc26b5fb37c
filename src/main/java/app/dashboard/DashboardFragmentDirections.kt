/*
 * Navigation directions from the dashboard to the object status screen, built only through the
 * companion factory. The private data class pairs a navigation action id with an argument bundle
 * that carries the dashboard flag, the vehicle id and the vehicle status under fixed keys.
 */
package app.dashboard

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welratec.manager.R

class DashboardFragmentDirections private constructor() {
    companion object {
        fun actionDashboardFragmentToObjectStatus(
            isFromDashboard: Boolean,
            vehicleId: String,
            vehicleStatus: Int
        ): NavDirections =
            ActionDashboardFragmentToObjectStatus(isFromDashboard, vehicleId, vehicleStatus)
    }

    private data class ActionDashboardFragmentToObjectStatus(
        val isFromDashboard: Boolean = false,
        val vehicleId: String = "0",
        val vehicleStatus: Int = 0
    ) : NavDirections {
        override fun getActionId(): Int = R.id.action_dashboardFragment_to_objectStatus

        /**
         * Builds a new Bundle on each call; the key strings must match the argument names the
         * destination reads, or it gets nothing for them.
         */
        override fun getArguments(): Bundle {
                val result = Bundle()
                result.putBoolean("isFromDashboard", isFromDashboard)
                result.putString("vehicleId", vehicleId)
                result.putInt("vehicleStatus", vehicleStatus)
                return result
        }
    }
}
