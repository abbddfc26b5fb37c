package dao

import androidx.room.Dao

/** The payment_detail table; its reads and writes are those of PaymentDao. */
@Dao
interface PaymentDetailDao
