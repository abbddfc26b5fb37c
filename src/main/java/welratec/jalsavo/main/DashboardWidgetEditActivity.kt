/*
 * Hosts DashboardWidgetEditFragment for editing the dashboard widget arrangement, and guards
 * against leaving the screen while changes are unsaved. Any stored arrangement JSON is parsed with
 * Gson and passed to the activity-scoped view model before the fragment is added. A true isLoading
 * value opens the discard dialog, and isDialogVisible is copied into hasUnsavedChanges. The back
 * key and the toolbar home button both go through onBackPressed, which shows that dialog when
 * needed. Confirming the discard returns RESULT_OK with isReloadWidget set to false.
 */
package welratec.jalsavo.main

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.welratec.manager.R
import app.dashboard.DashboardWidgetEditFragment
import app.binding.DashboardWidgetEditBinding as ActivityDashboardWidgetEditBinding
import welratec.jalsavo.models.WidgetArrangementItem
import viewmodel.WidgetRightsViewModel as DashboardWidgetEditViewModel

class DashboardWidgetEditActivity :
    BaseActivity<ActivityDashboardWidgetEditBinding>(ActivityDashboardWidgetEditBinding::inflate) {

    private lateinit var viewModel: DashboardWidgetEditViewModel
    /**
     * Holds the latest isDialogVisible value; onBackPressed reads it to choose between the dialog
     * and a plain exit.
     */
    private var hasUnsavedChanges = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        viewModel = ViewModelProvider(this).get(DashboardWidgetEditViewModel::class.java)
        // An empty stored string skips parsing and leaves the view model's arrangement untouched.
        if (helper.dashboardWidgetData.isNotEmpty()) {
            val token = object : TypeToken<List<WidgetArrangementItem>>() {}.type
            val data: ArrayList<WidgetArrangementItem> = Gson().fromJson(helper.dashboardWidgetData, token)
            viewModel.setWidgetArrangement(data)
        }
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, DashboardWidgetEditFragment())
            .commit()
        viewModel.isLoading.observe(this) { isDiscard -> onDiscardRequested(isDiscard) }

        viewModel.isDialogVisible
            .observe(this) { isUnsavedChanges -> onUnsavedChangesChanged(isUnsavedChanges) }
    }

    private fun onDiscardRequested(isDiscard: Boolean) {
        if (isDiscard) {
            showDiscardDialog()
        }
    }

    private fun onUnsavedChangesChanged(isUnsavedChanges: Boolean) {
        hasUnsavedChanges = isUnsavedChanges
    }

    private fun showDiscardDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(R.string.add_object_discard_changes_label)
        builder.setPositiveButton(
            getString(R.string.ok),
        ) { dialog, which ->
            onDiscardConfirmed(dialog, which)
        }
        builder.setNegativeButton(getString(R.string.cancel)) { dialog, which ->
            onDiscardCancelled(dialog, which)
        }
        builder.show()
    }

    private fun onDiscardConfirmed(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        val returnIntent = Intent()
        returnIntent.putExtra("isReloadWidget", false)
        setResult(Activity.RESULT_OK, returnIntent)
        // Calls super directly, which bypasses this class's unsaved-changes check so the dialog
        // does not reopen.
        super.onBackPressed()
    }

    private fun onDiscardCancelled(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    override fun onBackPressed() {
        // While the back stack holds a screen, back uses default handling without the unsaved-changes check.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
        } else {
            if (hasUnsavedChanges) {
                showDiscardDialog()
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar up arrow goes through the same back logic, so it also opens the discard
        // dialog when changes are unsaved.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
