/*
 * Top-level screen for arranging dashboard widgets, fed by a view model scoped to the activity, so
 * its widget list is shared with other fragments of that activity. Each emitted list is sorted by
 * index and split in two: checked, permitted widgets go to a draggable list, and permitted widgets
 * with sub-categories go to an option list. Picking an option opens
 * DashboardSubWidgetArrangementFragment with that widget in its arguments, on the back stack so
 * Back returns here. Dragging follows the same ItemTouchHelper and SwipeCallback pattern as the
 * sub-widget screen.
 */
package app.dashboard

import app.ui2.WidgetArrangementAdapter
import app.ui2.WidgetArrangementAdapter2 as WidgetArrangementOptionAdapter
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.FragmentDashboardArrangementWidgetBinding
import com.welratec.manager.R
import app.map.AppHelper
import app.swipe.ItemDragStartListener
import app.swipe.SwipeCallback
import welratec.jalsavo.models.WidgetArrangementItem
import app.ui.BaseBindingFragment
import viewmodel.WidgetRightsViewModel as DashboardWidgetEditViewModel

class DashboardWidgetArrangementFragment :
    BaseBindingFragment<FragmentDashboardArrangementWidgetBinding>(FragmentDashboardArrangementWidgetBinding::inflate),
    ItemDragStartListener, WidgetArrangementOptionAdapter.OnItemClickListener {

    override val screenName: String
        get() = "dashboard_arrangement_widget"

    private lateinit var mDashboardWidgetArrangementAdapter: WidgetArrangementAdapter
    private lateinit var mDashboardWidgetArrangementOptionAdapter: WidgetArrangementOptionAdapter
    private var itemTouchHelper: ItemTouchHelper? = null
    private lateinit var mDashboardWidgetEditViewModel: DashboardWidgetEditViewModel

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle(AppHelper.utils.getScreenLabel("3015", requireActivity().getString(R.string.arrange_widget)))

        // Using requireActivity() as the owner makes this the same view model instance other
        // fragments of the activity get, not one private to this fragment.
        mDashboardWidgetEditViewModel = ViewModelProvider(requireActivity())[DashboardWidgetEditViewModel::class.java]

        mDashboardWidgetArrangementAdapter = WidgetArrangementAdapter(requireActivity(), this)
        val callback: ItemTouchHelper.Callback = SwipeCallback(mDashboardWidgetArrangementAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper?.attachToRecyclerView(binding.recyclerView)

        binding.recyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.recyclerView.adapter = mDashboardWidgetArrangementAdapter

        //Add option
        mDashboardWidgetArrangementOptionAdapter = WidgetArrangementOptionAdapter(requireActivity(), this)
        binding.optionRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        binding.optionRecyclerView.adapter = mDashboardWidgetArrangementOptionAdapter

        // Bound to the view lifecycle, so updates stop when the view is destroyed; every new list
        // replaces both adapters' contents.
        mDashboardWidgetEditViewModel.widgetArrangement.observe(viewLifecycleOwner) { list ->
            val sortedList = list.sortedWith(object : Comparator<WidgetArrangementItem> {
                override fun compare(first: WidgetArrangementItem, second: WidgetArrangementItem): Int {
                    return compareValues(first.index, second.index)
                }
            })

            sortedList
                .filter { it.isCheck && it.isRights }
                .let { mDashboardWidgetArrangementAdapter.setItems(ArrayList(it)) }

            // A widget can appear in both lists if it is checked and also has sub-categories.
            sortedList
                .filter { it.isSubCategory && it.isRights }
                .let { mDashboardWidgetArrangementOptionAdapter.setItems(ArrayList(it)) }
        }

    }

    /**
     * The item is passed as a Serializable, so the sub-widget screen gets its own copy after the
     * fragment arguments are saved and restored.
     */
    override fun onItemSelected(widgetArrangementItem: WidgetArrangementItem) {

        val bundle = Bundle().apply {
            putSerializable("widgetData", widgetArrangementItem)
        }
        val fragment =
            DashboardSubWidgetArrangementFragment().apply { arguments = bundle }
        // Replaces this fragment in the activity's fragmentContainer; adding the transaction to
        // the back stack lets Back return to this screen.
        requireActivity().supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, fragment)
            .addToBackStack(DashboardWidgetArrangementFragment::class.java.simpleName)
            .commit()
    }
}
