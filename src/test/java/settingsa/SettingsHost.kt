package settingsa

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import org.robolectric.Robolectric
import welratec.jalsavo.extra.VTSApplication

/** A bare activity holding one settings screen in R.id.container, as ReportActivity holds it. */
class SettingsHost : BaseActivity<ViewBinding>({ inflater ->
    val container = FrameLayout(inflater.context).apply { id = R.id.container }
    ViewBinding { container }
}) {
    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun <F : Fragment> show(fragment: F): F {
            // The filter dialogs read the application's filter lists; the tests run under a plain
            // Application (VTSApplication's Firebase start needs an application context that
            // Robolectric has not yet set), so they get an empty store.
            VTSApplication.instance = VTSApplication()
            val host = Robolectric.buildActivity(SettingsHost::class.java).setup().get()
            host.supportFragmentManager.beginTransaction().add(R.id.container, fragment, "settings").commitNow()
            return fragment
        }
    }
}
