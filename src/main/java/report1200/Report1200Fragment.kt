/*
 * Keeps the POI table in step with the filter, the search box and the POI editor. Setup builds the
 * table adapter and the filter dialog, then requests the POI types for the dialog and the POI rows
 * for the table. The three id strings from the filter go with every row request. The editor is
 * started through a result launcher, and the search view filters the same adapter whose rows each
 * load replaces.
 */
package report1200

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
import app.filter.PoiFilterDialog
import app.map.AppHelper
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import welratec.jalsavo.models.POIItem
import welratec.jalsavo.models.POITypeBean
import welratec.jalsavo.reports.addpoi.AddPOIActivity
import welratec.jalsavo.widget.MySearchView

/**
 * POIs (screen 1200): the user's places with their type and position, narrowed by company, branch
 * and POI type. A row opens the POI for editing (1199) and the add menu a new one; a save or
 * delete there reloads the list.
 */
class Report1200Fragment : BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    PoiFilterDialog.FilterSelectionListener {

    override val screenName: String get() = "poi_summary"

    private lateinit var adapter: BaseTableAdapter<POIItem>
    private lateinit var filterDialog: PoiFilterDialog
    private var searchView: MySearchView? = null

    /** "0" sends every company, branch and POI type until the filter narrows them. */
    private var companyIds = "0"
    private var branchIds = "0"
    private var poiTypeIds = "0"

    /**
     * It is registered while the fragment is being built, as the Activity Result API requires. Any
     * result other than RESULT_OK, such as leaving the editor with back, leaves the list as it is.
     */
    private val addPoiLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) loadPois()
    }

    override fun onViewReady(rootView: View, bundle: Bundle?) {
        setTitle2(getString(R.string.drawer_1200))
        binding.panelDateFilter.setVisible(false)
        // The bottom texts are empty, and the corner cell shows the master name caption.
        adapter = BaseTableAdapter(
            binding.fixTableLayout,
            POIItem.getTitleItems(requireActivity()),
            ArrayList(),
            getString(R.string.master_name)
        )
        adapter.setItemClickListener { _, item -> openPoi(item.poiId) }
        filterDialog = PoiFilterDialog(requireActivity(), this)
        // The two requests run independently, so rows can arrive before the filter dialog has its
        // POI types.
        loadPoiTypes()
        loadPois()
    }

    private fun loadPois() {
        // When offline, nothing happens: the old rows stay and no error is shown.
        if (!isConnected()) return
        // The rows are emptied before the request, so a failed request leaves an empty table
        // rather than the previous rows.
        adapter.clearData()
        vtsService.getSyroNix(helper.userId, companyIds, branchIds, poiTypeIds, "Open", "1200", "Overview", helper.subAction, "0")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<POIItem>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<POIItem>>) {
                    response.data?.let { adapter.appendData(it) }
                    // Reapplies the text already in the search box, so the new rows come up
                    // filtered the same way. A null or empty query leaves them unfiltered.
                    searchView?.query?.let { if (it.isNotEmpty()) adapter.filter.filter(it) }
                }
            })
    }

    /** The filter's POI type tab lists the same types as the POI screen. */
    private fun loadPoiTypes() {
        vtsService.getSyroNixFilterData("1200", "Open", "Overview", helper.subAction, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<ArrayList<POITypeBean>>>(this) {
                override fun onSuccess(response: ApiResponse<ArrayList<POITypeBean>>) {
                    response.data?.let { filterDialog.updatePoiTypes(it) }
                }
            })
    }

    /** A null id opens an empty POI to insert; an id opens that POI to update or delete. */
    private fun openPoi(poiId: String?) {
        addPoiLauncher.launch(
            Intent(requireActivity(), AddPOIActivity::class.java)
                .putExtra("poiNumber", poiId)
                .putExtra("poiDataIU", if (poiId == null) "insert" else "update")
        )
        // Hides the keyboard and drops the search focus as the editor starts.
        AppHelper.hideKeyboard(activity, binding.root)
        searchView?.clearFocus()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
        // This reads the lateinit adapter, so onViewReady must already have run. The search view
        // then filters that same adapter.
        searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView?.adapter = adapter
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> filterDialog.show()
            // Adding needs a connection; when offline the tap does nothing.
            R.id.menu_add -> if (isConnected()) openPoi(null)
        }
        // The base result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun onFilterApplied(companyId: String, branchId: String, poiTypeIds: String) {
        companyIds = companyId
        branchIds = branchId
        this.poiTypeIds = poiTypeIds
        // Rebuilds the menu, which runs onCreateOptionsMenu again and attaches a fresh search view
        // to the adapter.
        requireActivity().invalidateOptionsMenu()
        loadPois()
        setFeature("report_filter", screenName)
    }
}
