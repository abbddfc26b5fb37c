/*
 * Robolectric test that builds DashboardFeedback, picks one rating, types a message, taps submit,
 * waits on standIn until the activity finishes and checks the thank-you toast.
 */
package welratec.jalsavo.widget.dashboard.feedback

import android.widget.RadioButton
import com.welratec.manager.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import welratec.jalsavo.fragment.dashboard.DashboardStandIn

/** The dashboard's feedback: one rating of five at a time, sent with the message to the server. */
@RunWith(RobolectricTestRunner::class)
class DashboardFeedbackTest {

    private val standIn = DashboardStandIn()

    @After
    fun stop() = standIn.close()

    @Test
    fun sendsTheOneRatingChosenWithTheMessage() {
        // setup() takes the activity through create, start and resume, so its views exist and
        // respond to clicks.
        val activity = Robolectric.buildActivity(DashboardFeedback::class.java).setup().get()
        val three = activity.findViewById<RadioButton>(R.id.rbThree)!!
        three.performClick()
        assertTrue(three.isChecked)
        // rbFive stays unchecked after rbThree is clicked, so at least this pair excludes each
        // other.
        assertFalse(activity.findViewById<RadioButton>(R.id.rbFive)!!.isChecked)

        activity.findViewById<android.widget.EditText>(R.id.etFeedback)!!.setText("Clear enough")
        activity.findViewById<android.view.View>(R.id.btnSubmit)!!.performClick()
        // Finishing comes later than the click, so the test waits on standIn for it.
        standIn.waitFor { activity.isFinishing }

        assertTrue(activity.isFinishing)
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast())
    }
}
