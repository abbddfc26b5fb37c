/*
 * Shows the table held in AppStore as a grid with fixed headers, titled from the table's main
 * header. onCreate reads AppStore.table and turns its column headers into unsortable title items.
 * It then fills a FixedTableAdapter with the rows and sends cell clicks to a nested dashboard, the
 * table form screen, or both. onDestroy clears the shared table, so the table must be stored in
 * AppStore before this activity starts.
 */
package welratec.jalsavo.fragment.dashboard

import android.content.Intent
import android.os.Bundle
import app.binding.ActivityDashboardSecondLevelBinding
import app.map.AppHelper
import table.TitleItem
import app.table.FixedTableAdapter
import app.ui.BaseActivity
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.main.TableFormActivity
import welratec.jalsavo.models.FormData
import welratec.jalsavo.models.Table

class DashboardTableActivity : BaseActivity<ActivityDashboardSecondLevelBinding>(DashboardBindingInflater) {

    /**
     * Returns an empty list when the table, its column headers or the header list are null or
     * empty, so callers only need to test whether the list is empty.
     */
    private fun buildHeaderList(table: Table?): ArrayList<TitleItem> {
        val headerItemList = arrayListOf<TitleItem>()
        // ---------- Header list ----------
        table?.columnHeader?.let {
            if (it.isNotEmpty()) {
                for (header in it) {
                    val headerItem = TitleItem(header, isSortable = false)
                    headerItemList.add(headerItem)
                }
            }
        }
        return headerItemList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppStore.table?.let { table ->
            val headerItemList = buildHeaderList(table)

            // Both checks must pass before tableData[0] is read. With no headers or no rows the
            // adapter is never built, but the toolbar below is still set up.
            if (headerItemList.isNotEmpty() && table.tableData.isNotEmpty()) {
                val adapter = FixedTableAdapter(binding.fixTableLayout, headerItemList)
                // Rows are added only when the first row has as many cells as there are headers.
                // For example, 3 headers and a 4-cell first row show the headers with no rows.
                adapter.appendRows(if (headerItemList.size == table.tableData[0].size) table.tableData else arrayListOf())

                // Table click handling
                adapter.clickListener = { _: Int, tableId: Table, isTableNeeded: Boolean, isTableFormNeeded: Boolean, tableFormData: FormData ->
                    if (isTableNeeded) {
                        // One click can trigger both branches: isTableNeeded opens another
                        // dashboard level for the clicked table, and isTableFormNeeded also starts
                        // the form screen with the clicked row's form data.
                        AppHelper.openDashboard(this, tableId, "1")
                    }
                    if (isTableFormNeeded) {
                        startActivity(
                            Intent(
                                this@DashboardTableActivity,
                                TableFormActivity::class.java
                            ).putExtra("tableFormData", tableFormData)
                        )
                    }
                }
            }

            setupToolbar()
            enableHomeButton()
            setActionBarTitle(AppHelper.getLabel("3015", table.mainHeader))

        }


    }

    override fun onDestroy() {
        super.onDestroy()
        // A rotation keeps AppStore.table so the recreated activity can rebuild the grid; a real
        // finish releases it.
        if (!isChangingConfigurations) {
            AppStore.table = null
        }
    }
}
