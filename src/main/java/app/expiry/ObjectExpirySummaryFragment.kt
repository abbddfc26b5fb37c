/*
 * Shows object expiry rows in a searchable, sortable table that can be filtered by status and
 * exported. setupTable, run from onViewReady, creates the table adapter and the status filter
 * dialog. It then observes the database rows, drops suspended ones and orders the rest by
 * sortingStatusCode before loading them. The options menu hands tableAdapter to the search view,
 * so it relies on setupTable having already set it. Picking a status in the dialog rebuilds the
 * rows from AppStore.itemsById instead of the database.
 */
package app.expiry

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import app.binding.FragmentMasterReportMainBinding
import app.expiry.data.ObjectExpiryItem
import app.extensions.setVisible
import app.filter.StatusFilterDialog2
import app.map.AppHelper
import app.ui.BaseBindingFragment
import export.ExcelExporter
import export.PdfExporter
import com.welratec.manager.R
import table.BaseTableAdapter
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.widget.MySearchView

class ObjectExpirySummaryFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentMasterReportMainBinding::inflate),
    StatusFilterDialog2.PositionListener {

    /**
     * Stays null until setupTable runs; the sort callback and onPositionSelected force-unwrap it.
     */
    private var tableAdapter: BaseTableAdapter<ObjectExpiryItem>? = null
    private var filterHelper: StatusFilterDialog2? = null
    /**
     * Holds the rows last loaded into the adapter. Each database emission replaces it with a new
     * list, while onPositionSelected clears and refills it in place.
     */
    private var filteredItems = ArrayList<ObjectExpiryItem>()

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.OBJECT_EXPIRY_SUMMARY))
        setupTable()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menuInflater.inflate(R.menu.menu_search_and_filter, menu)
        // The cast is to a non-null type, so it throws if the menu has no menu_search item or that
        // item has no action view.
        val searchView = menu.findItem(R.id.menu_search)?.actionView as MySearchView
        searchView.adapter = tableAdapter
        updateScheduleMenu(menu, "0000")
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_excel -> {
                // PDF and Excel exports both take whatever rows the adapter holds at that moment,
                // with the same columns as the table.
                ExcelExporter<ObjectExpiryItem>(requireActivity()).export(
                    requireActivity().getString(R.string.object_expiry),
                    "",
                    screenName,
                    ObjectExpiryItem.buildColumns(requireActivity()),
                    tableAdapter?.getItems()
                )
            }

            R.id.menu_pdf -> {
                PdfExporter<ObjectExpiryItem>(requireActivity()).export(
                    requireActivity().getString(R.string.object_expiry),
                    "",
                    screenName,
                    ObjectExpiryItem.buildColumns(requireActivity()),
                    tableAdapter?.getItems()
                )
            }

            R.id.menu_filter -> {
                AppHelper.hideKeyboard(requireActivity(), binding.root)
                // Does nothing if setupTable has not yet created the dialog.
                filterHelper?.show()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun setupTable() = with(binding) {
        panelDateFilter.setVisible(false)
        fixTableLayout.apply {
            verticalHeaderTextColor = ContextCompat.getColor(requireActivity(), R.color.object_status_color1)
            filterHelper = StatusFilterDialog2(requireActivity(), this@ObjectExpirySummaryFragment)
            tableAdapter = BaseTableAdapter<ObjectExpiryItem>(
                fixTableLayout,
                ObjectExpiryItem.buildColumns(requireActivity()),
                ArrayList(),
                requireActivity().getString(R.string.master_object)
            )
                .also { adapter ->
                    adapter.addFilterConsumers(RowClickListener())
                    // Clicking a column header sorts by that column: 0 by vehicleNumber, 1 by
                    // expiryDate compared as plain text, and 2 by sortingStatusCode. Any other
                    // index compares equal.
                    adapter.setTitleClickListener { columnIndex, _, _ ->
                        tableAdapter!!.sortByColumn(columnIndex,
                           { lhs, rhs ->
                                when (columnIndex) {
                                    0 -> lhs.vehicleNumber.compareTo(rhs.vehicleNumber)
                                    1 -> lhs.expiryDate.compareTo(rhs.expiryDate)
                                    2 -> lhs.sortingStatusCode.compareTo(rhs.sortingStatusCode)
                                    else -> 0
                                }
                            })
                    }
                }
        }.left
        // On each emission, suspended rows are dropped and the rest are sorted ascending by
        // sortingStatusCode. For example, codes 3, 1 and 2, where the row with code 2 is
        // suspended, load as 1 then 3. sortWith is stable, so rows with equal codes keep their
        // database order.
        getDatabase().objectExpiryDao.getExpiryItems().observe(viewLifecycleOwner) { data ->
            filteredItems = data.filterNotTo(ArrayList()) { it.isVehicleSuspend }
                .apply { if (size > 1) sortWith(compareBy<ObjectExpiryItem> { it.sortingStatusCode }) }
            // The adapter is cleared first so a new emission replaces the rows rather than adding
            // to them.
            tableAdapter?.clearData()
            tableAdapter?.appendData(filteredItems)
        }
    }

    /**
     * Used as the export identifier and as the screen reported to setFeature.
     */
    override val screenName: String get() = "object_expiry_summary"

    /**
     * Has no members of its own and is registered as a filter consumer on the adapter.
     */
    class RowClickListener: BaseTableAdapter.FilterConsumer<ObjectExpiryItem>

    /**
     * The rows here come from AppStore.itemsById, not the observed database rows, so
     * isVehicleSuspend is not applied on this path.
     */
    override fun onPositionSelected(position: Int) {
        /**
         * The list and the table are both emptied first, so each selection starts from no rows.
         */
        filteredItems.clear()
        tableAdapter!!.clearData()
        // -1 selects every expiry status
        if(position==-1){
            // With -1, every cached item is loaded, sorted by sortingStatusCode.
            filteredItems.addAll(AppStore.itemsById.values)
            if (filteredItems.size > 1) filteredItems.sortWith(compareBy<ObjectExpiryItem> { it.sortingStatusCode })
        }else{
            // For any other position, only items whose status equals it are kept, in the map's
            // iteration order and unsorted. For example, position 2 keeps the items with status 2.
            AppStore.itemsById.values.map {
                if (it.status== position){
                    filteredItems.add(it)
                }
            }
        }
        tableAdapter!!.appendData(filteredItems)
        /**
         * Records that a status filter was applied on this screen.
         */
        setFeature("report_filter", screenName)
    }
}
