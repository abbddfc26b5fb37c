package welratec.jalsavo.main

import android.content.Intent
import android.view.View
import android.widget.TextView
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
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/**
 * The immobilize command, opened with the extras the single-vehicle tooltip's immobilize widget
 * passes: sent with the next state, its status polled until the device has acted, then listed.
 */
@RunWith(RobolectricTestRunner::class)
class ImmobilizeActivityTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun immobilizeIsSentPolledUntilDoneAndListed() {
        val intent = Intent(RuntimeEnvironment.getApplication(), ImmobilizeActivity::class.java)
            .putExtra("imeiNo", "359870000000501").putExtra("vehicleId", 501).putExtra("vehicleNumber", "TRK-101")
            .putExtra("isImmobilize", true).putExtra("isSecurity", true)
        val activity = Robolectric.buildActivity(ImmobilizeActivity::class.java, intent).setup().get()
        val binding = activity.binding
        // The command label is empty until the first status load returns. Its text then offers on,
        // the state the click would set.
        standIn.waitFor { binding.tvImmobilizeCommand.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.immobilize) + " " + activity.getString(R.string.on), binding.tvImmobilizeCommand.text.toString())

        assertEquals(View.VISIBLE, binding.layoutImmobilizeCommand.visibility)
        // No confirmation dialog is clicked here: the button click alone is followed by the sent
        // status.
        binding.viewImmobilizeButton.performClick()
        standIn.waitFor { binding.tvImmobilizeStatus.text.endsWith("Command sent to the device") }
        // A pull to refresh polls again: the device has acted.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (refresh.get(binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        standIn.waitFor { binding.tvImmobilizeStatus.text.endsWith("Command executed") }
        // After execution the current status reads on, while the command label flips to offer off.
        assertEquals(activity.getString(R.string.on), binding.tvImmobilizeCurrentStatus.text.toString())
        assertEquals(activity.getString(R.string.immobilize) + " " + activity.getString(R.string.off), binding.tvImmobilizeCommand.text.toString())
        // The security command was not touched.
        assertEquals(activity.getString(R.string.security) + " " + activity.getString(R.string.on), binding.tvSecurityCommand.text.toString())

        binding.viewImmobilizeHistory.performClick()
        val history: RecyclerView = binding.panelBottomSheet.rvHistory
        // History rows come from a load the click starts. The list is then measured and laid out
        // by hand so that position 0 has a view holder.
        standIn.waitFor { history.adapter!!.itemCount > 0 }
        history.measure(0, 0)
        history.layout(0, 0, 1000, 2000)
        val row = history.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(activity.getString(R.string.result) + " : " + activity.getString(R.string.success), row.findViewById<TextView>(R.id.tvResult).text.toString())
    }
}
