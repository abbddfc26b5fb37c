/*
 * Shows geofence summary rows in a sortable, searchable table and lets the user filter, add, edit
 * and export them. setupViews builds the adapter, the filter dialog and the listeners, then calls
 * loadGeofenceSummary. Each successful response fills in type names, keeps the full list in
 * geofenceItems, narrows the table with filterByType and reapplies any saved search text. The
 * filter dialog's callback stores new company and branch ids and a new type, then reloads.
 * AddGeofenceActivity handles both adding and editing, and a RESULT_OK from it triggers a reload.
 */
package geofence

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import api.BaseObserver
import app.api.ApiResponse
import app.binding.FragmentMasterReportMainBinding
import app.extensions.setVisible
import app.filter.GeofenceFilterDialog
import app.map.AppHelper
import app.map.DateFormatter
import app.ui.BaseBindingFragment
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.GeofenceSummaryItem
import welratec.jalsavo.reports.addgeofence.AddGeofenceActivity
import welratec.jalsavo.widget.MySearchView

class GeofenceSummaryFragment : BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    GeofenceFilterDialog.GeofenceSelectionListener {

    override val screenName: String get() = "geofence_summary"

    private lateinit var adapter: BaseTableAdapter<GeofenceSummaryItem>
    private lateinit var filterDialog: GeofenceFilterDialog
    private lateinit var searchView: MySearchView

    /**
     * 0 means all types, as filterByType shows.
     */
    private var filterTypeId = 0
    /**
     * These "0" defaults are sent to the service until the filter dialog supplies other ids.
     */
    private var companyIds = "0"
    private var branchIds = "0"
    /**
     * Holds the search text saved before leaving for AddGeofenceActivity, and it is reapplied
     * after the next successful load.
     */
    private var searchQuery = ""
    /**
     * Stays true until the first successful response, and until then the request carries five
     * extra arguments instead of nulls.
     */
    private var isFirstLoad = true
    /**
     * This unfiltered copy of the last response lets a type change narrow the table without a new
     * request.
     */
    private var geofenceItems: ArrayList<GeofenceSummaryItem> = arrayListOf()

    /**
     * The launcher is registered at construction, because registerForActivityResult must be called
     * before the fragment is started.
     */
    private val addGeofenceLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            loadGeofenceSummary()
        }
    }

    override fun onViewReady(rootView: View, bundle: Bundle?) {
        setupViews()
    }

    private fun setupViews() {
        setTitle2(getString(R.string.geofence_summary))
        binding.panelDateFilter.setVisible(false)

        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            GeofenceSummaryItem.getTitleItems(requireActivity()),
            ArrayList(),
            requireActivity().getString(R.string.master_name)
        )
        filterDialog = GeofenceFilterDialog(requireActivity(), this)
        adapter.addFilterConsumers(GeofenceAdapterListener())
        // Columns 0 to 3 compare name, category, type text and description without regard to case.
        // Any other index compares equal, for example clicking column 2 sorts by the type names
        // filled in during onSuccess.
        adapter.setTitleClickListener { index, _, _ ->
            adapter.sortByColumn(index) { lhs, rhs ->
                when (index) {
                    0 -> lhs.name.compareTo(rhs.name, ignoreCase = true)
                    1 -> lhs.geofenceCategory.compareTo(rhs.geofenceCategory, ignoreCase = true)
                    2 -> lhs.geofenceType.compareTo(rhs.geofenceType, ignoreCase = true)
                    3 -> lhs.description.compareTo(rhs.description, ignoreCase = true)
                    else -> 0
                }
            }
        }
        adapter.setItemClickListener { _, geofenceSummaryItem ->
            // Type 4 entries are not editable
            if (geofenceSummaryItem.geofenceTypeId != 4) {
                // The query is saved here so that the reload after a RESULT_OK can filter the
                // table again.
                searchQuery = searchView.query.toString()
                val intent = Intent(requireActivity(), AddGeofenceActivity::class.java)
                intent.putExtra("geofenceItem", geofenceSummaryItem)
                intent.putExtra("isEditMode", true)
                addGeofenceLauncher.launch(intent)
                helper.subAction = ""
                AppHelper.hideKeyboard(activity, binding.root)
                searchView.clearFocus()
            }
        }

        loadGeofenceSummary()
    }

    private fun loadGeofenceSummary() {
        // When offline, the table keeps its current rows and no request is made.
        if (!isConnected()) {
            hideProgressHud()
            return
        }
        hideLoader()
        // The table stays empty from here until onSuccess appends rows.
        adapter.clearData()
        vtsService.getGeofenceSummary(
            helper.userId,
            companyIds,
            branchIds,
            if (isFirstLoad) "Open" else null,
            if (isFirstLoad) "1206" else null,
            if (isFirstLoad) "Overview" else null,
            if (isFirstLoad) helper.subAction else null,
            if (isFirstLoad) "0" else null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<GeofenceSummaryItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<GeofenceSummaryItem>>) {
                    try {
                        // The flag flips only on success, so if the first request fails, the next
                        // one still sends the first-load arguments.
                        isFirstLoad = false
                        helper.subAction = ""
                        response.data?.let { list ->
                            val typeNames = resources.getStringArray(R.array.geofence_type_name)
                            for (geoFenceSummaryItem in list) {
                                // typeNames is indexed by id, for example id 2 maps to
                                // typeNames[2]. An id outside the array throws, and the catch
                                // block then skips appending, which leaves the table empty.
                                geoFenceSummaryItem.geofenceType = typeNames[geoFenceSummaryItem.geofenceTypeId]
                            }
                            // The full list appended here is replaced right away, because
                            // filterByType clears the adapter and re-appends only the matching
                            // rows.
                            adapter.appendData(list)
                            geofenceItems = ArrayList()
                            geofenceItems.addAll(list)
                            filterByType(filterTypeId)
                        }
                        // The search runs after the type filter, so it works on the already
                        // narrowed rows.
                        if (!searchQuery.equals("", ignoreCase = true)) {
                            adapter.filter.filter(searchQuery)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
    }

    /**
     * This reads only geofenceItems and never the service. For example, with stored ids [1, 2, 1]
     * and a type of 1, two rows are shown.
     */
    fun filterByType(geofenceTypeId: Int) {
        val list = ArrayList<GeofenceSummaryItem>()
        if (geofenceTypeId == 0) {
            list.addAll(geofenceItems)
        } else {
            for (geofenceItem in geofenceItems) {
                if (geofenceItem.geofenceTypeId == geofenceTypeId) {
                    list.add(geofenceItem)
                }
            }
        }
        adapter.clearData()
        adapter.appendData(list)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_fliter_add_and_download, menu)
        // searchView is lateinit and is assigned only here, so the item-click and add handlers
        // depend on the menu having been created first.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.adapter = adapter
        menu.findItem(R.id.menu_add).title = resources.getString(R.string.add_geofence)
    }

    override fun onDestroy() {
        addGeofenceLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This header is built for every menu item and uses the inherited startCalendar and
        // endCalendar, formatted as dd-MM-yyyy.
        val filterHeader = requireActivity().getString(R.string.duration) + ": " +
                requireActivity().getString(R.string.from) + " " + DateFormatter.format("dd-MM-yyyy", startCalendar.time) + " " +
                requireActivity().getString(R.string.to) + " " + DateFormatter.format(
            "dd-MM-yyyy",
            endCalendar.time
        )
        when (item.itemId) {
            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                filterDialog.show()
            }
            R.id.menu_excel -> {
                // The export takes the adapter's current items, not geofenceItems.
                ExcelExporter<GeofenceSummaryItem>(requireActivity())
                    .export(
                        requireActivity().getString(R.string.geofence_summary),
                        filterHeader,
                        "geofence_summary",
                        GeofenceSummaryItem.getTitleItems(requireActivity()),
                        adapter.getItems()
                    )
            }
            R.id.menu_pdf -> {
                PdfExporter<GeofenceSummaryItem>(requireActivity())
                    .export(
                        requireActivity().getString(R.string.geofence_summary),
                        filterHeader,
                        "geofence_summary",
                        GeofenceSummaryItem.getTitleItems(requireActivity()),
                        adapter.getItems()
                    )
            }
            R.id.menu_add -> {
                if (isConnected()) {
                    searchQuery = searchView.query.toString()
                    addGeofenceLauncher.launch(Intent(requireActivity(), AddGeofenceActivity::class.java))
                } else {
                    hideProgressHud()
                }
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * invalidateOptionsMenu makes onCreateOptionsMenu run again. The search text is cleared, and
     * filterTypeId is set before the reload so that onSuccess applies the new type.
     */
    override fun onGeofenceSelected(geofenceTypeId: Int, companyIds: String, branchIds: String) {
        this.companyIds = companyIds
        this.branchIds = branchIds
        requireActivity().invalidateOptionsMenu()
        this.searchQuery = ""
        this.filterTypeId = geofenceTypeId
        this.loadGeofenceSummary()
        setFeature("report_filter", screenName)
    }

    /**
     * This is registered as the adapter's filter consumer in setupViews and declares no members of
     * its own.
     */
    internal class GeofenceAdapterListener : BaseTableAdapter.FilterConsumer<GeofenceSummaryItem>
}
