/*
 * Builds the settings drawer: it shows the user name, lists the settings entries the user may
 * open, links to the profile screen and opens a chosen entry in ReportActivity. loadDrawerItems
 * first adds a few fixed ids to helper.screenRights, then filters settingsDrawerData against those
 * rights before handing the result to the adapter.
 */
package welratec.jalsavo.fragment

import app.ui2.DrawerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import app.binding.SettingDrawerBinding as FragmentSettingDrawerBinding
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.DrawerItem
import welratec.jalsavo.reports.ReportActivity
import viewmodel.MainViewModel

class SettingDrawerFragment :
    BaseBindingFragment<FragmentSettingDrawerBinding>(FragmentSettingDrawerBinding::inflate),
    DrawerAdapter.DrawerItemClickListener {
    private var adapter: DrawerAdapter? = null

    companion object {
    }

    override val screenName: String get() {
        return ""
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {

        ViewModelProvider(this).get(MainViewModel::class.java)

        binding.tvUserName.setText(helper.userName)
        adapter = DrawerAdapter(requireActivity(), this)
        binding.rvSettingDrawer.adapter = adapter
        loadDrawerItems()
        binding.viewProfile.setOnClickListener(View.OnClickListener { _ ->
            findNavController().navigate(R.id.action_settingDrawerFragment_to_profileFragment)
        })
    }

    private fun loadDrawerItems() {
        val drawerItem = ArrayList<DrawerItem>()
        val vtsSettingData: LinkedHashMap<String, String> =
            VTSApplication.getInstance().settingsDrawerData
        for (key in vtsSettingData.keys) {
            // These ids are added on every pass of the loop, before the check. So keys "1200" and
            // "1206" always pass the rights check, and so does "001110" when selectedProjectId is
            // not 48.
            helper.screenRights.add("1200")
            helper.screenRights.add("1206")
            if (helper.selectedProjectId != 48) {
                helper.screenRights.add("001110")
            }

            // An entry is also kept, whatever the rights, when its value is empty or equals
            // "parkingTag" in any case. The !! relies on key coming from the map's own keys.
            if (helper.screenRights.contains(key) ||
                vtsSettingData[key]!!.equals("", ignoreCase = true) ||
                vtsSettingData[key]!!.equals("parkingTag", ignoreCase = true)
            ) {
                vtsSettingData[key]?.let { drawerItem.add(DrawerItem(key, it)) }
            }
        }
        adapter?.setDrawerData(drawerItem)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun onItemClick(drawerItem: DrawerItem, position: Int) {
        // When online, it sets subAction and starts ReportActivity with the item's screenId and
        // tag. Otherwise it only hides the progress indicator.
        if (isConnected()) {
            helper.subAction = "From Tree"
            startActivity(
                Intent(requireActivity(), ReportActivity::class.java)
                    .putExtra("screenId", drawerItem.screenId)
                    .putExtra("screenTag", drawerItem.tag)
            )
        } else {
            hideProgressHud()
        }
    }

}
