package vehicle

import androidx.room.Dao
import app.expiry.data.ObjectExpiryDao

/** The vehicles' expiry rows as PaymentSyncService refreshes them: the object_expiry table. */
@Dao
interface VehicleDao : ObjectExpiryDao
