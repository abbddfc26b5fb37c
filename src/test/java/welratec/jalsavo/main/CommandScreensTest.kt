package welratec.jalsavo.main

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/**
 * The boot and door lock commands, opened with the extras the single-vehicle tooltip's widgets
 * pass: a command is sent, its status polled until the device has acted, and it shows in the
 * history.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CommandScreensTest {

    private val standIn = DashboardStandIn()

    /**
     * Property initialisers and init blocks run in declaration order when the instance is
     * constructed. So the instance is assigned before any test method builds an activity.
     */
    init {
        // As in VehicleScreensTest: the session is reached through VTSApplication.instance.
        VTSApplication.instance = VTSApplication()
    }

    @After
    fun stop() = standIn.close()

    private val app = RuntimeEnvironment.getApplication()

    /** A command button's label as the screen words it: its name and the state it would set. */
    private fun android.app.Activity.label(name: Int, state: Int) = getString(name) + " " + getString(state)

    /** A pull to refresh, as the user makes it: the screen polls the status again. */
    private fun SwipeRefreshLayout.pull() {
        // SwipeRefreshLayout offers no public call that fires its listener. The private field
        // mListener is therefore read by reflection and its onRefresh called directly.
        // getDeclaredField throws NoSuchFieldException if the field is absent.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    private fun RecyclerView.firstResult(): String {
        // Rows bind only once the adapter has items and the list has been measured and laid out.
        // After that, position 0 is the first history row.
        standIn.waitFor { adapter!!.itemCount > 0 }
        measure(0, 0)
        layout(0, 0, 1000, 2000)
        return findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvResult).text.toString()
    }

    @Test
    fun bootCommandIsSentPolledUntilDoneAndListed() {
        val intent = Intent(app, BootActivity::class.java)
            .putExtra("imeiNo", "359870000000501").putExtra("vehicleId", 501).putExtra("vehicleNumber", "TRK-101")
        val activity = Robolectric.buildActivity(BootActivity::class.java, intent).setup().get()
        val button = activity.binding.tvBootButton
        standIn.waitFor { button.text.isNotEmpty() }
        assertEquals(activity.label(R.string.boot, R.string.on), button.text.toString())

        activity.binding.viewBootButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val acknowledgement = activity.binding.tvBootAcknowledgement
        standIn.waitFor { acknowledgement.text.endsWith("Command sent to the device") }
        activity.binding.swipeRefresh.pull()
        standIn.waitFor { acknowledgement.text.endsWith("Command executed") }
        // Once the command has executed, the label offers the opposite state, so boot on becomes
        // boot off.
        assertEquals(activity.label(R.string.boot, R.string.off), button.text.toString())

        activity.binding.viewBootHistory.performClick()
        assertEquals(activity.getString(R.string.result) + " : " + activity.getString(R.string.success), activity.binding.panelBottomSheet.rvHistory.firstResult())
    }

    @Test
    fun doorCommandIsSentPolledUntilDoneAndListed() {
        // Here imeiNo goes in as a Long, unlike the String the boot screen gets. This matches the
        // type the single-vehicle view puts for DoorActivity.
        val intent = Intent(app, DoorActivity::class.java)
            .putExtra("imeiNo", 359870000000501L).putExtra("vehicleId", 501).putExtra("vehicleNumber", "TRK-101")
        val activity = Robolectric.buildActivity(DoorActivity::class.java, intent).setup().get()
        val command = activity.binding.tvDoorCommand
        standIn.waitFor { command.text.isNotEmpty() }
        assertEquals(activity.label(R.string.door, R.string.on), command.text.toString())

        // Unlike boot, no dialog is confirmed here: the click alone is followed by the sent
        // status.
        activity.binding.viewDoorButton.performClick()
        val status = activity.binding.tvStatus
        standIn.waitFor { status.text.endsWith("Command sent to the device") }
        activity.binding.swipeRefresh.pull()
        standIn.waitFor { status.text.endsWith("Command executed") }
        assertEquals(activity.label(R.string.door, R.string.off), command.text.toString())
        assertEquals(activity.getString(R.string.on), activity.binding.tvCurrentStatus.text.toString())

        activity.binding.viewDoorHistory.performClick()
        assertEquals(activity.getString(R.string.result) + " : " + activity.getString(R.string.success), activity.binding.panelBottomSheet.rvHistory.firstResult())
    }

    @Test
    fun aStatusPollThatFailsOnTheNetworkHidesTheSpinner() {
        // The server is stopped before the activity starts, so its first status load fails on the
        // network. No imeiNo extra is passed.
        standIn.server.stop(0)
        val intent = Intent(app, DoorActivity::class.java).putExtra("vehicleId", 501).putExtra("vehicleNumber", "TRK-101")
        val activity = Robolectric.buildActivity(DoorActivity::class.java, intent).setup().get()
        standIn.waitFor { ShadowToast.getTextOfLatestToast() != null }
        // Both checks sit in one pair assert: the server-error toast is the latest toast, and the
        // latest dialog is no longer showing.
        assertEquals(activity.getString(R.string.oops_something_wrong_server) to false, ShadowToast.getTextOfLatestToast() to ShadowDialog.getLatestDialog().isShowing)
    }
}
