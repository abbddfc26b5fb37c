/*
 * Shows a sortable, searchable table of vehicle reminders, picking one reminder list according to
 * the extras the screen was started with. onCreate sets up the toolbar and the table adapter, then
 * requests the dashboard reminder data for the session user on an IO thread and handles the reply
 * on the main thread. A successful reply is narrowed to one list by reminderType and
 * reminderCategory and appended to the table. The options menu hands the same adapter to the
 * search view. Without location access no request is made and location permission is requested
 * instead.
 */
package welratec.jalsavo.reports.dashboardsreport.reminder

import android.os.Bundle
import android.view.Menu
import app.api.ApiResponse
import app.binding.ActivityReminderTodayBinding
import app.map.DateFormatter
import app.ui.BaseActivity
import app.ui2.ReminderTableAdapter
import com.welratec.manager.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.Calendar
import table.BaseTableAdapter
import welratec.jalsavo.models.ReminderTodayItem
import welratec.jalsavo.widget.MySearchView

class ReminderTodayActivity : BaseActivity<ActivityReminderTodayBinding>(ActivityReminderTodayBinding::inflate) {

    /**
     * True, the default when the extra is absent, selects service reminders in showReminderData;
     * false selects renewal reminders.
     */
    private var reminderType: Boolean = true
    /**
     * 0, the default, selects the overdue list; any other value selects the due-soon list.
     */
    private var reminderCategory: Int = 0
    private lateinit var adapter: ReminderTableAdapter
    private var reminderData = ArrayList<ReminderTodayItem.ReminderData>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        // With no extras the title is left as is and the defaults above stay, which gives overdue
        // service reminders.
        if (intent.extras != null) {
            title = intent.getStringExtra("toolbarTitle")
            supportActionBar?.subtitle = intent.getStringExtra("toolbarSubTitle")
            reminderType = intent.getBooleanExtra("reminderType", true)
            reminderCategory = intent.getIntExtra("reminderCategory", 0)
        }

        // The table starts with its header row and no data rows; rows are added only when the
        // request answers.
        adapter = ReminderTableAdapter(
            binding.fixTableLayout,
            ReminderTodayItem.ReminderData.getTitleItems(this),
            ArrayList(),
            getString(R.string.master_object)
        )
        // The search view uses this consumer to take the vehicle name of each row.
        adapter.addFilterConsumers(ItemClickListener())
        // A header tap sorts on that column; columns 0 to 5 compare the row's text fields ignoring
        // case, so "Bus" and "bus" count as equal.
        adapter.setTitleClickListener { col, text, titleView ->
            adapter.sortByColumn(col, Comparator { o1, o2 ->
                when (col) {
                    0 -> o1.vehicleName.compareTo(o2.vehicleName, true)
                    1 -> o1.reminderName.compareTo(o2.reminderName, true)
                    2 -> o1.nextMilageReminder.compareTo(o2.nextMilageReminder, true)
                    3 -> o1.nextDaysReminder.compareTo(o2.nextDaysReminder, true)
                    4 -> o1.remainingWorkHour.compareTo(o2.remainingWorkHour, true)
                    5 -> o1.status.compareTo(o2.status, true)
                    else -> -1
                }
            })
        }
        // Runs last so the adapter exists before onNext appends rows to it.
        loadReminders()
    }

    private fun loadReminders() {
        if (isLocationEnabled) {
            showProgress()
            vtsService.getDashBoardReminderJson(session.userId, DateFormatter.formatDate("yyyy-MM-dd HH:mm:ss", Calendar.getInstance().timeInMillis))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<ReminderTodayItem>> {
                    override fun onSubscribe(d: Disposable) {
                        // The subscription goes to the base activity through addDisposable.
                        addDisposable(d)
                    }

                    override fun onNext(apiResponse: ApiResponse<ReminderTodayItem>) {
                        // The spinner is hidden on every reply, success or not, and onError hides
                        // it too.
                        hideProgress()
                        // A failed reply or one with no data leaves the table empty and shows no
                        // message.
                        if (apiResponse.isSuccess()) {

                            apiResponse.getData()?.let { showReminderData(it) }

                        }
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                    }

                    override fun onComplete() {
                    }

                })
        } else {
            requestLocationPermission()
        }
    }

    private fun showReminderData(reminderData: ReminderTodayItem) {
        // reminderType picks service or renewal reminders; category 0 shows overdue ones, any other due soon
        val response =
            if (reminderType) {
                if (reminderCategory == 0) {
                    reminderData?.serviceReminder?.overDue?.reminderData
                } else {
                    reminderData?.serviceReminder?.dueSoon?.reminderData
                }

            } else {
                if (reminderCategory == 0) {
                    reminderData?.renewalReminder?.overDue?.reminderData
                } else {
                    reminderData?.renewalReminder?.dueSoon?.reminderData
                }
            }

        // The chosen list is kept in the field and passed to the adapter as the table rows.
        this.reminderData = response!!
        adapter.appendData(response)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        // The search view gets this screen's adapter, so searching works on the reminder table.
        val searchView = menu?.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.adapter = adapter
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Registered with the adapter in init; accept gives the vehicle name of a row as characters.
     */
    class ItemClickListener :
        BaseTableAdapter.FilterConsumer<ReminderTodayItem.ReminderData> {
        fun accept(first: ReminderTodayItem.ReminderData): CharArray {
            return first.vehicleName.toCharArray()
        }

    }
}
