/*
 * A non-cancelable dialog that lets the user pick one announcement priority from a radio-style
 * list and reports it to a registered FilterIntegration when Apply is tapped. The init block fills
 * the adapter from a string array, takes the adapter's initial selection as selectedPriority,
 * hides the search view and both filter groups, and wires the toolbar menu and navigation.
 * selectedPriority is the committed choice. applyFilter updates it, while navigation, back and
 * show all push it back into the adapter, so a pick that was never applied is discarded. Every
 * dismiss clears the search query and hides the keyboard.
 */
package app.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.DialogFilterBinding
import app.map.AppHelper
import app.map.NetworkUtils
import app.ui2.FilterRadioAdapter
import com.welratec.manager.R

class FilterDialog3(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId),
    RadioGroup.OnCheckedChangeListener,
    TextWatcher, CompoundButton.OnCheckedChangeListener {
    private val binding: DialogFilterBinding =
        DialogFilterBinding.inflate(LayoutInflater.from(context))
    private val adapter: FilterRadioAdapter = FilterRadioAdapter()
    /**
     * Stays null until setIntegration is called; without it, applying only closes the dialog.
     */
    private var integration: FilterIntegration? = null
    /**
     * Last applied priority, used as the restore point for the adapter's selection.
     */
    private var selectedPriority: String = ""
    init {
        // Touching outside does not close the dialog; closing goes through the toolbar or
        // onBackPressed.
        setCancelable(false)
        setContentView(binding.root)
        binding.radioGroup.setOnCheckedChangeListener(this)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        val priority =
            context.resources.getStringArray(R.array.announcement_priority_type)
        val priorityList: ArrayList<String> = ArrayList(listOf(*priority))
        adapter.replaceItems(priorityList)
        // Requires the adapter to report a selected item once its items are replaced; a null
        // result throws here.
        selectedPriority = adapter.getSelectedItem()!!
        val searchEditText =
            binding.searchView.findViewById<EditText>(androidx.appcompat.R.id.search_src_text)
        // Converts 17dp to pixels for the current density, so a density of 2.0 gives 34 px; toInt
        // truncates any fraction.
        searchEditText!!.setPadding(
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                17f,
                context.resources.displayMetrics
            ).toInt(), 0, 0, 0
        )
        binding.searchView.setOnQueryTextListener(QueryTextListener())
        binding.searchView.visibility = View.GONE
        binding.toolbarLayout.toolbar.title = context.getString(R.string.filter)
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { onMenuItemClick(it) }
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { resetAndDismiss() }
        binding.filterGroupOne.visibility = View.GONE
        binding.filterGroupTwo.visibility = View.GONE
        // The group listener is already attached, so this check runs onCheckedChanged, which
        // clears the search and reapplies selectedPriority.
        binding.radioAll.isChecked = true
    }

    /**
     * Returns false for every item, including Apply.
     */
    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_apply) {
            applyFilter()
        }
        return false
    }

    private fun applyFilter() {
        // The choice is committed before the network check, so an offline attempt still replaces
        // the restore point.
        selectedPriority = adapter.getSelectedItem()!!
        if (NetworkUtils.isNetworkAvailable(context)) {
            integration?.let {
                // Maps the adapter position to the string sent to the callback, so position 2
                // gives "medium"; any position outside 0..3 yields null and the callback is
                // skipped.
                val type = when (adapter.getSelectedPosition()) {
                    0 -> "all"
                    1 -> "high"
                    2 -> "medium"
                    3 -> "low"
                    else -> null
                }
                type?.let { t -> it.onPriorityChosen(t) }
            }
            AppHelper.hideKeyboard(context, binding.searchView)
            if (isShowing) {
                dismiss()
            }
        } else {
            // Offline, the dialog stays open with its current selection and only a toast is shown.
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    private fun resetAndDismiss() {
        // Puts the adapter back on the last applied priority, dropping any unapplied pick before
        // closing.
        adapter.setSelected(selectedPriority)
        AppHelper.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }
    }

    private fun updateAdapter() {
        adapter.setSelected(selectedPriority)
    }

    fun setIntegration(integration: FilterIntegration) {
        this.integration = integration
    }

    override fun show() {
        super.show()
        // Runs after super.show so each opening shows the last applied choice rather than a
        // leftover pick.
        updateAdapter()
    }

    override fun dismiss() {
        super.dismiss()
        // Passing false clears the text without firing onQueryTextSubmit.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
    }

    /**
     * Restores the committed selection before closing, the same as the toolbar navigation.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        resetAndDismiss()
        dismiss()
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.searchView)
        binding.emptyState.emptyView.visibility = View.INVISIBLE
        // The list adapter is reattached only while rbStatus is checked; the empty view is hidden
        // on every switch.
        if (group.checkedRadioButtonId == R.id.rbStatus) {
            binding.recyclerView.adapter = adapter
        }
        updateAdapter()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
        }
    }

    override fun afterTextChanged(s: Editable) {}
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    /**
     * Receives one of "all", "high", "medium" or "low", as mapped in applyFilter.
     */
    interface FilterIntegration {
        fun onPriorityChosen(type: String?)
    }

    private inner class QueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            AppHelper.hideKeyboard(context, binding.searchView)
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Text filtering applies only while rbStatus is checked; results arrive through
            // FilterCompleteListener.
            if (binding.radioGroup.checkedRadioButtonId == R.id.rbStatus) {
                adapter.filter?.filter(
                    newText,
                    FilterCompleteListener()
                )
            }
            return true
        }
    }

    private inner class FilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // The empty state shows only when filtering leaves zero items, and hides otherwise.
            binding.emptyState.emptyView.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
