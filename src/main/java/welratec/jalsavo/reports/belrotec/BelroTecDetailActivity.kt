/*
 * Turns one driver's BelroTecItem, passed in as the "ragSummaryData" extra, into a titled screen
 * of label/value rows. onCreate prepares the toolbar and runs init. init copies each score field
 * into a string field and adds one FilterItem per field to a RagDetailAdapter. onCreate sets the
 * title from the driver name only after that. The string fields are the state shared between init
 * and onCreate, and they start empty, so without the extra the title is blank and the list gets no
 * adapter and no rows.
 */
package welratec.jalsavo.reports.belrotec

import android.os.Bundle
import app.binding.BelroTecDetailBinding
import app.ui.BaseActivity
import app.ui2.RagDetailAdapter
import com.welratec.manager.R
import jobfilter.FilterItem
import welratec.jalsavo.models.BelroTecItem

/**
 * Shows the driver's score fields from a BelroTecItem as a list of name/value rows.
 */
class BelroTecDetailActivity :
    BaseActivity<BelroTecDetailBinding>(BelroTecDetailBinding::inflate) {
    /**
     * Each field below holds the display text of one BelroTecItem value and stays "" until init
     * fills it. Numeric values are turned into text with toString, so nothing is rounded or given
     * a unit.
     */
    private var driverName = ""
    private var totalScore = ""
    private var harshAccelOccurrences = ""
    private var harshAccelViolationScore = ""
    private var harshBrakeOccurrences = ""
    private var decelerationViolationScore = ""
    private var harshCorneringOccurrences = ""
    private var harshCorneringViolationScore = ""
    private var highestSpeed = ""
    private var overSpeedingTime = ""
    private var overspeed = ""
    private var overSpeedingViolationScore = ""
    private var belroTecItem = BelroTecItem()
    /**
     * There is one adapter per activity instance. init attaches it to the list before adding rows,
     * and rows appear in the order they are added.
     */
    private val adapter = RagDetailAdapter()
   override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        init()
        // This must follow init, since driverName is only filled there.
        setActionBarTitle(driverName)
    }

    private fun init() {
        // The extra must be a BelroTecItem, because any other Serializable makes the cast below
        // throw. A missing extra skips the whole block.
        intent.getSerializableExtra("ragSummaryData")?.let {
            belroTecItem = it as BelroTecItem
            driverName = belroTecItem.driverName
            totalScore = belroTecItem.totalScore.toString()
            harshAccelOccurrences = belroTecItem.harshAccelOccurrences.toString()
            harshAccelViolationScore = belroTecItem.harshAccelViolationScore.toString()
            harshBrakeOccurrences = belroTecItem.harshBreakOccurrences.toString()
            decelerationViolationScore = belroTecItem.decelerationViolationScore.toString()
            harshCorneringOccurrences = belroTecItem.harshCorneringOccurrences.toString()
            harshCorneringViolationScore = belroTecItem.harshCorneringViolationScore.toString()
            highestSpeed = belroTecItem.highestSpeed.toString()
            // overSpeedingTime is already a String, so unlike the numeric fields it is copied
            // without toString.
            overSpeedingTime = belroTecItem.overSpeedingTime
            overspeed = belroTecItem.overspeed.toString()
            overSpeedingViolationScore = belroTecItem.overSpeedingViolationScore.toString()

            // The time range extras are read but not used on this screen
            intent.getLongExtra(
                "from",
                startCalendar.timeInMillis
            )
            intent.getLongExtra("to", endCalendar.timeInMillis)
            binding.belroTecList.adapter = adapter

            // Eleven rows follow, one per score field, each labelled from a string resource.
            // Changing the order of these calls changes the order on screen.
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.RAG_SCORE),
                    value = totalScore
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.harsh_accel_occur),
                    value = harshAccelOccurrences
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.harsh_violation_score),
                    value = harshAccelViolationScore
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.harsh_brake_occurences),
                    value = harshBrakeOccurrences
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.decel_violation_score),
                    value = decelerationViolationScore
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.harsh_cornering_occurence),
                    value = harshCorneringOccurrences
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.harsh_cornering_vialotion),
                    value = harshCorneringViolationScore
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.highest_speed),
                    value = highestSpeed
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.over_speed_time),
                    value = overSpeedingTime
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.overspeed),
                    value = overspeed
                )
            )
            adapter.addItem(
                FilterItem(
                    name = getString(R.string.over_speed_violation),
                    value = overSpeedingViolationScore
                )
            )
        }
    }
}
