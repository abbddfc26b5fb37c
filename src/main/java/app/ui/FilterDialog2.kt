/*
 * Shows a searchable multi-select list of SpinnerItem rows in a dialog that cannot be cancelled,
 * and reports the applied choice. The adapter holds the live checked state, while selectedId keeps
 * the last applied or externally set selection. Closing or going back pushes selectedId back into
 * the adapter, so only the Apply menu commits changes. Apply reads the adapter's selected values,
 * stores them, and passes them with displayText to the PortSelectListener. Search text filters the
 * adapter through ItemTextFunction.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SpinnerDialogBinding
import listener.PortSelectListener
import app.map.AppHelper
import app.ui2.SpinnerMultiSelectAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.SpinnerItem

class FilterDialog2(
    private val context: Context,
    theme: Int,
    selectedValuesFlag: Boolean = false
) : AppCompatDialog(context, theme) {

    private val binding = SpinnerDialogBinding.inflate(LayoutInflater.from(context))
    var adapter: SpinnerMultiSelectAdapter? = null
        private set
    private var integrationListener: PortSelectListener? = null
    /**
     * Last committed selection in the adapter's string form; it starts empty until setItems or
     * setCheckedId supplies one.
     */
    private var selectedId: String? = ""

    init {
        setCancelable(false)
        setContentView(binding.root)

        // Close button
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            // Discards toggles made since the last Apply by restoring the committed selection.
            if (selectedId != null) {
                adapter?.setSelectedIds(selectedId)
            }
            dismiss()
        }

        // Apply menu
        binding.toolbarLayout.toolbar.inflateMenu(R.menu.menu_filter_apply)
        binding.toolbarLayout.toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.menu_apply && isShowing) {

                // selectedValuesFlag from the constructor chooses which form getSelectedValues
                // returns; with no adapter, selectedId becomes null.
                selectedId = adapter?.let {
                    it.getSelectedValues(selectedValuesFlag)
                }
                adapter?.setSelectedIdsFromList(selectedId)

                if (integrationListener != null) {
                    integrationListener?.onItemSelected(selectedId!!, displayText)
                }

                dismiss()
            }
            // Returns false for every menu item, Apply included.
            false
        }

        adapter = SpinnerMultiSelectAdapter(context)
        binding.recyclerView.adapter = adapter

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.searchView.setOnQueryTextListener(SearchQueryListener())

        // Search matches against each item's spinnerText through ItemTextFunction.
        adapter?.addFilters(ItemTextFunction())
    }



    /**
     * Sets the committed selection together with the rows, so a later Close restores checkId.
     */
    fun setItems(items: ArrayList<SpinnerItem>, checkId: String) {
        selectedId = checkId
        adapter?.updateItems(items, checkId)
    }

    fun getCheckedIdsCsv(): String {
        val sb = StringBuilder()
        var list: ArrayList<String>? = adapter?.getSelectedIdList()

        if (null != list) {
            for (s in list) {
                // "0" is skipped so the CSV holds only concrete ids: ["0","4","7"] gives "4,7",
                // and an empty or null list gives "".
                if (s == "0") continue
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(s)
            }
        }

        return sb.toString()
    }

    val displayText: String
        get() {
            var ids: ArrayList<String> = adapter?.getSelectedIdList()!!
            // A selected "0" id counts as everything and is labelled "All", whatever other ids are
            // selected.
            if (ids.contains("0")) return "All"
            // More than two ids collapse to the first name plus the count of the rest, so
            // ["A","B","C"] gives "A  +2"; two or fewer names are joined with commas, as in "A,B".
            if (ids.size > 2) {
                val names: ArrayList<String> = adapter?.getSelectedTextList()!!
                val count = names.size - 1
                return "${names[0]}  +${count}"
            }

            val sb = StringBuilder()
            for (names in adapter?.getSelectedTextList()!!) {
                if (sb.isNotEmpty()) {
                    sb.append(",")
                }
                sb.append(names)
            }
            return sb.toString()
        }

    /**
     * Follows the same rule as displayText but has no "0" check: ["x","y"] gives "x,y",
     * ["x","y","z"] gives "x  +2", and an empty list gives "".
     */
    fun summarize(list: List<String>): String {

        if (list.size > 2) {
            val count = list.size - 1
            return "${list[0]}  +${count}"
        }

        val sb = StringBuilder()
        for (s in list) {
            if (sb.isNotEmpty()) {
                sb.append(",")
            }
            sb.append(s)
        }

        return sb.toString()
    }

    fun hideSearch() {
        binding.searchView.visibility = View.GONE
    }

    fun setIntegrationListener(integration: PortSelectListener) {
        this.integrationListener = integration
    }

    /**
     * Unlike setItems, this changes only the checked state and leaves the rows as they are.
     */
    fun setCheckedId(checkId: String) {
        this.selectedId = checkId
        adapter?.setSelectedIdsFromList(checkId)
    }

    fun setTitleText(title: String) {
        binding.toolbarLayout.toolbar.title = title
    }

    override fun dismiss() {
        // Clearing the query without submitting and dropping focus before super.dismiss means the
        // next showing starts with no search text and the keyboard hidden.
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.recyclerView)
        super.dismiss()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Restore previous selection when back button is pressed
        if (selectedId != null) {
            adapter?.setSelectedIds(selectedId!!)
        }

        dismiss()
    }


    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            // Submit filters with the final text and drops focus; returning true marks the event
            // handled.
            adapter?.getFilter()?.filter(query)
            binding.searchView.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            try {
                // Filters on every keystroke; any exception the filter throws is printed and
                // swallowed.
                adapter?.getFilter()?.filter(newText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }
}
