package welratec.jalsavo.reports.addobject

import android.content.Intent
import com.welratec.manager.R
import fe.StringFormatter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import prefs.AppPreferences
import vehicle.document.DocumentAttachment
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.roomdatabase.AppDatabase
import welratec.jalsavo.service.ObjectDocumentSyncService
import java.io.File

/**
 * The object editor, opened as the object list opens it: without a vehicle_id to add, with one to edit.
 * Its messages carry the user's own labels of an earlier log-in (StringFormatter), as the app shows them.
 */
@RunWith(RobolectricTestRunner::class)
class AddObjectDetailOverViewTest {

    private val standIn = DashboardStandIn()
    // What the log-in keeps of the user's rights on this screen (its menu offers saving by them).
    private val prefs = AppPreferences.getInstance(RuntimeEnvironment.getApplication()).apply {
        restrictScreenRights = """[{"screenId":2253,"isModify":true,"isView":true,"isAddDelete":true}]"""
    }

    @After
    fun stop() {
        prefs.restrictScreenRights = ""
        AppStore.items.clear()
        standIn.close()
    }

    private fun open(vehicleId: String?): AddObjectDetailOverView {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddObjectDetailOverView::class.java)
        if (vehicleId != null) intent.putExtra("vehicle_id", vehicleId)
        return Robolectric.buildActivity(AddObjectDetailOverView::class.java, intent).setup().get()
    }

    private fun save(editor: AddObjectDetailOverView) {
        shadowOf(editor).clickMenuItem(R.id.menu_save)
        standIn.waitFor { editor.isFinishing }
    }

    @Test
    fun anAddedObjectIsKeptAndItsEditIsKept() {
        val add = open(null)
        // The branches load twice, before and after the company arrives; saving needs both.
        standIn.waitFor { add.binding.layoutDetail.tvCompany.valueText == "Harbor Freight Lines" && add.binding.layoutDetail.tvBranch.valueText == "Port Depot" }
        add.binding.layoutDetail.edObjectName.valueText = "VAN-9"
        add.binding.layoutDetail.edImei.valueText = "359870000000950"
        save(add)
        assertEquals(StringFormatter.format(add.getString(R.string.object_added_successfully)), ShadowToast.getTextOfLatestToast())

        val added = standIn.api.getObjectOverview(101, "", "", "", null, null, null, null, null)
            .blockingFirst().getData()!!.single { it.vehicleNumber == "VAN-9" }
        assertEquals("359870000000950", added.imeiNumber)
        val edit = open(added.vehicleId)
        standIn.waitFor { edit.binding.layoutDetail.edObjectName.valueText == "VAN-9" }
        assertEquals("Harbor Freight Lines", edit.binding.layoutDetail.tvCompany.valueText)
        edit.binding.layoutDetail.edObjectName.valueText = "VAN-10"
        save(edit)
        assertEquals(StringFormatter.format(edit.getString(R.string.object_updated_successfully)), ShadowToast.getTextOfLatestToast())

        val again = open(added.vehicleId)
        standIn.waitFor { again.binding.layoutDetail.edObjectName.valueText == "VAN-10" }
        assertEquals("VAN-10", again.binding.layoutDetail.edObjectName.valueText)
    }

    @Test
    fun aDocumentSavedWithTheObjectIsUploadedBySyncAndLeavesTheQueue() {
        val edit = open("501")
        standIn.waitFor { edit.binding.layoutDetail.edObjectName.valueText == "TRK-101" && edit.binding.layoutDetail.tvBranch.valueText == "Port Depot" }
        // A PDF that the documents screen added, as it leaves it for the save.
        val file = File.createTempFile("insurance", ".pdf").apply { writeText("%PDF-1.4") }
        AppStore.items.add(DocumentAttachment().apply {
            count = 501; status = 11; documentTypeId = 2; documentName = "Insurance"; path = file.path; fileSize = 1; expiryDate = "31-12-2027"
        })
        save(edit)
        val queue = AppDatabase.getDatabase(edit).objectDocumentDao
        standIn.waitFor { runBlocking { queue.getUnSyncDocuments() }.isNotEmpty() }
        // The service that the save started.
        Robolectric.buildService(ObjectDocumentSyncService::class.java, shadowOf(edit).nextStartedService).create().startCommand(0, 1)
        standIn.waitFor { runBlocking { queue.getUnSyncDocuments() }.isEmpty() }
        assertEquals(0, runBlocking { queue.getUnSyncDocuments() }.size)
        val kept = standIn.api.getObjectDetail(101, 501).blockingFirst().getData()!!.documents
        assertEquals(listOf("Insurance" to "31-12-2027"), kept.map { it.documentName to it.expiryDate })
    }
}
