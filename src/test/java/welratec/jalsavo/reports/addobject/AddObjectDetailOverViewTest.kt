package welratec.jalsavo.reports.addobject

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.evrero.AddObjectFragment
import app.evrero.EvreRoFragment
import app.report.ReportsCHost.Companion.assertNoNull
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.runBlocking
import prefs.AppPreferences
import viewmodel.AddEditObjectViewModel
import welratec.jalsavo.models.AddEditObjectItem
import vehicle.document.DocumentAttachment
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.roomdatabase.AppDatabase
import welratec.jalsavo.service.ObjectDocumentSyncService
import java.io.File
import java.util.Calendar

/**
 * The object editor, opened as the object list opens it: without a vehicle_id to add, with one to edit, and its tabs.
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
        // The branches load twice, before and after the company arrives; saving needs both, and the
        // device model (the first, GT-06) that the object keeps.
        standIn.waitFor { add.binding.layoutDetail.tvCompany.valueText == "Harbor Freight Lines" && add.binding.layoutDetail.tvBranch.valueText == "Port Depot"
            && add.binding.layoutDetail.tvDeviceModel.valueText == "GT-06" }
        add.binding.layoutDetail.edObjectName.valueText = "VAN-9"
        add.binding.layoutDetail.edImei.valueText = "359870000000950"
        save(add)
        assertEquals(StringFormatter.format(add.getString(R.string.object_added_successfully)), ShadowToast.getTextOfLatestToast())

        val added = standIn.api.getObjectOverview(101, "", "", "", null, null, null, null, null)
            .blockingFirst().getData()!!.single { it.vehicleNumber == "VAN-9" }
        assertEquals("359870000000950", added.imeiNumber)
        val edit = open(added.vehicleId)
        val ports = ViewModelProvider(edit)[AddEditObjectViewModel::class.java].getPortSpecifications()
        // The edit's save and its sensors tab need the object and the ports of its device model.
        standIn.waitFor { edit.binding.layoutDetail.edObjectName.valueText == "VAN-9" && ports.value != null }
        assertEquals("Harbor Freight Lines", edit.binding.layoutDetail.tvCompany.valueText)
        // A name and SIM number typed on the form outlast a visit to the sensors and documents tabs.
        edit.binding.layoutDetail.edObjectName.valueText = "VAN-10"
        edit.binding.layoutDetail.edSimNumber.valueText = "316000009500"
        edit.binding.viewSensors.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        edit.supportFragmentManager.popBackStackImmediate()
        edit.binding.viewDocument.performClick()
        standIn.waitFor { shadowOf(edit).peekNextStartedActivityForResult() != null }
        save(edit)
        assertEquals(StringFormatter.format(edit.getString(R.string.object_updated_successfully)), ShadowToast.getTextOfLatestToast())

        val again = open(added.vehicleId)
        standIn.waitFor { again.binding.layoutDetail.edObjectName.valueText == "VAN-10" }
        assertEquals(listOf("VAN-10", "316000009500"), listOf(again.binding.layoutDetail.edObjectName.valueText, again.binding.layoutDetail.edSimNumber.valueText))
    }

    @Test
    fun theProfileSensorsDocumentsAndActivationOpenForTheObject() {
        val edit = open("501")
        val model = ViewModelProvider(edit)[AddEditObjectViewModel::class.java]
        standIn.waitFor { edit.binding.layoutDetail.edObjectName.valueText == "TRK-101" && model.getPortSpecifications().value != null }
        // Sensors: the ports of the object's device model (GT-06), over the form.
        edit.binding.viewSensors.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sensors = edit.supportFragmentManager.findFragmentById(R.id.fragment) as EvreRoFragment
        assertEquals(2, sensors.binding.recyclerView.adapter!!.itemCount)
        edit.supportFragmentManager.popBackStackImmediate()
        // Profile: the object's plate number.
        edit.binding.viewProfile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = edit.supportFragmentManager.findFragmentByTag(edit.getString(R.string.profile)) as AddObjectFragment
        assertEquals("TRK-101", profile.binding.etPlateNumber.valueText)
        assertNoNull(profile.view)
        edit.supportFragmentManager.popBackStackImmediate()
        // Documents and device activation open with the object's item and its company and model.
        edit.binding.viewDocument.performClick()
        standIn.waitFor { shadowOf(edit).peekNextStartedActivityForResult() != null }
        val documents = shadowOf(edit).nextStartedActivityForResult.intent.getSerializableExtra("objectItem") as AddEditObjectItem
        assertEquals(501, documents.vehicleId)
        edit.binding.viewDeviceActivation.performClick()
        val activation = shadowOf(edit).nextStartedActivity
        assertEquals(listOf("11", "1"), listOf(activation.getStringExtra("companyId"), activation.getStringExtra("gpsDeviceModelTypeId ")))
    }

    @Test
    fun anAfternoonInstallationTimePickedOnTheProfileKeepsItsHourOnTheTwentyFourHourClock() {
        // The log-in's date format and clock, as the stand-in's session gives them (dd-MM-yyyy, "24").
        prefs.userDateFormat = "dd-MM-yyyy"
        prefs.saveLoginSession(101, "admin", "admin123", "", "24", 3, false, "", "", "", "", 0, false)
        val edit = open("501")
        val model = ViewModelProvider(edit)[AddEditObjectViewModel::class.java]
        standIn.waitFor { edit.binding.layoutDetail.edObjectName.valueText == "TRK-101" }
        edit.binding.viewProfile.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = edit.supportFragmentManager.findFragmentByTag(edit.getString(R.string.profile)) as AddObjectFragment
        // The installation date's picker: 14 March 2026, then 15:30.
        profile.binding.tvInstallationDate.valueTextView!!.performClick()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply { updateDate(2026, Calendar.MARCH, 14) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).apply { updateTime(15, 30) }
            .getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The field and the item that the save sends hold 15:30, not 03:30 (the seconds are those of the picker's opening).
        assertEquals(listOf("14-03-2026 15:30", "14-03-2026 15:30"),
            listOf(profile.binding.tvInstallationDate.valueText!!.take(16), model.getAddEditObject().value!!.installationDate.take(16)))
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
