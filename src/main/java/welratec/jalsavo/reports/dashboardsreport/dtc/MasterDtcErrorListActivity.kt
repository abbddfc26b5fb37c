/*
 * Lists the second-level fault entries of one vehicle in a sortable, searchable table. The list
 * comes in through the intent, sent by the vehicle list screen. onCreate runs init, which reads
 * the title and the list, builds the table builder, wires sorting and row clicks, and appends the
 * rows. The options menu hands the same adapter to the search view, which relies on init having
 * set the lateinit adapter during onCreate. Tapping a row opens the detail screen with that row's
 * third-level data.
 */
package welratec.jalsavo.reports.dashboardsreport.dtc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import app.ui.BaseActivity
import app.ui2.DtcTableBuilder
import com.welratec.manager.R
import table.BaseTableAdapter
import app.binding.DtcErrorListBinding as ActivityDtcErrorListBinding
import welratec.jalsavo.main.DtcErrorDetailActivity
import welratec.jalsavo.models.DtcVehicleItem.DtcData.DtcSecondLevel
import welratec.jalsavo.widget.MySearchView

class MasterDtcErrorListActivity : BaseActivity<ActivityDtcErrorListBinding>(ErrorBindingInflater) {
    private lateinit var adapter: DtcTableBuilder
    private var secondLevels: ArrayList<DtcSecondLevel> = ArrayList()

    fun init() {
        setupToolbar()
        enableHomeButton()

        // Without extras the title is left unset and secondLevels stays empty, so the table shows
        // only its headers.
        if (intent.extras != null) {
            val title = intent.getStringExtra("toolbarTitle")
            setTitle(title)
            // The list is read from the ArrayList that MasterDtcVehicleListActivity puts under the
            // same "dtcSecondLevel" key.
            secondLevels = intent.getSerializableExtra("dtcSecondLevel") as ArrayList<DtcSecondLevel>
        }

        adapter = DtcTableBuilder(
            binding.fixTable,
            DtcSecondLevel.getTitleItems(this),
            ArrayList(),
            getString(R.string.master_fault_code)
        )

        adapter.addFilterConsumers(ErrorItemListener())

        // Column 0 sorts by portId and column 1 by description. Both comparisons ignore case, so
        // "abc" and "ABD" compare the same as "abc" and "abd", and "abc" sorts first.
        adapter.setTitleClickListener { column, text, view ->
            adapter.sortByColumn(
                column,
                Comparator { left, right ->
                    when (column) {
                        0 -> left.portId.compareTo(
                            right.portId,
                            true
                        )
                        1 -> left.description.compareTo(
                            right.description,
                            true
                        )
                        else -> -1
                    }
                })
        }


        // The tapped row's portId becomes the toolbar title of the detail screen.
        adapter.setItemClickListener { position, item ->
            Intent(this, DtcErrorDetailActivity::class.java)
                .putExtra("dtcThirdLevel", item.thirdLevel)
                .putExtra("toolbarTitle", item.portId)
                .let { intent -> startActivity(intent) }
        }
        adapter.appendData(secondLevels)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        val menuItem = menu?.findItem(R.id.menu_search)
        (menuItem?.actionView as MySearchView).adapter = adapter
        return super.onCreateOptionsMenu(menu)
    }

    private class ErrorItemListener : BaseTableAdapter.FilterConsumer<DtcSecondLevel>

    companion object {
        /**
         * The base activity inflates the screen's view binding through this stateless function
         * object.
         */
        private object ErrorBindingInflater : Function1<LayoutInflater, ActivityDtcErrorListBinding> {
            override fun invoke(inflater: LayoutInflater): ActivityDtcErrorListBinding {
                return ActivityDtcErrorListBinding.inflate(inflater)
            }
        }
    }
}
