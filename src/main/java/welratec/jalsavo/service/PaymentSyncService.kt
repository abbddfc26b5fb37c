/*
 * Uploads locally queued payment requests from the Room database to the server while running as a
 * foreground service, then refreshes the vehicle list. onStartCommand posts the notification first
 * because the notificationBuilder and notificationManager fields it fills are reused by
 * syncPayment. syncPayment sends each stored request in turn and marks accepted ones as enabled.
 * Only when every request is accepted does it post a completion notification and call syncVehicle,
 * which rebuilds AppStore.itemsById and the vehicle table before stopping the service. Both sync
 * steps run on serviceScope, which onDestroy cancels.
 */
package welratec.jalsavo.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.api.ApiClient
import app.api.ApiService
import com.google.gson.Gson
import com.welratec.manager.R
import prefs.AppPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.PaymentOverviewItem
import welratec.jalsavo.roomdatabase.AppDatabase
import utils.ApiParams

/**
 * Started-only service: onBind returns null, so clients use startService or startForegroundService
 * rather than binding.
 */
class PaymentSyncService : Service() {

    companion object {
        /**
         * Foreground notification ID; progress updates reuse it, so they replace the foreground
         * notification in place.
         */
        private const val NOTIFICATION_ID = 1000
        private const val CHANNEL_ID = "com.welratec.manager_notification_id"
        private const val CHANNEL_NAME = "com.welratec.manager_notification_name"
        /**
         * Separate ID, so the completion notice shows alongside the foreground one instead of
         * replacing it.
         */
        private const val NOTIFICATION_PAYMENT_SYNC_COMPLETED = 1008
    }

    /**
     * Null until showForegroundNotification runs; later calls use safe calls, so they do nothing
     * if it has not run.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    /**
     * SupervisorJob keeps a failed child coroutine from cancelling its siblings, and the IO
     * dispatcher moves database and network work off the main thread.
     */
    private val serviceScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    private fun getDatabase() = AppDatabase.getDatabase(this@PaymentSyncService)
    private fun getHelper() = AppPreferences.getInstance(this@PaymentSyncService)
    /**
     * Builds a new ApiService on each call, reading the base URL, user ID and selected project ID
     * from preferences at that moment.
     */
    private fun createApi() =
        ApiClient.getService(getHelper().baseUrl, getHelper().userId, getHelper().selectedProjectId)
            .create(ApiService::class.java)

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onDestroy() {
        // Cancels any sync coroutine still running, so no network or database work outlives the
        // service.
        serviceScope.cancel()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)

        // Must run before syncPayment, because the sync coroutine updates the builder and manager
        // set here.
        showForegroundNotification()

        syncPayment()

        // START_STICKY asks the system to recreate the service after it is killed, which calls
        // onStartCommand and the sync again.
        return START_STICKY
    }

    private fun showForegroundNotification() {
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)

        // Create notification channel for Oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once; later starts reuse the existing channel.
            if (notificationManager?.getNotificationChannel(CHANNEL_ID) == null) {
                val channel =
                    NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_NONE)
                notificationManager?.createNotificationChannel(channel)
            }
        }

        notificationBuilder?.run {
            setSmallIcon(R.mipmap.ic_launcher) // Notification icon
            setColor(ContextCompat.getColor(this@PaymentSyncService, R.color.colorPrimary))
            setContentTitle(getString(R.string.app_name)) // Notification title
            setContentText(getString(R.string.sync_payment_data))
        }

        // Start foreground service with notification
        startForeground(NOTIFICATION_ID, notificationBuilder?.build())
        // Posts the same built notification again under the same ID, so it replaces rather than
        // stacks.
        notificationManager?.notify(NOTIFICATION_ID, notificationBuilder?.build())
    }

    private fun syncPayment() {
        serviceScope.launch {
            var index = 0
            val paymentRequests = getDatabase().paymentDao.getPaymentRequests()
            // With no requests, stopSelf is called but the coroutine goes on; the empty loop
            // leaves index at 0, which equals size 0, so the stopSelf below is skipped.
            if (paymentRequests.isEmpty()) {
                stopSelf()
            }

            // Requests are sent one after another; the try/catch lets one failed parse or call
            // leave the rest still attempted.
            paymentRequests.forEach { paymentEntity ->
                try {
                    val paymentOverviewItem = Gson().fromJson<PaymentOverviewItem>(
                        paymentEntity.paymentRequestData,
                        PaymentOverviewItem::class.java
                    )

                    // user_id is taken from the stored entity's requestId, not from the
                    // preferences userId; vehicle_list is sent as a JSON string.
                    val response = createApi().saveRechargeData(
                        ApiParams.paramsOf(
                            "user_id" to paymentEntity.requestId,
                            "project_id" to getHelper().selectedProjectId,
                            "gateway_category_id" to paymentOverviewItem.paymentId,
                            "status" to paymentOverviewItem.status,
                            "duration_id" to paymentOverviewItem.durationId,
                            "vehicle_id" to paymentOverviewItem.vehicleId,
                            "bank_ref_id" to paymentOverviewItem.bankRefId,
                            "response_json" to paymentOverviewItem.responseJson,
                            "name" to paymentOverviewItem.name,
                            "email" to paymentOverviewItem.email,
                            "mobile_no" to paymentOverviewItem.mobileNo,
                            "bill_amount" to paymentOverviewItem.billAmount,
                            "vehicle_list" to Gson().toJson(paymentOverviewItem.vehicleList),
                            "project_wise_pricing" to paymentOverviewItem.projectWisePricing,
                            "taxes_and_charges" to paymentOverviewItem.taxesAndCharges,
                            "amount" to paymentOverviewItem.amount,
                            "total_tax" to paymentOverviewItem.totalTax,
                            "payment_mode" to paymentOverviewItem.paymentMode,
                            "currency_unit" to paymentOverviewItem.currencyUnit,
                            "billing_history_id" to paymentOverviewItem.billingHistoryId,
                            "payment_type" to paymentOverviewItem.paymentType,
                            "recharge_for" to paymentOverviewItem.rechargeFor,
                            "admin_id" to paymentOverviewItem.adminId,
                            "reseller_id" to paymentOverviewItem.resellerId,
                            "company_id" to paymentOverviewItem.companyId,
                        )
                    )
                    // A request that is not successful leaves its entity unchanged and is not
                    // counted.
                    if (response.isSuccess()) {
                        paymentEntity.enabled = true
                        getDatabase().paymentDao.updatePaymentRequest(paymentEntity)
                        // index counts accepted requests. With 3 requests all accepted, the third
                        // makes index 3 equal to size 3 and triggers completion; if the second
                        // fails, index ends at 2 and the check after the loop stops the service.
                        index++
                        if (index == paymentRequests.size) {
                            //all payment request synced successfully
                            notificationBuilder?.setContentText(getString(R.string.payment_sync_completed_text))
                            notificationManager?.notify(
                                NOTIFICATION_PAYMENT_SYNC_COMPLETED,
                                notificationBuilder?.build()
                            )
                            // syncVehicle calls stopSelf when it finishes, so the check after the
                            // loop sees index equal to size and does not stop the service.
                            syncVehicle()
                        } else {
                            notificationManager?.notify(
                                NOTIFICATION_ID,
                                notificationBuilder?.build()
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // When not every request was accepted, the service stops after the loop.
            if (index != paymentRequests.size) {
                stopSelf()
            }
        }

    }

    private fun syncVehicle() {
        serviceScope.launch {
            val response = createApi().getExpireVehicleData(
                ApiParams.paramsOf(
                    "user_id" to getHelper().userId,
                    "project_id" to getHelper().selectedProjectId,
                    "type" to ""
                )
            )
            // On failure the map and table keep their old contents, and the service still stops.
            if (response.isSuccess()) {
                // Cleared before refilling, so vehicles missing from the response disappear from
                // the in-memory map.
                AppStore.itemsById.clear()

                response.data?.forEach { item ->
                    // Map the expiry status to its sorting order
                    when (item.status) {
                        // Status 0 gets the lowest code, then 2, then 1; any other status keeps
                        // the sortingStatusCode it already has.
                        0 -> item.sortingStatusCode = 1
                        1 -> item.sortingStatusCode = 3
                        2 -> item.sortingStatusCode = 2
                    }
                    // Items sharing a vehicleId overwrite one another, so the last one in the
                    // response wins.
                    AppStore.itemsById[item.vehicleId] = item
                }

                if(response.data != null) {
                    // Replaces the stored vehicle table with this response through the DAO's
                    // replaceAll.
                    getDatabase().vehicleDao.replaceAll(response.data!!)
                }
            }
            // Runs on both success and failure, ending the service after the vehicle refresh.
            stopSelf()
        }
    }

}
