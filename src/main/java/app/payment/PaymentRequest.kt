/*
 * Room entity for the payment_detail table. requestId is stored in column userId and enabled in
 * is_sync. id is generated by Room on insert, and position is ignored by Room, so it is never
 * persisted.
 */
package app.payment

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "payment_detail")
class PaymentRequest(
    @ColumnInfo(name = "userId") val requestId : Int,
    @ColumnInfo(name = "payment_request_data") val paymentRequestData : String,
    @ColumnInfo(name = "is_sync") var enabled: Boolean
) : Serializable {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @Ignore
    var position: Int = 0
}
