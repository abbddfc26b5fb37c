/*
 * Hosts one report screen at a time, picked by a string screen id from the launching intent and
 * shown in R.id.container. onCreate reads the id, the tag and the source flags; a violation launch
 * overrides them so the parking map opens with the violation object ids. openScreen maps the id to
 * a fragment and swaps it in through FragmentNavigator, and onNewIntent reuses that path for later
 * violation launches. The activity-scoped FilterViewModel can close the whole activity through its
 * close event.
 */
package welratec.jalsavo.reports

import reports.alert.AlertSummaryFragment
import app.cybebex.CybeBexSummaryFragment
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.ui.BaseActivity
import com.welratec.manager.R
import app.credit.CreditReportFragment
import zalvadex.ZalvaDexFragment
import app.report.driveralertsummary.DriverAlertSummaryFragment
import app.report.ecodriving.EcoDrivingDriverFragment
import viewmodel.FilterViewModel
import report.fuel.FuelConsumptionFragment
import melvedex.EventWiseFuelUsageFragment
import app.obd.graph.EngineTemperatureFragment
import app.ui.helpers.FragmentNavigator
import app.parking.ParkingMapFragment
import jalsavo.report.rent.RentOverviewFragment
import rentstatus.RentStatusFragment
import app.veldetec.VeldeTecFragment
import app.expiry.ObjectExpirySummaryFragment as Report0000Fragment
import maintenance.detail.MaintenanceDetailFragment as Report001110Fragment
import report1200.Report1200Fragment
import geofence.GeofenceSummaryFragment as Report1206Fragment
import jalsavo.report.stoppage.StoppageSummaryFragment as Report1217Fragment
import report1228.Report1228Fragment
import app.report.smsemail.SmsEmailSummaryFragment as Report1244Fragment
import talmerel.TalmeRelFragment as Report1246Fragment
import report.speed.SpeedVsDistanceFragment as Report1259Fragment
import app.pelrevik.PelreVikFragment as Report1285Fragment
import systemlog.summary.SystemLogSummaryFragment as Report1288Fragment
import app.reports.inactive.InactiveSummaryFragment as Report1328Fragment
import app.reports.acmisused.AcMisusedSummaryFragment as Report1361Fragment
import report1374.Report1374Fragment
import report1397.Report1397Fragment
import report1427.Report1427Fragment
import app.quavavan.QuavaVanFragment as Report1429Fragment
import ixnetix.IxneTixFragment as Report1443Fragment
import wellarex.FuelEventFragment as Report1447Fragment
import app.report.temperaturesummary.TemperatureSummaryFragment as Report1611Fragment
import report1760.Report1760Fragment
import app.reports.rfid.RfidSummaryFragment as Report1785Fragment
import app.reports.rpm.RpmStatusFragment as Report1864Fragment
import app.reports.rpm.RPMSummaryFragment as Report1865Fragment
import app.reports.fuelusage.FuelUsageSummaryFragment as Report1970Fragment
import app.reminderstatus.ReminderStatusFragment as Report2055Fragment
import app.belrotec.BelroTecFragment as Report2205Fragment
import app.evrero.AddObjectOverviewFragment as Report2253Fragment
import app.alert.overview.AlertOverviewFragment as Report2258Fragment
import report2316.Report2316Fragment
import report2317.Report2317Fragment
import adas.report.AdasEventReportFragment as Report2831Fragment
import app.reports.summary.EfficiencySummaryFragment as Report2891Fragment
import app.report.fuel.FuelFillDrainSummaryFragment as Report2903Fragment
import app.announcement.overview.AnnouncementOverviewFragment as Report2910Fragment
import app.reports.tireallocation.VehicleTireAllocationFragment as Report2927Fragment
import app.reminder.ReminderFragment as Report3021Fragment
import app.reminder.ReminderStatusFragment as Report3025Fragment
import expense.ExpenseOverviewFragment as Report3023Fragment
import app.report.overview.ExpenseSummaryFragment as Report3030Fragment
import app.report.overview.VehicleCostSummaryFragment as Report3031Fragment
import expense.summary.CategoryWiseExpenseSummaryFragment as Report3213Fragment
import evvelin.summary.EvvelinStatusSummaryFragment as Report3229Fragment
import app.norrelio.NorreLioFragment as Report3230Fragment
import reports.lockunlock.LockUnlockSummaryFragment as Report3232Fragment
import raldevia.RaldeViaSummaryFragment as Report3236Fragment
import app.objectsummary.ui.ObjectSummaryFragment as Report3240Fragment
import app.jobsummary.JobSummaryFragment as Report3263Fragment
import app.brilevel.BrileVelFragment as Report3287Fragment
import ui.PrivacyPolicyFragment as Report9999Fragment
import app.schedulecommand.ScheduleCommandFragment
import app.velratro.VelraTroSummaryFragment
import app.binding.ReportActivityBinding as ActivityReportBinding
import welratec.jalsavo.main.payment.PaymentActivity
import welratec.jalsavo.main.payment.PaymentOverviewFragment
import app.report.vehicleutilization.VehicleUtilizationFragment

class ReportActivity : BaseActivity<ActivityReportBinding>(ActivityReportBinding::inflate) {

    /**
     * Holds the last fragment picked by openScreen. It survives a call with an unknown id or an
     * empty tag, so a later unknown id with a non-empty tag hands this same instance to
     * FragmentNavigator again.
     */
    private var currentFragment: Fragment? = null
    /**
     * Read only in onCreate and used only to fill the arguments of the "2326" alert summary;
     * onNewIntent updates neither this nor isFromNotification.
     */
    private var isFromDashboard: Boolean = false
    private var isFromNotification: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        getAppHelper().loadMapProvider()

        if (intent != null) {
            // Declared var because a violation launch overwrites both values below. Missing extras
            // give "", which matches no case in openScreen, so with nothing picked before, no
            // fragment is shown.
            var screenId = intent?.getStringExtra("screenId") ?: ""
            var screenTag = intent?.getStringExtra("screenTag") ?: ""
            isFromDashboard = intent?.getBooleanExtra("isFromDashboard", false) ?: false
            isFromNotification = intent?.getBooleanExtra("isFromNotification", false) ?: false

            val isFromViolation = intent?.getBooleanExtra("isFromViolation", false) ?: false
            // Example: a launch with isFromViolation true and screenId "1200" ends up on "008800"
            // with tag "parkingTag" and a bundle holding violationObjectId; without the flag the
            // arguments are null and the intent's own id and tag are used.
            val arguments = if (isFromViolation) {
                // Null when the extra is missing; the parking fragment then gets a bundle whose
                // violationObjectId entry is null.
                val violationObjectId = intent?.getIntArrayExtra("violationObjectId")
                screenId = "008800"
                screenTag = "parkingTag"
                Bundle().apply { putIntArray("violationObjectId", violationObjectId) }
            } else {
                null
            }
            openScreen(screenId, screenTag, arguments)
        }


        // ViewModelProvider(this) scopes the FilterViewModel to this activity, so anything that
        // obtains the same activity-scoped instance and raises its close event with true finishes
        // the screen; false values are ignored.
        ViewModelProvider(this).get(FilterViewModel::class.java).getCloseEvent().observe(this) {
            if (it) {
                finish()
            }
        }
    }

    /**
     * Only violation intents are acted on; any other new intent leaves the shown fragment and the
     * source flags as they are.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        if (intent.getBooleanExtra("isFromViolation", false)) {
            val violationObjectId = intent.getIntArrayExtra("violationObjectId")
            val arguments = Bundle()
            arguments.putIntArray("violationObjectId", violationObjectId)
            // Goes through the same parking map case as a violation launch in onCreate and
            // replaces whatever report is shown.
            openScreen(screenId = "008800", screenTag = "parkingTag", bundle = arguments)
        }
    }

    /**
     * Each call creates a new fragment instance for a known id. "3025" and "3026" both give
     * Report3025Fragment, and "2436" leaves the activity. Only the "2326" and "008800" branches
     * set arguments here, so the bundle parameter matters only for the parking map.
     */
    private fun openScreen(screenId: String, screenTag: String, bundle: Bundle?) {
        // Unknown screen ids keep the current fragment
        when (screenId) {
            "0000" -> currentFragment = Report0000Fragment()

            "1200" -> currentFragment = Report1200Fragment()

            "1206" -> currentFragment = Report1206Fragment()

            "1217" -> currentFragment = Report1217Fragment()

            "1228" -> currentFragment = Report1228Fragment()

            "1244" -> currentFragment = Report1244Fragment()

            "1246" -> currentFragment = Report1246Fragment()

            "1259" -> currentFragment = Report1259Fragment()

            "1285" -> currentFragment = Report1285Fragment()

            "1288" -> currentFragment = Report1288Fragment()

            "1328" -> currentFragment = Report1328Fragment()

            "1361" -> currentFragment = Report1361Fragment()

            "1374" -> currentFragment = Report1374Fragment()

            "1397" -> currentFragment = Report1397Fragment()

            "1427" -> currentFragment = Report1427Fragment()

            "1429" -> currentFragment = Report1429Fragment()

            "1443" -> currentFragment = Report1443Fragment()

            "1447" -> currentFragment = Report1447Fragment()

            "1611" -> currentFragment = Report1611Fragment()

            "1760" -> currentFragment = Report1760Fragment()

            "1785" -> currentFragment = Report1785Fragment()

            "1864" -> currentFragment = Report1864Fragment()

            "1865" -> currentFragment = Report1865Fragment()

            "1970" -> currentFragment = Report1970Fragment()

            "2055" -> currentFragment = Report2055Fragment()

            "2205" -> currentFragment = Report2205Fragment()

            "2253" -> currentFragment = Report2253Fragment()

            "2258" -> currentFragment = Report2258Fragment()

            "2316" -> currentFragment = Report2316Fragment()

            "2317" -> currentFragment = Report2317Fragment()

            "2326" -> {
                // This local bundle shadows the parameter, so any incoming bundle is dropped for
                // this screen. It carries the two source flags read in onCreate; for example, a
                // dashboard launch gives isFromDashboard true and isFromNotification false.
                val bundle = Bundle()
                currentFragment = AlertSummaryFragment()
                bundle.putBoolean("isFromDashboard", isFromDashboard)
                bundle.putBoolean("isFromNotification", isFromNotification)
                currentFragment?.arguments = bundle
            }

            "2329" -> currentFragment =
                DriverAlertSummaryFragment()
            "2436" -> {
                // Clearing currentFragment skips the replace step below, so no fragment is
                // attached while the activity finishes and PaymentActivity starts in its place.
                currentFragment = null
                finish()
                startActivity(Intent(this, PaymentActivity::class.java))
            }

            "2450" -> currentFragment = ZalvaDexFragment()
            "2459" -> currentFragment = CreditReportFragment()

            "2576" -> currentFragment = EventWiseFuelUsageFragment()

            "2671" -> currentFragment = VelraTroSummaryFragment()

            "2678" -> currentFragment = EngineTemperatureFragment()

            "2680" -> currentFragment =
                CybeBexSummaryFragment()

            "2703" -> currentFragment = FuelConsumptionFragment()

            "2737" -> currentFragment =
                RentOverviewFragment()

            "2738" -> currentFragment = VeldeTecFragment()

            "2741" -> currentFragment = VehicleUtilizationFragment()

            "2743" -> currentFragment = RentStatusFragment()

            "2745" -> currentFragment = ScheduleCommandFragment()

            "2811" -> currentFragment = EcoDrivingDriverFragment()
            "2818" -> currentFragment = PaymentOverviewFragment()
            "2831" -> currentFragment = Report2831Fragment()
            "2891" -> currentFragment = Report2891Fragment()
            "2903" -> currentFragment = Report2903Fragment()
            "2910" -> currentFragment = Report2910Fragment()
            "2927" -> currentFragment = Report2927Fragment()
            "3021" -> currentFragment = Report3021Fragment()
            "3023" -> currentFragment = Report3023Fragment()
            "3025" -> currentFragment = Report3025Fragment()
            "3026" -> currentFragment = Report3025Fragment()
            "3030" -> currentFragment = Report3030Fragment()
            "3031" -> currentFragment = Report3031Fragment()
            "3213" -> currentFragment = Report3213Fragment()
            "3229" -> currentFragment = Report3229Fragment()
            "3230" -> currentFragment = Report3230Fragment()
            "3232" -> currentFragment = Report3232Fragment()
            "3236" -> currentFragment = Report3236Fragment()
            "3240" -> currentFragment = Report3240Fragment()
            "3263" -> currentFragment = Report3263Fragment()
            "3287" -> currentFragment = Report3287Fragment()
            "9999" -> currentFragment = Report9999Fragment()
            "001110" -> currentFragment = Report001110Fragment()
            "008800" -> {
                // The bundle is attached only when present, so the fragment receives
                // violationObjectId only from violation launches through onCreate or onNewIntent.
                val fragment = ParkingMapFragment()
                currentFragment = fragment
                if (bundle != null) {
                    fragment.arguments = bundle
                }
            }
        }
        // switch Menu item fragment
        currentFragment?.let {
            // An empty tag leaves currentFragment set but not displayed; comparing to "" while
            // ignoring case is just an emptiness check.
            if (!screenTag.equals("", true)) {
                FragmentNavigator.replaceFragment(
                    fragmentManager = supportFragmentManager,
                    fragment = it,
                    containerViewId = R.id.container,
                    tag = screenTag,
                    shouldAddToBackStack = false
                )
            }
        }
    }
}
