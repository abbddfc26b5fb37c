package welratec.jalsavo.extra.apilog

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.roomdatabase.AppDatabase

/** The API log batch that the shell's worker sends: kept logs leave Room once the server took them. */
@RunWith(RobolectricTestRunner::class)
class ApiLogWorkerTest {

    private val standIn = DashboardStandIn()
    private val app = RuntimeEnvironment.getApplication()
    private val dao = AppDatabase.getDatabase(app).apiLogDao

    @After
    fun stop() {
        // The refused batch is retried later: no run of it may reach the next test.
        WorkManager.getInstance(app).cancelAllWork()
        standIn.close()
    }

    private fun log(userId: Int) = AppDatabase.getDatabase(app).openHelper.writableDatabase.insert(
        "api_log", SQLiteDatabase.CONFLICT_NONE,
        ContentValues().apply { put("method", "getLiveTrackingData"); put("time", "2026-12-16 10:00:00"); put("time_millis", 1L); put("user_id", userId); put("project_id", 46)
            for (column in listOf("package_name", "app_version", "manufacturer", "model")) put(column, ""); put("api_level", 35); put("is_sync", false) }
    )

    private fun kept() = Executors.newSingleThreadExecutor().submit<Int> { dao.getAll().size }.get()

    /** Enqueues the worker as the shell does, then runs the app until [done] (or a few seconds). */
    private fun sync(done: () -> Boolean) {
        WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(ApiLogWorker::class.java))
        standIn.waitFor(done)
    }

    @Test
    fun theBatchIsSentAndClearedOnlyWhenTheServerTakesIt() {
        log(101); log(101)
        sync { kept() == 0 }
        assertEquals(0, kept())
        // A log of a user the server does not know is refused, and the batch stays for the next run.
        log(999)
        val until = System.currentTimeMillis() + 2000
        sync { System.currentTimeMillis() > until }
        assertEquals(1, kept())
    }
}
