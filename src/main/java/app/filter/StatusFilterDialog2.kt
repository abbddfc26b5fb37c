/*
 * Shows a filter dialog whose status radio option places an ExpiryStatusFilterAdapter in the list,
 * with a single selected item tracked by that adapter. Apply stores the adapter's current item in
 * searchQuery and passes the selected position to the listener. Cancel, back and the show callback
 * write searchQuery back into the adapter, so any selection that was not applied is lost. The
 * search box and hint are hidden while the status list is showing.
 */
package app.filter

import app.ui2.ExpiryStatusFilterAdapter
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Filter
import android.widget.RadioGroup
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import geofence.dialog.FilterDialog
import com.welratec.manager.R
import app.binding.DialogStatusFilterBinding
import app.filter2.SimpleFilterAdapter2
import app.map.AppHelper
import app.map.NetworkUtils

class StatusFilterDialog2(
    mContext: FragmentActivity,
    private val listener: PositionListener?
) : FilterDialog(mContext), RadioGroup.OnCheckedChangeListener, SimpleFilterAdapter2.OnCheckChangedListener {

    private val binding: DialogStatusFilterBinding
    private lateinit var adapter: ExpiryStatusFilterAdapter
    // Last applied selection, restored when the dialog is cancelled
    private var searchQuery = ""

    init {
        binding = DialogStatusFilterBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
        val searchView = binding.searchView
        padSearchText(searchView)
        binding.toolbarInclude.toolbar.setTitle(mContext.getString(R.string.filter))
        binding.toolbarInclude.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarInclude.toolbar.setOnMenuItemClickListener { item -> onMenuItemSelected(item) }
        binding.toolbarInclude.toolbar.setNavigationOnClickListener { view -> onNavigationClick(view) }
        binding.radioGroup.setOnCheckedChangeListener(this)
        val manager = LinearLayoutManager(mContext)
        binding.recyclerView.layoutManager = manager
        adapter = ExpiryStatusFilterAdapter(mContext)
        // Seeded from the adapter so that cancelling before any apply restores the starting
        // selection.
        searchQuery = adapter.getSelectedItem()
        binding.searchView.setOnQueryTextListener(QueryTextListener())
        // Checked after the change listener is registered, so onCheckedChanged runs and makes the
        // search box and hint visible.
        binding.objectRadio.isChecked = true
        // Each run of the show callback restores the last applied item, so the dialog reopens with
        // that item rather than an unapplied choice.
        showCallback = {
            resetQuery()
        }

    }

    private fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_apply) {
            applySelection()
        }

        return false
    }

    private fun onNavigationClick(view: View) {
        cancelSelection()
    }

    fun getBinding(): DialogStatusFilterBinding {
        return binding
    }

    /**
     * With a null listener, nothing is saved and the dialog stays open. Without a network, only a
     * toast is shown.
     */
    private fun applySelection() {
        val s = adapter.getSelectedItem()
        val context = context
        if (NetworkUtils.isNetworkAvailable(context)) {
            if (listener != null) {
                searchQuery = s
                listener.onPositionSelected(adapter.getSelectedPosition())

                AppHelper.utils.hideKeyboard(context, binding.searchView)
                if (isShowing) {
                    dismiss()
                }
            }
        } else {
            Toast.makeText(context, context.getString(R.string.no_internet), Toast.LENGTH_SHORT).show()
        }
    }

    private fun cancelSelection() {
        adapter.setSelected(searchQuery)

        AppHelper.utils.hideKeyboard(context, binding.searchView)
        if (isShowing) {
            dismiss()
        }
    }

    private fun resetQuery() {
        adapter.setSelected(searchQuery)
    }

    override fun dismiss() {
        super.dismiss()
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.utils.hideKeyboard(context, binding.searchView)
    }

    /**
     * Shows the vehicle selection count on the object label.
     */
    override fun onChanged() {
        binding.objectRadio.text = context.getString(R.string.`object`) + " ( " + vehicleFilter.getSelectedCount() + " )"
    }

    override fun onBackPressed() {
        super.onBackPressed()
        cancelSelection()
    }

    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()

        AppHelper.utils.hideKeyboard(context, binding.searchView)

        // Search and hint are made visible first and hidden only for the status option, so
        // switching away from it brings them back.
        binding.progressInclude.loadingProgress.visibility = View.INVISIBLE
        binding.searchView.visibility = View.VISIBLE
        binding.filterHint.visibility = View.VISIBLE

        if (radioGroup.checkedRadioButtonId == R.id.rbStatus) {
            binding.recyclerView.adapter = adapter
            binding.searchView.visibility = View.GONE
            binding.filterHint.visibility = View.GONE
        }
    }

    interface PositionListener {
        fun onPositionSelected(position: Int)
    }

    private inner class QueryTextListener : SearchView.OnQueryTextListener {
        override fun onQueryTextChange(query: String): Boolean {
            // Under any other option, queries are accepted but nothing is filtered.
            if (binding.radioGroup.checkedRadioButtonId == R.id.rbStatus) {
                adapter.filter.filter(query, FilterCompleteListener())
            }
            return true
        }

        override fun onQueryTextSubmit(query: String): Boolean {

            AppHelper.utils.hideKeyboard(context, getBinding().searchView)

            return true
        }
    }

    private inner class FilterCompleteListener : Filter.FilterListener {
        override fun onFilterComplete(count: Int) {
            // The progress view is visible only when filtering leaves no rows.
            binding.progressInclude.loadingProgress.visibility = if (count == 0) View.VISIBLE else View.GONE
        }
    }
}
