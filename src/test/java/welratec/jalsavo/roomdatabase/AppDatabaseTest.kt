/*
 * Checks the Room database's DAOs against an in-memory database built for each test instance and
 * closed after it. Each test covers one table's rule: labels replaced per screen, payments leaving
 * the unsent list, documents waiting to upload, checked geofences with their points, and the
 * expiry rows. Suspend DAO calls run inside runBlocking, so each test is a plain blocking function
 * to JUnit.
 */
package welratec.jalsavo.roomdatabase

import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.expiry.data.ObjectExpiryItem
import app.payment.PaymentRequest
import geofence.model.GeofenceDetail
import geofence.model.GeofencePoint
import kotlinx.coroutines.runBlocking
import label.LabelItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import vehicle.document.DocumentAttachment

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AppDatabaseTest {

    /**
     * An in-memory database starts empty for every test instance; main-thread queries are allowed
     * because the tests call the DAOs directly.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        RuntimeEnvironment.getApplication(), AppDatabase::class.java
    ).allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    @Test
    fun savingAScreensLabelsReplacesOnlyThatScreensLabels() = runBlocking {
        // Screen 3015's label is saved first next to one for screen 2032.
        db.screenLabelDao.saveLabels(listOf(LabelItem(screenId = 3015, name = "a", caption = "A"), LabelItem(screenId = 2032, name = "b", caption = "B")))
        // Saving again for 3015 replaces that screen's labels without touching 2032's.
        db.screenLabelDao.saveLabels(listOf(LabelItem(screenId = 3015, name = "a", caption = "A2")))
        assertEquals(listOf("A2"), db.screenLabelDao.getLabels(3015).map { it.caption })
        assertEquals(listOf("B"), db.screenLabelDao.getLabels(2032).map { it.caption })
    }

    @Test
    fun aPaymentLeavesTheUnsentListOnceMarkedSent() = runBlocking {
        // The payment starts with enabled false, which keeps it in the unsent list.
        db.paymentDao.insertPayment(PaymentRequest(7, "{}", false))
        val unsent = db.paymentDao.getPaymentRequests().single()
        unsent.enabled = true
        db.paymentDao.updatePaymentRequest(unsent)
        // Once enabled is true and the row is updated, getUnSyncPayments returns nothing.
        assertEquals(0, db.paymentDao.getUnSyncPayments().size)
    }

    @Test
    fun onlyDocumentsNotYetUploadedAreToSync() = runBlocking {
        // Two attachments with ids -1 and -2.
        val documents = (1..2).map { DocumentAttachment().apply { attachmentId = -it } }
        db.objectDocumentDao.saveDocuments(documents)
        // The first, id -1, is marked uploaded and updated in place.
        db.objectDocumentDao.update(documents[0].apply { isUploaded = true })
        // getDocuments returns only what is not uploaded yet, so only -2 is left.
        assertEquals(listOf(-2), db.objectDocumentDao.getDocuments().map { it.attachmentId })
    }

    @Test
    fun checkedGeofencesAreTheShownOnesAndKeepTheirPointsInOrder() = runBlocking {
        (1..3).forEach { db.settingsDao.insertGeofence(GeofenceDetail(geofenceId = it)) }
        db.settingsDao.insertPoints(listOf(GeofencePoint(geoFenceId = 2, lat = 1.0), GeofencePoint(geoFenceId = 2, lat = 2.0)))
        // Unchecks every geofence before checking two of them, so no earlier flag counts.
        db.settingsDao.setAllChecked(false)
        // The ids are passed as strings "1" and "2".
        db.settingsDao.setChecked(true, listOf("1", "2"))
        // getAll returns only the checked geofences, 1 and 2, not 3; they are sorted because their
        // order is not what is being tested.
        assertEquals(listOf(1, 2), db.settingsDao.getAll().map { it.geofenceId }.sorted())
        // Geofence 2's points come back in the order they were inserted: lat 1.0, then 2.0.
        assertEquals(listOf(1.0, 2.0), db.settingsDao.getPoints(2).map { it.lat })
    }

    @Test
    fun replacingTheExpiryRowsDropsTheOldOnes() = runBlocking {
        // vehicleDao also writes the object_expiry table: vehicles 1 and 2.
        db.vehicleDao.replaceAll(arrayListOf(ObjectExpiryItem(vehicleId = 1), ObjectExpiryItem(vehicleId = 2)))
        // Replacing through objectExpiryDao drops rows 1 and 2 and keeps only 3.
        db.objectExpiryDao.replaceAll(arrayListOf(ObjectExpiryItem(vehicleId = 3)))
        // The table is read with raw SQL so the check does not depend on either DAO's query; use
        // closes the cursor, and generateSequence stops when moveToNext returns false.
        assertEquals(listOf(3), db.openHelper.readableDatabase.query("SELECT id FROM object_expiry").use { c ->
            generateSequence { if (c.moveToNext()) c.getInt(0) else null }.toList()
        })
    }
}
