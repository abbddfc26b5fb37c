/*
 * Provides a picker dialog for DefaultItem rows that can filter by name, report a confirmed choice
 * and, when isAdd is true, let the user add new rows. setItems loads the adapter, scrolls to the
 * current id and records id-to-name pairs in idNames, which getSelectedId and getSelectedName look
 * up later. The adapter's select callback runs confirmSelection, which stores the adapter's id,
 * calls the listener and closes. The toolbar menu opens a second AlertDialog that appends named
 * rows with negative ids. Back and navigation restore the last confirmed id before dismiss clears
 * binding.c.
 */
package app.valritec

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.AddItemDialogBinding
import app.binding.PickerLayoutBinding
import app.map.AppHelper
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import adapters.SubTypeAdapter
import welratec.jalsavo.models.DefaultItem
import java.util.Hashtable

class ValriTecDialog(context: Context, theme: Int, isAdd:Boolean=false) : AppCompatDialog(context, theme) {
    private var selectedId = 0
    private var selectionListener: ((Int, String) -> Unit)? = null
    private val idNames = Hashtable<Int, String>()
    val binding: PickerLayoutBinding = PickerLayoutBinding.inflate(LayoutInflater.from(context))
    /**
     * Assigned in init; the navigation lambda that reads it only runs after that.
     */
    private lateinit var adapter: SubTypeAdapter
    /**
     * Holds the add dialog so its button listeners, created before it exists, can close it on a
     * click.
     */
    private var dialog: AlertDialog? = null
    /**
     * Starts at 0 and only moves down, so added rows get -1, -2 and so on.
     */
    private var nextItemId = 0

    init {
        setCancelable(false)
        setContentView(binding.root)
        binding.d.toolbar.setNavigationIcon(R.drawable.ic_back)
        binding.d.toolbar.setNavigationOnClickListener {
            adapter.selectItem(selectedId)
            dismiss()
        }
        adapter = SubTypeAdapter()
        binding.b.setAdapter(adapter)
        binding.b.setLayoutManager(LinearLayoutManager(context))
        binding.c.setOnQueryTextListener(SubTypeQueryListener())

        // Filtering compares query text with each item's name through ItemNameMapper.
        adapter.addFilters(ItemNameMapper())
        adapter.setItemSelectListener(object : SubTypeAdapter.ItemSelectListener {
            override fun onItemSelected(position: Int) {
                confirmSelection()
            }
        })

        if (isAdd){
            binding.d.toolbar.inflateMenu(R.menu.menu_add)
            binding.d.toolbar.setOnMenuItemClickListener {
                if (it.itemId == R.id.menu_add) {
                    showAddItemDialog()
                }
                // The click result is always false, whichever menu item was tapped.
                return@setOnMenuItemClickListener false
            }
        }


    }

    private fun showAddItemDialog() {
        var builder = AlertDialog.Builder(context, R.style.MyDialogStyle)
        val dialogLayout = AddItemDialogBinding.inflate(LayoutInflater.from(context))
        builder.setView(dialogLayout.root)
        builder.setTitle(context.getString(R.string.expense_add_sub_type))
        builder.setCancelable(false)
        dialogLayout.d.setText("")

        // An empty name shows a toast and keeps the dialog open. A name that already exists is not
        // added, but the dialog still closes. The counter drops on every press, even when nothing
        // is added, so ids can skip values.
        dialogLayout.c.setOnClickListener {
            val subTypes = adapter.getItems()
            // Sub types added here get decreasing negative ids
            nextItemId -= 1
            val subTypeName = dialogLayout.d.text.toString()
            if (subTypeName.isNotEmpty()) {
                if (subTypes.none { it.name == subTypeName }) {
                    // The new row is appended to the list taken from the adapter and handed back
                    // with the current selectedId.
                    subTypes.add(DefaultItem(nextItemId, subTypeName))
                    adapter.setItems(subTypes, selectedId)
                }
                AppHelper.hideKeyboard(context, dialogLayout.root)
                dialog?.dismiss()
            } else {
                Toast.makeText(context, context.getString(R.string.expense_enter_sub_type_name), Toast.LENGTH_SHORT).show()
            }
        }
        dialogLayout.b.setOnClickListener {
            AppHelper.hideKeyboard(context, dialogLayout.root)
            dialog?.dismiss()
        }
        // Kept in the field before show() so both button listeners can dismiss this instance.
        dialog = builder.create()
        dialog?.show()
    }


    fun setItems(items: ArrayList<DefaultItem>, selectedId: Int) {
        this.selectedId = selectedId
        adapter.setItems(items, selectedId)
        // Find the position of the selected item
        val selectedIndex = items.indexOfFirst { it.id == selectedId }
        if (selectedIndex != -1) {
            binding.b.scrollToPosition(selectedIndex)
        }
        // Only rows passed here reach idNames; rows added through the add dialog are never
        // entered.
        items.forEach { idNames[it.id] = it.name }
    }


    private fun confirmSelection() {
        selectedId = adapter.getSelectedItemId()
        adapter.selectItem(selectedId)
        selectionListener?.invoke(selectedId, adapter.getSelectedItemName())
        dismiss()
    }

    private class ItemNameMapper : BaseRecyclerAdapter.FilterPredicate<DefaultItem> {
        override fun apply(item: DefaultItem): String {
            return item.name
        }
    }

    fun getSubTypeAdapter(): SubTypeAdapter {
        return adapter
    }

    /**
     * Gives "" unless selectedId is a key in idNames: after setItems with ids 3 and 4 and
     * selectedId 3, it gives "3"; a confirmed id outside that set gives "".
     */
    fun getSelectedId(): String {
        return if (idNames.size > 0 && idNames.containsKey(selectedId)) selectedId.toString() else "";
    }

    fun getSelectedName(): String {
        // Follows the same rule as getSelectedId and gives the stored name, or "".
        return if (idNames.size > 0 && idNames.containsKey(selectedId)) idNames[selectedId].toString() else "";
    }

    /**
     * Hides binding.c, leaving the list without its filter input.
     */
    fun hideSearch() {
        binding.c.setVisibility(View.GONE)
    }

    fun setSelectionListener(listener: ((Int, String) -> Unit)?) {
        selectionListener = listener
    }

    fun setToolbarTitle(title: String) {
        binding.d.toolbar.setTitle(title)
    }

    private inner class SubTypeQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            adapter.filter.filter(query)
            binding.c.clearFocus()
            return true
        }

        /**
         * Refilters on every text change and prints any exception instead of letting it propagate.
         */
        override fun onQueryTextChange(newText: String): Boolean {
            try {
                adapter.filter.filter(newText)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            return true
        }
    }

    override fun dismiss() {
        // Clears the query without submitting it, then drops focus and the keyboard before
        // closing.
        binding.c.setQuery("", false)
        binding.c.clearFocus()
        AppHelper.hideKeyboard(context, binding.b)
        super.dismiss()
    }

    /**
     * setCancelable(false) means the explicit dismiss here closes the window, after the last
     * confirmed id is restored.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        adapter.selectItem(selectedId)
        dismiss()
    }

}
