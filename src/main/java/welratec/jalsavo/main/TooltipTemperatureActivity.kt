/*
 * Reads the tooltip data passed in the intent and uses its vehicle name as the toolbar title. It
 * then builds a table on fixTable with the temperature column titles, an empty row list and the
 * port label.
 */
package welratec.jalsavo.main

import android.os.Bundle
import app.binding.TooltipTemperatureBinding as ActivityTooltipTemperatureBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import table.BaseTableAdapter
import table.TableRowProvider
import welratec.jalsavo.models.WidgetTooltipData
import welratec.jalsavo.models.Widgets

class TooltipTemperatureActivity : BaseActivity<ActivityTooltipTemperatureBinding>(ActivityTooltipTemperatureBinding::inflate) {

    private lateinit var tooltipData: WidgetTooltipData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        if (intent != null) {
            tooltipData = intent.getSerializableExtra("dataItem") as WidgetTooltipData
            // If vehicleName is null, the toolbar keeps the title it already had.
            tooltipData.vehicleName?.let { setActionBarTitle(it) }
        }
        // The adapter gets a fresh empty list, so only the column titles are supplied from here.
        BaseTableAdapter<TableRowProvider>(binding.fixTable, Widgets.getTemperatureTitleItems(this), ArrayList(), getString(R.string.port))
    }
}
