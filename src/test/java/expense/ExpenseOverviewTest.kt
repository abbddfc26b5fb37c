package expense

import android.graphics.Bitmap
import app.map.DateFormatter
import app.report.ReportsCHost.Companion.assertNoNull
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.fakes.RoboMenuItem
import settingsa.SettingsHost
import welratec.jalsavo.fragment.dashboard.DashboardStandIn
import welratec.jalsavo.main.expense.ExpenseDetailActivity
import java.io.File
import java.io.FileOutputStream

/** Expenses (settings screen 3023): today's expenses of the user's vehicles, and one added with its receipt and edited. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ExpenseOverviewTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun listsTodaysExpenses() {
        val fragment = SettingsHost.show(ExpenseOverviewFragment())
        // Waiting for a non-empty list keeps the assertion from racing the load.
        standIn.waitFor { fragment.adapter.getItems().isNotEmpty() }
        assertEquals(listOf("CAR-301 Fuel 61.1"), fragment.adapter.getItems().map { "${it.vehicleName} ${it.type} ${it.amount}" })
    }

    @Test
    fun anExpenseAddedWithItsReceiptPhotoShowsInTheList() {
        val list = SettingsHost.show(ExpenseOverviewFragment())
        standIn.waitFor { list.adapter.getItems().isNotEmpty() }
        list.onOptionsItemSelected(RoboMenuItem(R.id.menu_add))
        // The intent the list started is read back from the shadow activity and used to build the
        // real form.
        val started = shadowOf(list.requireActivity()).nextStartedActivityForResult
        val form = Robolectric.buildActivity(ExpenseDetailActivity::class.java, started.intent).setup().get()
        // The first company, branch and vehicle, and the first type of the one-date category.
        standIn.waitFor { form.binding.rdTvObject.valueText == "CAR-301" && form.binding.rdTvExpenseType.valueText == "Fuel" }
        // assertNoNull is run over the filled form's whole view tree.
        assertNoNull(form.window.decorView)
        form.binding.rdEtAmount.valueText = "75"
        val receipt = File(RuntimeEnvironment.getApplication().cacheDir, "receipt.jpg")
        // A real 40 by 60 JPEG is written to the cache directory so the form attaches an actual
        // image file.
        FileOutputStream(receipt).use { Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        form.onFileSelected(receipt, false)
        shadowOf(form).clickMenuItem(R.id.menu_save)
        standIn.waitFor { form.isFinishing }

        // receiveResult plays the platform's part, delivering the form's result code to the list.
        // That delivery is what brings the list to two items.
        shadowOf(list.requireActivity()).receiveResult(started.intent, shadowOf(form).resultCode, null)
        standIn.waitFor { list.adapter.getItems().size == 2 }
        val added = list.adapter.getItems()[1]
        assertEquals("CAR-301 Fuel 75.0", "${added.vehicleName} ${added.type} ${added.amount}")
        // The stored attachment sits under a folder named for today's date in yyyy-MM-dd form, so
        // this check reads the clock when the test runs.
        assertEquals(DateFormatter.formatDate("yyyy-MM-dd", System.currentTimeMillis()) + "/expense_505_variable_Fuel.jpg", added.attachment)

        // Its row opens it for editing with its receipt; the new amount is kept.
        list.adapter.getItemClickListener()!!.invoke(1, added)
        // The row click starts a second form for a result, captured the same way as the add.
        val again = shadowOf(list.requireActivity()).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(ExpenseDetailActivity::class.java, again.intent).setup().get()
        standIn.waitFor { edit.binding.rdTvObject.valueText == "CAR-301" }
        // In edit mode the attachment field shows only the file name, without the date folder.
        assertEquals("expense_505_variable_Fuel.jpg", edit.binding.rdTvAttachment.valueText)
        edit.binding.rdEtAmount.valueText = "80"
        shadowOf(edit).clickMenuItem(R.id.menu_save)
        standIn.waitFor { edit.isFinishing }
        shadowOf(list.requireActivity()).receiveResult(again.intent, shadowOf(edit).resultCode, null)
        // The wait is on item 1's amount, not the count, because an edit keeps the list at two
        // items.
        standIn.waitFor { list.adapter.getItems().getOrNull(1)?.amount == 80.0 }
        // 61.1 is untouched, and 75 became 80 in place rather than being added as a new row.
        assertEquals(listOf(61.1, 80.0), list.adapter.getItems().map { it.amount })
    }

    @Test
    fun aReceiptWhoseNameHasNoDotIsAttached() {
        val list = SettingsHost.show(ExpenseOverviewFragment())
        standIn.waitFor { list.adapter.getItems().isNotEmpty() }
        list.onOptionsItemSelected(RoboMenuItem(R.id.menu_add))
        val form = Robolectric.buildActivity(ExpenseDetailActivity::class.java, shadowOf(list.requireActivity()).nextStartedActivityForResult.intent).setup().get()
        standIn.waitFor { form.binding.rdTvObject.valueText == "CAR-301" && form.binding.rdTvExpenseType.valueText == "Fuel" }
        // The file is never created; only its File object is passed. A name with no dot has no
        // extension to split off, and the form shows it whole.
        form.onFileSelected(File(RuntimeEnvironment.getApplication().cacheDir, "receipt"), false)
        assertEquals("receipt", form.binding.rdTvAttachment.valueText)
    }
}
