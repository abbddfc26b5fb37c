/*
 * Screen that lets the user reorder the sub-widgets of one dashboard widget handed over in the
 * fragment arguments. The drag handle of each row calls onStartDrag, which passes the view holder
 * to the ItemTouchHelper; SwipeCallback wraps the same adapter, so dragging acts on the adapter's
 * list. The adapter and helper are created in onViewReady before any drag can start.
 */
package app.dashboard

import app.ui2.WidgetArrangementAdapter
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentDashboardSubWidgetArrangementBinding
import app.map.AppHelper
import app.swipe.ItemDragStartListener
import app.swipe.SwipeCallback
import welratec.jalsavo.models.WidgetArrangementItem
import app.ui.BaseBindingFragment

class DashboardSubWidgetArrangementFragment :
    BaseBindingFragment<FragmentDashboardSubWidgetArrangementBinding>(FragmentDashboardSubWidgetArrangementBinding::inflate),
    ItemDragStartListener {

    override val screenName: String
        get() = "dashboard_arrangement_sub_widget"

    private lateinit var mDashboardWidgetArrangementAdapter: WidgetArrangementAdapter
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Does nothing if onViewReady has not yet created the helper.
     */
    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        // Requires a WidgetArrangementItem under "widgetData"; the non-null cast throws if the
        // argument is absent or of another type.
        val widgetArrangementItem = arguments?.getSerializable("widgetData") as WidgetArrangementItem
        setTitle(AppHelper.utils.getScreenLabel("3015", widgetArrangementItem.widgetName))
        mDashboardWidgetArrangementAdapter = WidgetArrangementAdapter(requireActivity(), this)
        val callback: ItemTouchHelper.Callback = SwipeCallback(mDashboardWidgetArrangementAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = mDashboardWidgetArrangementAdapter
        // Shows the list only if at least one sub-widget is checked; otherwise only the empty view
        // is made visible and the adapter gets no items.
        if (widgetArrangementItem.subWidget.any { it.isCheck }) {
            binding.emptyView.visibility = View.GONE
            val data = widgetArrangementItem.subWidget
            // Sorts the widget's own sub-widget list in place by index
            data.sortBy { it.index }
            // Keeps only checked sub-widgets the user has rights to, in index order; for indices
            // 2, 0, 1 with the index-1 item unchecked, the adapter receives the items with index 0
            // and 2.
            mDashboardWidgetArrangementAdapter.setItems(ArrayList(data.filter { it.isCheck && it.isRights }))
        } else {
            binding.emptyView.visibility = View.VISIBLE
        }
    }
}
