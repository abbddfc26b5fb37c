/*
 * Room access to the payment_detail table. New payments are inserted, the two queries read back
 * every row whose is_sync is 0, and updating a stored row, for instance its sync flag, decides
 * whether those queries return it again.
 */
package app.payment

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

/** Payments made on the device, kept until PaymentSyncService has sent them. */
@Dao
interface PaymentDao {
    @Insert
    suspend fun insertPayment(payment: PaymentRequest)

    /**
     * Same rows as getUnSyncPayments, since the two queries are identical.
     */
    @Query("SELECT * FROM payment_detail WHERE is_sync = 0")
    suspend fun getPaymentRequests(): List<PaymentRequest>

    @Query("SELECT * FROM payment_detail WHERE is_sync = 0")
    suspend fun getUnSyncPayments(): List<PaymentRequest>

    @Update
    suspend fun updatePaymentRequest(payment: PaymentRequest)
}
