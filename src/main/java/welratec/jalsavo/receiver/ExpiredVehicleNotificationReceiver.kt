/*
 * Handles a tap on a support action from a local notification. It first dismisses the notification
 * whose id came in the intent, then opens the dialer, a WhatsApp link or an email composer, chosen
 * by two boolean extras.
 */
package welratec.jalsavo.receiver

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.Uri
import prefs.AppPreferences

class ExpiredVehicleNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null && context != null) {
            try {
                val supportCallData = intent.getStringExtra("supportCallData")
                val supportEmailData = intent.getStringExtra("supportEmailData")
                val isCall = intent.getBooleanExtra("isSupportCall", false)
                val isWhatsapp = intent.getBooleanExtra("isWhatsapp", false)

                // Defaults to 0 when the extra is absent, so the cancel then targets id 0.
                val localNotificationId = intent.getIntExtra("objectExpiryLocalNotificationId", 0)
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancel(localNotificationId)

                // isCall wins when both flags are set. The WhatsApp number comes from preferences
                // rather than from an extra, and the last branch runs whenever neither flag is
                // true.
                if (isCall) {
                    val calIntent = Intent(Intent.ACTION_DIAL)
                    // NEW_TASK is needed because the receiver's context is not an Activity.
                    calIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    calIntent.setData(Uri.parse("tel:$supportCallData"))
                    context.startActivity(calIntent)
                } else if (isWhatsapp) {
                    val calIntent = Intent(Intent.ACTION_VIEW)
                    calIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    calIntent.setData(Uri.parse("https://api.whatsapp.com/send?phone=" + AppPreferences.getInstance(context).supportWhatsAppNumber))
                    context.startActivity(calIntent)
                } else if (isCall.or(isWhatsapp).not()) {
                    val mailIntent =
                        Intent(Intent.ACTION_SENDTO)
                    mailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mailIntent.setData(Uri.parse("mailto:$supportEmailData"))
                    context.startActivity(mailIntent)
                }
            } catch (ex: Exception) {
                // If no installed app can handle the intent, startActivity throws and the failure
                // is only printed.
                ex.printStackTrace()
            }
        }
    }
}
