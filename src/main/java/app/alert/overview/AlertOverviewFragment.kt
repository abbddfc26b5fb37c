/*
 * Shows alert rows in a sortable, searchable table that the user can filter by type, company and
 * branch, open for editing or adding, and export to Excel or PDF. onViewReady calls setupViews,
 * which builds the adapter and the type dialog, then fetches the alert types and the overview
 * rows. The id fields, status and filterApplied are shared state: onAlertSelected and the row
 * click change them, and loadOverview reads them to build each request. The search view comes from
 * onCreateOptionsMenu, and its text is saved in query so a reload can reapply it. A RESULT_OK from
 * the editor triggers loadOverview again.
 */
package app.alert.overview

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.api.ApiResponse
import api.BaseObserver
import export.ExcelExporter
import export.PdfExporter
import app.extensions.setVisible
import app.filter.AlertTypeDialog
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import app.ui2.AlertOverviewTableAdapter
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import app.binding.FragmentMasterReportMainBinding
import welratec.jalsavo.models.AddAlertOverViewItem
import welratec.jalsavo.models.AlertTypeBean
import welratec.jalsavo.reports.addalert.AddAlertActivity
import welratec.jalsavo.widget.MySearchView

class AlertOverviewFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    AlertTypeDialog.AlertSelectListener {

    /**
     * Filter ids sent with every overview request; they start at "0", onAlertSelected replaces
     * them, and typeIds stays null until a filter is chosen.
     */
    private var companyIds = "0"
    private var branchIds = "0"
    private var typeIds: String? = null
    private lateinit var adapter: AlertOverviewTableAdapter
    private lateinit var filterDialog: AlertTypeDialog
    private lateinit var searchView: MySearchView
    /**
     * Search text kept across reloads; onSuccess reapplies it to the adapter filter when it is not
     * empty.
     */
    private var query = ""
    /**
     * Sent to the service only while filterApplied is true; onAlertSelected sets "Filter" and
     * opening a row sets "Reset".
     */
    private var status = "Open"
    /**
     * Starts true, so the first load sends the status and screen arguments; onSuccess clears it
     * and onAlertSelected sets it again.
     */
    private var filterApplied = true

    /**
     * Registered during construction because the Activity Result API needs registration before the
     * fragment starts; results go to onEditResult.
     */
    private val editLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result -> onEditResult(result) }

    /**
     * Reloads only on RESULT_OK, so a cancelled editor leaves the table as it is.
     */
    private fun onEditResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            loadOverview()
        }
    }

    private fun setupViews() {
        setTitle2(getString(R.string.drawer_2258))

        val titleItems = AddAlertOverViewItem.getTitleItems(requireActivity())
        // The table starts with no rows; loadOverview fills it later.
        adapter = AlertOverviewTableAdapter(
            binding.fixTableLayout,
            titleItems,
            arrayListOf(),
            requireActivity().getString(R.string.master_name)
        )
        filterDialog = AlertTypeDialog(requireActivity(), this)

        // Tapping a header sorts the rows on that column through compareColumn.
        adapter.setTitleClickListener { pos, _, _ ->
            adapter.sortByColumn(pos) { c1, c2 ->
                compareColumn(pos, c1, c2)
            }
        }

        adapter.setItemClickListener { _, item ->
            if (isConnected) {
                // Relies on onCreateOptionsMenu having set searchView; the text is saved so it can
                // be reapplied after the list reloads.
                query = searchView.getQuery().toString()


                // Opens the editor for the tapped alert; its result comes back through
                // editLauncher.
                val intent = Intent(requireActivity(), AddAlertActivity::class.java).apply {
                    putExtra("alertId", item.alertId)
                    putExtra("isEditMode", true)
                }
                editLauncher.launch(intent)
                status = "Reset"
                helper.subAction = ""

                AppHelper.hideKeyboard(activity, binding.root)
                searchView.clearFocus()
            } else {
                // When offline, nothing is launched and only the progress display is hidden.
                hideProgressHud()
            }
        }

        adapter.addFilterConsumers(object :
            BaseTableAdapter.FilterConsumer<AddAlertOverViewItem> {
        })

        // The overview request takes no dates, so the date panel stays hidden.
        binding.panelDateFilter.setVisible(false)

        loadAlertTypes()

        loadOverview()
    }

    private fun loadOverview() {
        // onSuccess appends rather than replaces, so old rows are cleared first to keep them from
        // mixing with the new ones.
        adapter.clearData()
        // When filterApplied is false, the last five arguments go as null and only the user and
        // the id filters are sent.
        vtsService.getAddAlertDataOverview(
            helper.userId,
            companyIds,
            branchIds,
            typeIds,
            if (filterApplied) status else null,
            if (filterApplied) "2258" else null,
            if (filterApplied) "Overview" else null,
            if (filterApplied) helper.subAction else null,
            if (filterApplied) "0" else null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<AddAlertOverViewItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<AddAlertOverViewItem>>) {
                    try {
                        // From here on, reloads such as the one after an edit send nulls until a
                        // new filter is chosen.
                        filterApplied = false
                        helper.subAction = ""

                        // A null data list leaves the table empty.
                        response.data?.let {
                            adapter.appendData(it)
                        }
                        // A case-insensitive match against "" is just an emptiness check, so any
                        // saved search text is filtered again.
                        if (!query.equals("", true)) {
                            adapter.filter.filter(query)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    private fun loadAlertTypes() {
        // The loader is hidden before the type request; this request only fills the filter dialog
        // and does not touch the table.
        hideLoader()
        vtsService.getAlertTypeBean(helper.userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<AlertTypeBean>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<AlertTypeBean>>) {
                    try {
                        response.data?.let {
                            filterDialog.setAlertTypes(it)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * Compares two rows on the tapped column's text, ignoring case. Positions 0 to 4 map to name,
     * type, SMS, email and notification, and any other position returns 0, so those rows count as
     * equal; for example, "abc" against "ABD" at position 0 gives a negative number.
     */
    private fun compareColumn(pos: Int, c1: AddAlertOverViewItem, c2: AddAlertOverViewItem): Int {
        val first: String
        val second: String

        when (pos) {
            0 -> {
                first = c1.alertName
                second = c2.alertName
            }
            1 -> {
                first = c1.alertType
                second = c2.alertType
            }
            2 -> {
                first = c1.sms
                second = c2.sms
            }
            3 -> {
                first = c1.email
                second = c2.email
            }
            4 -> {
                first = c1.notification
                second = c2.notification
            }
            else -> return 0
        }
        return first.compareTo(second, true)
    }

    override val screenName: String
        get() = "alert_overview"

    override fun onViewReady(rootView: View, bundle: Bundle?) {
        setupViews()
    }

    /**
     * Stores the chosen ids, turns filtered sending back on and clears the search and subaction
     * before reloading. The filter event is recorded even when offline.
     */
    override fun onAlertSelected(typeIds: String, companyIds: String, branchIds: String) {
        this.typeIds = typeIds
        this.companyIds = companyIds
        this.branchIds = branchIds
        filterApplied = true

        // Recreating the menu runs onCreateOptionsMenu again, so a new, empty search view is bound
        // to the adapter.
        requireActivity().invalidateOptionsMenu()
        query = ""
        status = "Filter"
        helper.subAction = ""

        if (isConnected) {
            loadOverview()
        } else {
            hideProgressHud()
        }
        setFeature("report_filter", screenName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download, menu)

        // The cast requires menu_search to supply a MySearchView; binding it to the adapter lets
        // typed text filter the table.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.adapter = adapter

        menu.findItem(R.id.menu_add).title = resources.getString(R.string.add_alert)
    }

    override fun onDestroy() {
        // Unregistering before super releases the launcher's callback along with the fragment.
        editLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Built for every menu item and used only by the exports; it formats startCalendar and
        // endCalendar as day-month-year.
        val duration = "${getString(R.string.duration)}: " +
                "${getString(R.string.from)} ${
                    DateFormatter.formatDate(
                        "dd-MM-yyyy",
                        startCalendar.time
                    )
                } " +
                "${getString(R.string.to)} ${
                    DateFormatter.formatDate(
                        "dd-MM-yyyy",
                        endCalendar.time
                    )
                }"

        when (item.itemId) {
            R.id.menu_add -> if (isConnected) {
                query = searchView.getQuery().toString()
                editLauncher.launch(
                    Intent(
                        requireActivity(),
                        AddAlertActivity::class.java
                    )
                )
            } else {
                hideProgressHud()
            }
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog.show()
            }
            R.id.menu_excel -> {
                val excelHelper = ExcelExporter<AddAlertOverViewItem>(requireActivity())
                val title = requireActivity().getString(R.string.drawer_2258)
                val titleItems = AddAlertOverViewItem.getTitleItems(requireActivity())
                excelHelper.export(
                    title,
                    duration,
                    "alert_overview",
                    titleItems,
                    adapter.getItems()
                )
            }
            R.id.menu_pdf -> {
                val pdfHelper = PdfExporter<AddAlertOverViewItem>(requireActivity())
                val title = requireActivity().getString(R.string.drawer_2258)
                val titleItems = AddAlertOverViewItem.getTitleItems(requireActivity())
                pdfHelper.export(
                    title,
                    duration,
                    "alert_overview",
                    titleItems,
                    adapter.getItems()
                )
            }
        }
        // Always returns the superclass result, even for items handled above.
        return super.onOptionsItemSelected(item)
    }
}
