/*
 * Defines the app's Room database: the entity tables it holds, the DAOs that read and write them,
 * and one shared instance created on demand. getDatabase builds the database under a class-wide
 * lock the first time it is called and returns that same object afterwards. The four migrations
 * form an unbroken chain from version 1 to version 5, so an installed database at any older
 * version is upgraded step by step to the current schema.
 */
package welratec.jalsavo.roomdatabase

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import apilog.ApiLogDao
import dao.PaymentDetailDao
import dao.ReportSelection
import dao.ReportSelectionDao
import dao.ScreenLabelDao
import document.ObjectDocumentDao
import app.expiry.data.ObjectExpiryDao
import language.UserLanguageDao
import app.payment.PaymentDao
import settings.SettingsDao
import vehicle.VehicleDao
import app.expiry.data.ObjectExpiryItem
import app.lookup.model.LookupItem
import app.payment.PaymentRequest
import geofence.model.GeofenceDetail
import geofence.model.GeofencePoint
import label.LabelItem
import logs.ApiLog
import vehicle.document.DocumentAttachment

/**
 * The schema version here must match the highest migration target (MIGRATION_4_5 ends at 5);
 * raising it without adding a matching migration leaves Room no upgrade path for existing
 * installs.
 */
@Database(
    entities = [ApiLog::class, ObjectExpiryItem::class, LabelItem::class, PaymentRequest::class,
        LookupItem::class, DocumentAttachment::class, GeofenceDetail::class, GeofencePoint::class, ReportSelection::class],
    version = 5,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract val apiLogDao: ApiLogDao
    abstract val objectDocumentDao: ObjectDocumentDao
    abstract val screenLabelDao: ScreenLabelDao
    abstract val paymentDetailDao: PaymentDetailDao
    abstract val userLanguageDao: UserLanguageDao
    abstract val settingsDao: SettingsDao
    abstract val objectExpiryDao: ObjectExpiryDao
    abstract val paymentDao: PaymentDao
    abstract val vehicleDao: VehicleDao
    /**
     * Exposed as a function rather than a property like the other DAOs; Room generates the
     * implementation either way.
     */
    abstract fun reportSelection(): ReportSelectionDao

    companion object {
        /**
         * Returns the single process-wide database; callers may pass any Context because only its
         * application context is kept.
         */
        fun getDatabase(context: Context): AppDatabase {
            // Locking on the class object makes the null check and the build one atomic step, so
            // two threads calling at once cannot each build their own instance.
            synchronized(AppDatabase::class.java) {
                if (instance == null) {
                    // Using applicationContext keeps the database from holding on to an Activity
                    // or Service that passed itself in.
                    instance =
                        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "db_jalsavo")
                            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5)
                            .build()
                }
            }
            // Safe to force-unwrap because the synchronized block above has just assigned instance
            // if it was null.
            return instance!!
        }

        /**
         * Upgrading from 1 to 2 adds only the api_log table; its columns and NOT NULL flags must
         * match the ApiLog entity, or Room's schema check rejects the migration when the database
         * opens.
         */
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `api_log` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`method` TEXT NOT NULL, " +
                            "`time` TEXT NOT NULL, " +
                            "`time_millis` INTEGER NOT NULL, " +
                            "`user_id` INTEGER NOT NULL, " +
                            "`project_id` INTEGER NOT NULL, " +
                            "`package_name` TEXT NOT NULL, " +
                            "`app_version` TEXT NOT NULL, " +
                            "`manufacturer` TEXT NOT NULL, " +
                            "`model` TEXT NOT NULL, " +
                            "`api_level` INTEGER NOT NULL, " +
                            "`is_sync` INTEGER NOT NULL)"
                )
            }
        }

        /**
         * Version 3 adds two tables in one migration; object_expiry uses an explicit,
         * non-autoincrement id, while screen_label generates its own ids.
         */
        private val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `object_expiry` (" +
                            "`id` INTEGER NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "`expiry_date` TEXT NOT NULL, " +
                            "`expiry_status` INTEGER NOT NULL, " +
                            "`status` TEXT NOT NULL, " +
                            "`is_suspended` INTEGER NOT NULL, " +
                            "`sorting_status_code` INTEGER NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `screen_label` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`screen_id` INTEGER NOT NULL, " +
                            "`label` TEXT NOT NULL, " +
                            "`value` TEXT NOT NULL)"
                )
            }
        }

        /**
         * Version 4 only removes the parking_object_detail table and creates nothing.
         */
        private val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE parking_object_detail")
            }
        }

        /**
         * Version 5 adds payment_detail, which stores each payment request as a single text column
         * with an is_sync flag, and user_language, keyed by an explicit id.
         */
        private val MIGRATION_4_5: Migration = object : Migration(4, 5) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `payment_detail` (" +
                            "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                            "`userId` INTEGER NOT NULL, " +
                            "`payment_request_data` TEXT NOT NULL, " +
                            "`is_sync` INTEGER NOT NULL)"
                )

                database.execSQL(
                    "CREATE TABLE IF NOT EXISTS `user_language` (" +
                            "`id` INTEGER NOT NULL, " +
                            "`google_code` TEXT NOT NULL, " +
                            "`code` TEXT NOT NULL, " +
                            "`name` TEXT NOT NULL, " +
                            "PRIMARY KEY(`id`))"
                )
            }
        }

        /**
         * Written only inside the synchronized block in getDatabase and null until the first call.
         */
        private var instance: AppDatabase? = null
    }
}
