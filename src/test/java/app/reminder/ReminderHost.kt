package app.reminder

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.binding.ReportActivityBinding
import app.ui.BaseActivity
import com.google.android.play.core.splitcompat.SplitCompat
import com.welratec.manager.R
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * Hosts a settings screen of the reminder part the way ReportActivity does (its layout, its
 * toolbar, the fragment in its container) until ReportActivity comes into the build.
 */
class ReminderHost : BaseActivity<ReportActivityBinding>(ReportActivityBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setupToolbar()
    }

    companion object {
        fun <F : Fragment> show(fragment: F): F {
            SplitCompat.install(RuntimeEnvironment.getApplication())
            val host = Robolectric.buildActivity(ReminderHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commitNow()
            return fragment
        }
    }
}
