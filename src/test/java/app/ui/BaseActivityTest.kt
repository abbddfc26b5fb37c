/*
 * Checks two services of BaseActivity through a minimal subclass. Messages pass through the user's
 * label store before they are toasted. Screen rights are read from the login's restriction JSON.
 * The init block installs SplitCompat before the activity property is built, because Kotlin runs
 * initializers in declaration order.
 */
package app.ui

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.welratec.manager.R
import labels.LabelStore
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import com.google.android.play.core.splitcompat.SplitCompat
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.util.Hashtable

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BaseActivityTest {

    /**
     * A bare view binding is enough here. The theme is set before super.onCreate so it is in place
     * when the base class's onCreate runs.
     */
    class TestActivity : BaseActivity<ViewBinding>({ inflater -> ViewBinding { View(inflater.context) } }) {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppTheme)
            super.onCreate(savedInstanceState)
        }
    }

    init {
        // What the application does at start-up (VTSApplication.attachBaseContext).
        SplitCompat.install(RuntimeEnvironment.getApplication())
    }

    private val activity = Robolectric.buildActivity(TestActivity::class.java).setup().get()

    @Test
    fun messagesUseTheUsersOwnWords() {
        // The label map swaps the word Object for Truck inside the message text.
        LabelStore.setLabels(Hashtable(mapOf("Object" to "Truck")))
        activity.showMessage("Object not found")
        assertEquals("Truck not found", ShadowToast.getTextOfLatestToast())
        // Labels are emptied again so later tests see the plain words.
        LabelStore.setLabels(Hashtable())
    }

    @Test
    fun screenRightsComeFromTheLoginsRestrictions() {
        // Screen 1206's entry grants view and modify but not add/delete. That shows up as the
        // false third value.
        activity.helper.restrictScreenRights = """[{"screenId":1206,"isModify":true,"isView":true,"isAddDelete":false}]"""
        assertEquals(Triple(true, true, false), activity.getScreenRights("1206"))
        // A screen missing from the restriction list gets no rights at all.
        assertEquals(Triple(false, false, false), activity.getScreenRights("3023"))
    }
}
