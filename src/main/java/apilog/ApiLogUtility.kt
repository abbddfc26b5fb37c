/*
 * Builds an API call log record stamped with the current time, both as epoch milliseconds and as
 * "yyyy-MM-dd HH:mm:ss" text. It adds the user and project ids from AppPreferences, a package
 * name, an app version and the device's manufacturer, model and SDK level. After the record is
 * filled, a coroutine is started on the IO dispatcher, but only while the clock is at or before a
 * cutoff moment.
 */
package apilog

import android.os.Build
import logdata.ApiLogData
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import welratec.jalsavo.extra.VTSApplication
import prefs.AppPreferences

class ApiLogUtility {
    companion object {
        fun addLogData(methodName: String) {
            val calendar = Calendar.getInstance()
            val currentTimeInMillis = calendar.timeInMillis
            // Locale.ENGLISH keeps the digits and separators the same whatever the device locale
            // is.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)
            // The text and the millisecond fields come from the same Calendar reading, so both
            // describe one instant.
            val date = sdf.format(currentTimeInMillis)
            val logData = ApiLogData()
            logData.setMethodName(methodName)
            logData.setTimeMillis(currentTimeInMillis)
            logData.setTime(date)
            logData.setUserId(AppPreferences.getInstance(VTSApplication.instance).userId)
            logData.setProjectId(AppPreferences.getInstance(VTSApplication.instance).selectedProjectId)
            logData.setPackageName("com.example.manager")
            logData.setAppVersion("1.0.3")
            logData.setManufacturer(Build.MANUFACTURER)
            logData.setModel(Build.MODEL)
            logData.setSdkVersion(Build.VERSION.SDK_INT)
            // Cutoff moment in epoch milliseconds
            val midnightTime = 1625509799000L
            // This reads a fresh System.currentTimeMillis() rather than the Calendar value, and
            // the test is inclusive, so the launch still happens exactly at the cutoff.
            if (System.currentTimeMillis() <= midnightTime) {
                CoroutineScope(Dispatchers.IO).launch {
                }
            }
        }
    }
}
