/*
 * Shows the report entries of the navigation drawer that the current user has rights to, and opens
 * the chosen report in ReportActivity.
 */
package welratec.jalsavo.fragment

import app.ui2.DrawerAdapter2
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.ui.BaseBindingFragment
import app.binding.FragmentReportDrawerBinding
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.DrawerItem
import welratec.jalsavo.reports.ReportActivity

class ReportDrawerFragment :
    BaseBindingFragment<FragmentReportDrawerBinding>(FragmentReportDrawerBinding::inflate),
    DrawerAdapter2.OnItemClickListener {
    private var adapter: DrawerAdapter2? = null

    override val screenName: String get() {
        return ""
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        adapter = DrawerAdapter2(requireActivity(), this)
        binding.recyclerView.adapter = adapter
        val drawerItem = ArrayList<DrawerItem>()
        val vtsReportData: LinkedHashMap<String, String> =
            VTSApplication.getInstance().reportsDrawerData
        // Walks reportsDrawerData in insertion order and keeps only the keys present in
        // screenRights. For example, with keys "A" and "B" and rights holding only "B", the drawer
        // gets one item.
        for (key in vtsReportData.keys) {
            if (helper.screenRights.contains(key)) {
                vtsReportData[key]?.let { drawerItem.add(DrawerItem(key, it)) }
            }
        }
        adapter?.setData(drawerItem)
    }

    override fun onItemClick(drawerItem: DrawerItem, position: Int) {
        // Without a connection no screen opens, and the progress indicator is only hidden.
        if (isConnected()) {
            // subAction is set on the shared helper before the activity starts; the activity
            // receives the item's screenId and tag as extras.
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
