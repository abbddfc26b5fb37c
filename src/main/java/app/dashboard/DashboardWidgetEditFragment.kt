/*
 * Shows the dashboard widgets the user has rights to as a checkable list, limits how many can be
 * checked, and saves the selection. The activity-scoped WidgetRightsViewModel delivers the widget
 * list into widgetArrangementItems, and the observer flattens it into adapter rows. Those rows are
 * the same item objects, so checkbox callbacks edit the list that the save menu action later
 * serialises. A successful save stores that JSON on helper, returns RESULT_OK with a reload flag,
 * and finishes the activity.
 */
package app.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentDashboardWidgetEditBinding
import app.map.AppHelper
import app.ui.BaseBindingFragment
import app.ui2.WidgetArrangementAdapter3 as WidgetArrangementAdapter
import api.DataState
import com.google.gson.Gson
import com.welratec.manager.R
import com.welratec.report.detail.widget.CustomCheckBox
import welratec.jalsavo.models.WidgetArrangementItem
import viewmodel.WidgetRightsViewModel
import java.util.ArrayList

class DashboardWidgetEditFragment : BaseBindingFragment<FragmentDashboardWidgetEditBinding>(FragmentDashboardWidgetEditBinding::inflate),
    WidgetArrangementAdapter.OnWidgetCheckListener {

    private lateinit var dashboardWidgetEditViewModel: WidgetRightsViewModel
    private lateinit var dashboardWidgetEditAdapter: WidgetArrangementAdapter

    private var checkedCount = 0
    private var widgetArrangementItems: ArrayList<WidgetArrangementItem>? = null

    override val screenName get() = "dashboard_edit_widget"

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        setTitle(AppHelper.utils.getScreenLabel("3015", requireActivity().getString(R.string.edit_widget)))

        // Scoping the view model to the activity means any other fragment of the same activity
        // that asks for WidgetRightsViewModel gets this same instance and its data.
        dashboardWidgetEditViewModel = ViewModelProvider(requireActivity()).get(WidgetRightsViewModel::class.java)

        dashboardWidgetEditAdapter = WidgetArrangementAdapter(requireActivity(), this)

        binding.rvWidgetData.layoutManager = LinearLayoutManager(requireActivity())
        binding.rvWidgetData.adapter = dashboardWidgetEditAdapter

        // Handle arrange widget click
        binding.panelArrangeWidget.setOnClickListener {
            requireActivity().supportFragmentManager.beginTransaction()
                .replace(R.id.fragmentContainer, DashboardWidgetArrangementFragment())
                .addToBackStack(DashboardWidgetEditFragment::class.java.simpleName)
                .commit()
        }

        dashboardWidgetEditViewModel.widgetArrangement.observe(viewLifecycleOwner) { widgets ->
            widgetArrangementItems = widgets
            // The count runs over every item before the rights filter below, so checked widgets
            // without rights still count toward the limit of 15.
            updateCheckedCount() // Update the initial checked count
            val shownWidgets = arrayListOf<WidgetArrangementItem>()
            if (widgets.size > 1){
                // sortBy sorts in place, so the list held by the view model and by
                // widgetArrangementItems is reordered too.
                widgets.sortBy { it.index }
            }
            // groupBy keeps categories in order of first appearance, so a category's widgets stay
            // together. For example, A1 (index 0), B1 (index 1), A2 (index 2) becomes A1, A2, B1.
            widgets.groupBy { it.categoryId }.forEach { (_, value) ->
                value.forEach { item ->
                    if (item.isRights) {
                        if (item.isSubCategory) {
                            // Each sub widget becomes its own row, so it takes the parent's
                            // category name and id.
                            item.subWidget.forEach {
                                it.categoryName = item.categoryName
                                it.categoryId = item.categoryId
                            }
                            if (item.subWidget.size > 1){
                                item.subWidget.sortBy { it.index }
                            }
                            // The sub-category parent itself is never shown; only those of its sub
                            // widgets that have rights are shown.
                            shownWidgets.addAll(item.subWidget.filter { it.isRights })
                        } else {
                            shownWidgets.add(item)
                        }
                    }
                }
            }

            dashboardWidgetEditAdapter.setItems(shownWidgets)
        }

        dashboardWidgetEditViewModel.saveStatus.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is DataState.Success -> {
                    showMessage(AppHelper.utils.getScreenLabel("3015", it.value))
                    // This serialises the full list as edited by onItemCheckChanged, not only the
                    // rows that were shown.
                    helper.dashboardWidgetData = Gson().toJson(widgetArrangementItems)
                    requireActivity().setResult(Activity.RESULT_OK, Intent().putExtra("isReloadWidget", true))
                    requireActivity().finish()
                }
                is DataState.Failure -> showServerError()
                else -> {}
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_save_data, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_save -> {
                widgetArrangementItems?.let {
                    // The type token makes Gson treat each element as WidgetArrangementItem when
                    // it builds the JSON tree.
                    val json = Gson().toJsonTree(
                        it,
                        WidgetListTypeToken().type
                    )
                    val mode = helper.dashboardWidgetRightsMode
                    dashboardWidgetEditViewModel.saveDashboardWidgetRights(mode, json)
                    hideLoader()
                }
            }
        }
        // The superclass result is returned even when the save item was handled here.
        return super.onOptionsItemSelected(item)
    }


    // Handle widget checked/unchecked changes
    override fun onItemCheckChanged(widgetArrangementItem: WidgetArrangementItem, cbWidget: CustomCheckBox, checked: Boolean) {
        dashboardWidgetEditViewModel.setDialogVisible(true)

        // Prevent unchecking the fix widget
        if (widgetArrangementItem.widgetId == 1) {
            cbWidget.isChecked = true
            widgetArrangementItem.isCheck = true
        } else {
            // The count changes before the limit check. Example: at 15, checking one more gives
            // 16, so the box is cleared, the warning is shown, and the count drops back to 15
            // while the item's isCheck stays unchanged.
            checkedCount += if (checked) 1 else -1

            // Enforce the maximum count of 15 checked items
            if (checkedCount <= 15) {
                widgetArrangementItem.isCheck = checked
                cbWidget.isChecked = checked
            } else {
                cbWidget.isChecked = false
                showMessage(String.format(getString(R.string.max_widget_selection_warning_message), 15))
                checkedCount-- // Reset the checkedCount as the item is not checked anymore
            }
        }
    }

    // Update the checked count when the widget arrangement is loaded
    private fun updateCheckedCount() {
        // Sub-category items add the number of their checked sub widgets and ignore their own
        // isCheck; other items add 1 when checked. A null or empty list gives 0.
        checkedCount = widgetArrangementItems?.size?.let { size ->
            var count = 0
            for (i in 0 until size) {
                val widgetArrangementItem = widgetArrangementItems?.get(i)
                if (widgetArrangementItem?.isSubCategory == true) {
                    count += widgetArrangementItem.subWidget.count { it.isCheck }
                } else {
                    count += widgetArrangementItem?.isCheck?.let { check ->
                        if (check) 1 else 0
                    } ?: 0
                }
            }
            count
        } ?: 0
    }
}
