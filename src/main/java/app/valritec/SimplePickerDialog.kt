/*
 * Shows a list of DefaultItem rows as a full-screen picker whose selection is reported once
 * through a listener. setItems fills the adapter and scrolls to the current id, and the adapter's
 * select callback leads to confirmSelection, which reports the adapter's chosen id and name and
 * closes. Text typed into binding.c filters the adapter. The toolbar navigation and back both hand
 * the last confirmed id back to the adapter before closing, and every close path runs the
 * overridden dismiss.
 */
package app.valritec

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.PickerLayoutBinding
import app.map.AppHelper
import com.welratec.manager.R
import adapters.SubTypeAdapter as ItemAdapter
import welratec.jalsavo.models.DefaultItem
import java.util.Hashtable

class SimplePickerDialog(context: Context, theme: Int) : AppCompatDialog(context, theme) {
    /**
     * Receives the confirmed id and name; it stays null until setSelectionListener is called.
     */
    private var selectionListener: ((Int, String) -> Unit)? = null
    private var selectedId = 0
    private val idNames = Hashtable<Int, String>()
    val binding: PickerLayoutBinding = PickerLayoutBinding.inflate(LayoutInflater.from(context))
    private lateinit var adapter: ItemAdapter

    init {
        setCancelable(false)
        setContentView(binding.root)
        binding.d.toolbar.setNavigationIcon(R.drawable.ic_back)
        // This lambda reads adapter before the assignment below, which works because it only runs
        // on a click after init has finished.
        binding.d.toolbar.setNavigationOnClickListener {
            adapter.selectItem(selectedId)
            dismiss()
        }
        adapter = ItemAdapter()
        binding.b.apply{
            setLayoutManager(LinearLayoutManager(context))
            setAdapter(this@SimplePickerDialog.adapter)
        }
        binding.c.setOnQueryTextListener(ItemQueryListener())

        adapter.setItemSelectListener(object : ItemAdapter.ItemSelectListener {
            override fun onItemSelected(position: Int) {
                confirmSelection()
            }
        })
    }

    /**
     * Scrolls to the row matching selectedId: ids 5, 7, 9 with selectedId 7 give index 1; an id
     * not in the list gives -1, and no scroll happens.
     */
    fun setItems(items: ArrayList<DefaultItem>, selectedId: Int) {
        this.selectedId = selectedId
        adapter.setItems(items, selectedId)
        val selectedIndex = items.indexOfFirst { it.id == selectedId }
        if (selectedIndex != -1) {
            binding.b.scrollToPosition(selectedIndex)
        }
        items.forEach { idNames[it.id] = it.name }
    }


    private fun confirmSelection() {
        // Reads the id back from the adapter and stores it, so later back or navigation closes
        // restore this choice.
        selectedId = adapter.getSelectedItemId()
        adapter.selectItem(selectedId)
        selectionListener?.invoke(selectedId, adapter.getSelectedItemName())
        dismiss()
    }

    fun setSelectionListener(listener: ((Int, String) -> Unit)?) {
        selectionListener = listener
    }

    fun setToolbarTitle(title: String) {
        binding.d.toolbar.setTitle(title)
    }

    private inner class ItemQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            adapter.filter.filter(query)
            binding.c.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Each keystroke refilters; any exception is printed and swallowed, and true marks the
            // event as handled.
            try {
                adapter.filter.filter(newText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }

    override fun dismiss() {
        // Clears the query without submitting it, then drops focus and the keyboard before the
        // window closes.
        binding.c.setQuery("", false)
        binding.c.clearFocus()
        AppHelper.hideKeyboard(context, binding.b)
        super.dismiss()
    }

    /**
     * With setCancelable(false) set in init, closing depends on the explicit dismiss here, after
     * the confirmed id is restored.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        adapter.selectItem(selectedId)
        dismiss()
    }

}
