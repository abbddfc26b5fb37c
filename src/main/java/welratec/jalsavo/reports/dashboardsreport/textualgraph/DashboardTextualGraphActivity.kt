/*
 * Shows a table of per-vehicle values that the starting screen passes in as a serialized list.
 * Column titles and sort rules depend on the tabPosition extra. init reads the extras, works out
 * unitLabel and tabLabel from the tab, builds the adapter with those titles and then appends the
 * list if one was passed. No request is made here.
 */
package welratec.jalsavo.reports.dashboardsreport.textualgraph

import android.os.Bundle
import app.binding.ActivityDashboardTextualGraphBinding
import app.ui.BaseActivity
import app.ui2.TextualGraphAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.TextualGraphItem

class DashboardTextualGraphActivity : BaseActivity<ActivityDashboardTextualGraphBinding>(ActivityDashboardTextualGraphBinding::inflate) {

    private lateinit var adapter: TextualGraphAdapter
    /**
     * Drives the column titles and sorting; tabs 0 to 7 have their own cases.
     */
    private var tabPosition = 0
    /**
     * Both labels stay empty when the screen was started with no extras.
     */
    private var unitLabel = ""
    private var tabLabel = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        if (intent.extras != null) {
            setToolbarTitle(intent.getStringExtra("toolbarTitle") ?: "")
            tabPosition = intent.getIntExtra("tabPosition", 0)
            // For a tab outside 0 to 7, such as 9, unitLabel is the master_object string and
            // tabLabel keeps its earlier value, which is empty at this point.
            unitLabel = getUnitForTab(tabPosition)
            tabLabel = getLabelForTab(tabPosition)
        }

        adapter = TextualGraphAdapter(
            binding.fixTableLayout,
            TextualGraphItem.getTitleItems(this, unitLabel, tabLabel, tabPosition),
            ArrayList(),
            getString(R.string.master_index)
        )
        val textualGraphList = intent.getSerializableExtra("textualGraphList")
        if (textualGraphList != null) {
            adapter.appendData(textualGraphList as ArrayList<TextualGraphItem>)
        }

        adapter.setTitleClickListener { col, text, titleView ->
            adapter.sortByColumn(col, Comparator { o1, o2 ->
                when (col) {
                    // Index strings are read as Int, so "10" sorts after "9".
                    0 -> o1.index.toInt().compareTo(o2.index.toInt())
                    // Tabs 6 and 7 compare vehicle names with case counted; the other tabs ignore
                    // case.
                    1 -> if (tabPosition == 6 || tabPosition == 7) {
                        o1.vehicleName.compareTo(o2.vehicleName)
                    } else {
                        o1.vehicleName.compareTo(o2.vehicleName, true)
                    }
                    // Tabs 0 and 4 read the value as Double and tab 5 reads it as Int. The other
                    // tabs compare the value as text, ignoring case.
                    2 -> if (tabPosition == 0 || tabPosition == 4) {
                        o1.value.toDouble().compareTo(o2.value.toDouble())
                    } else if (tabPosition == 5) {
                        o1.value.toInt().compareTo(o2.value.toInt())
                    } else {
                        o1.value.compareTo(o2.value, true)
                    }
                    else -> -1
                }
            })
        }
    }

    /**
     * Only tabs 6 and 7 get a fuel label in litres; every other tab gets the master_object string.
     */
    private fun getUnitForTab(tabPosition: Int): String {
        return when (tabPosition) {
            6 -> getString(R.string.consumption_with_ltr)
            7 -> getString(R.string.refill_with_ltr)
            else -> getString(R.string.master_object)
        }
    }

    private fun getLabelForTab(tabPosition: Int): String {
        return when (tabPosition) {
            0 -> getString(R.string.distance)
            1 -> getString(R.string.idle_duration)
            2 -> getString(R.string.stop_duration)
            3 -> getString(R.string.inactive_duration)
            4 -> getString(R.string.speed)
            5 -> getString(R.string.alert)
            6 -> getString(R.string.distance_with_km)
            7 -> getString(R.string.drain_with_ltr)
            // unknown tabs keep the current label
            else -> tabLabel
        }
    }

}
