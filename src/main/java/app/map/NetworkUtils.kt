/*
 * Connectivity helpers that Java can call statically. One reports whether the active network
 * claims internet capability; the other shows a plain OK dialog saying there is no connection.
 */
package app.map

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.appcompat.app.AlertDialog
import com.welratec.manager.R

object NetworkUtils {

    /** True when the active network can reach the internet. */
    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing connectivity service gives false instead of throwing, and so
        // does a missing active network on the next line.
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /** Tells the user that there is no connection. */
    @JvmStatic
    fun showNoNetworkDialog(activity: Activity) {
        // A finishing activity gets no dialog, so nothing is attached to a window that is going
        // away.
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(R.string.internet_connection_not_available)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
