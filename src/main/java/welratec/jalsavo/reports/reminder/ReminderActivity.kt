/*
 * Opens the reminder screen for one ReminderOverviewItem. onCreate loads the item and the edit
 * flag from the intent into an activity-scoped ReminderViewModel, starts two fetches and copies
 * the prepared filter items. The toolbar home button acts as back.
 */
package welratec.jalsavo.reports.reminder

import android.os.Bundle
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.binding.ReminderBinding
import app.ui.BaseActivity
import androidx.navigation.ui.AppBarConfiguration
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.ReminderOverviewItem
import viewmodel.ReminderViewModel

class ReminderActivity : BaseActivity<ReminderBinding>(ReminderBinding::inflate), AppBarConfiguration.OnNavigateUpListener {

    private lateinit var mReminderViewModel: ReminderViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        mReminderViewModel = ViewModelProvider(this)[ReminderViewModel::class.java]
        // The "reminderData" extra is required, because a missing one makes this non-null cast
        // throw. The value is set again on every onCreate, even when the ViewModel survives a
        // configuration change.
        mReminderViewModel.reminderOverview.value = intent.getSerializableExtra("reminderData") as ReminderOverviewItem
        mReminderViewModel.isFilterApplied = intent.getBooleanExtra("isEditMode", false)
        mReminderViewModel.fetchAdminData()
        showProgress()
        mReminderViewModel.fetchConsiderationType()
        showProgress()
        // Adding to or removing from this new list does not change the list returned by
        // getPreparedFilterItems.
        mReminderViewModel.filterItems = ArrayList(VTSApplication.instance.getPreparedFilterItems())
    }



    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

}
