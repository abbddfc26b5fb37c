/*
 * Checks an object's document list and the form that adds to it. A helper seeds the shared
 * document types and the AppStore item list, then opens the list with the object item. A second
 * helper presses the toolbar's add action and builds the form from the request that press started.
 * After the form applies, its result code is handed back to the list, which then shows the new
 * row. The shared preferences and AppStore are global state, so each test clears them afterwards.
 */
package welratec.jalsavo.reports.addobject

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import app.ui2.DocumentAdapter
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences
import vehicle.document.DocumentAttachment
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.DefaultItem
import java.io.File

/** An object's documents, opened with the item the object editor hands over. */
@RunWith(RobolectricTestRunner::class)
class ObjectDocumentTest {

    /**
     * The same preferences instance the screens read, so values set here are what the activities
     * see.
     */
    private val session = AppPreferences.getInstance(RuntimeEnvironment.getApplication())

    /**
     * AppStore.items and the document types outlive a test instance, and are emptied here so a
     * later test starts without them.
     */
    @After
    fun clear() {
        AppStore.items.clear()
        session.documentTypes = arrayListOf()
    }

    /**
     * One attachment is already in AppStore, so the list opens titled "Documents (1)".
     */
    private fun documents(): ObjectDocumentActivity {
        // What the object editor loads before it opens the screen.
        session.documentTypes = arrayListOf(DefaultItem(4489, "Registration certificate"))
        // Marked as uploaded and given a path, like a document that already belongs to the object.
        AppStore.items.add(DocumentAttachment().apply { documentName = "Insurance"; path = "/docs/insurance.pdf"; isUploaded = true })
        val item = AddEditObjectItem().apply { vehicleId = 501; companyId = 11 }
        val intent = Intent(RuntimeEnvironment.getApplication(), ObjectDocumentActivity::class.java).putExtra("objectItem", item)
        return Robolectric.buildActivity(ObjectDocumentActivity::class.java, intent).setup().get()
    }

    /** The add button opens the document form, as the user taps it. */
    private fun openForm(documents: ObjectDocumentActivity): ObjectDocumentDialogActivity {
        // Runs pending main-looper work so the toolbar menu exists before its add item is pressed.
        shadowOf(Looper.getMainLooper()).idle()
        documents.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_add, 0)
        // Only peeks at the started request, so a test can still consume it later with
        // nextStartedActivityForResult.
        val started = shadowOf(documents).peekNextStartedActivityForResult().intent
        return Robolectric.buildActivity(ObjectDocumentDialogActivity::class.java, started).setup().get()
    }

    /**
     * Covers one whole round: add through the form, check what is kept, then delete through the
     * list.
     */
    @Test
    fun aDocumentAddedInTheFormIsListedForTheObjectAndADeletedOneIsHidden() {
        val documents = documents()
        assertEquals("Documents (1)", documents.supportActionBar!!.title)

        // The form offers the first document type, under its name.
        val form = openForm(documents)
        // Without an expiry date the form refuses to apply, as the second test shows.
        form.binding.expiryDateView.valueText = "31-12-2027"
        form.onFileSelected(File("/docs/registration.jpg"), false)
        form.onOptionsItemSelected(RoboMenuItem(R.id.menu_apply))
        val request = shadowOf(documents).nextStartedActivityForResult
        // Hands the form's result code back to the list as the answer to its request; the list
        // refreshes on that result.
        shadowOf(documents).receiveResult(request.intent, shadowOf(form).resultCode, null)

        // One seeded document plus the added one: 1 + 1 = 2.
        assertEquals("Documents (2)", documents.supportActionBar!!.title)
        // The new attachment is appended after the seeded one, so it sits at index 1.
        val added = AppStore.items[1]
        // Kept for the upload: the object's vehicle and company, the type, the file, its name and date.
        assertEquals(listOf(501, 11, 4489, "/docs/registration.jpg", "Registration certificate", "31-12-2027"),
            listOf(added.count, added.status, added.documentTypeId, added.path, added.documentName, added.expiryDate))

        val adapter = documents.binding.rvDocuments.adapter as DocumentAdapter
        // Tapping the seeded row asks for confirmation before the delete.
        adapter.itemClickListener!!.invoke(AppStore.items[0], 0)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Lets the list update after the dialog has been confirmed.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Documents (1)", documents.supportActionBar!!.title)
        // Title and adapter both drop back from 2 to 1, so the deleted row is no longer listed.
        assertEquals(1, adapter.itemCount)
    }

    @Test
    fun theFormRefusesADocumentWithoutExpiryDate() {
        val form = openForm(documents())
        form.onFileSelected(File("/docs/registration.jpg"), false)
        form.onOptionsItemSelected(RoboMenuItem(R.id.menu_apply))
        assertEquals("Please enter the expiry date", ShadowToast.getTextOfLatestToast())
        // The refusal keeps the form open and adds nothing, so AppStore still holds only the
        // seeded document.
        assertFalse(form.isFinishing)
        assertEquals(1, AppStore.items.size)
    }

    @Test
    fun upInTheFormAfterAnExpiryDateAsksBeforeDiscardingAndReturnsNoResult() {
        val form = openForm(documents())
        form.binding.expiryDateView.valueText = "31-12-2027"
        // Up is pressed once an expiry date has been typed, which counts as unsaved input.
        form.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        // The form asks first instead of closing.
        assertFalse(form.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming the discard closes the form with RESULT_CANCELED, so the list receives no new
        // document.
        assertEquals(listOf(true, Activity.RESULT_CANCELED), listOf(form.isFinishing, shadowOf(form).resultCode))
    }
}
