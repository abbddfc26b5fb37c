/*
 * Shows a list of stoppage choices, taken from a string array, in a dialog that can't be cancelled
 * and reports the picked index to a StoppageListener. A tap in the list arrives through
 * onStoppageSelected from the adapter, which records the index, notifies the listener and
 * dismisses the dialog. Back also notifies the listener with the current selectedIndex, while the
 * toolbar navigation button dismisses without notifying.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StoppageDialogBinding
import app.ui2.StoppageAdapter
import com.welratec.manager.R

class StoppageDialog(
    context: Context,
    data: Int,
    selectedIndex: Int,
) : AppCompatDialog(context, data),
    StoppageAdapter.OnStoppageSelectedListener {
    private val binding = StoppageDialogBinding.inflate(LayoutInflater.from(context))
    private var adapter: StoppageAdapter
    private var listener: StoppageListener? = null
    private var selectedIndex: Int

    init {
        setContentView(binding.root)
        setCancelable(false)
        binding.toolbarLayout.toolbar.title = context.getString(R.string.idle) + " >="
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val data = context.resources.getStringArray(R.array.stoppage)
        adapter = StoppageAdapter(context, data, this)
        binding.recyclerView.adapter = adapter
        binding.toolbarLayout.toolbar.setNavigationOnClickListener {
            onNavigationClick()
        }
        // The constructor value is only stored here; the adapter's highlighted row changes only
        // through setSelectedIndex.
        this.selectedIndex = selectedIndex
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
        adapter.setSelectedPosition(selectedIndex)
        // Redraws every row so that the old and the new selection are both updated.
        adapter.notifyDataSetChanged()
    }

    fun setListener(listener: StoppageListener) {
        this.listener = listener
    }

    private fun onNavigationClick() {
        dismiss()
    }

    override fun onStoppageSelected(index: Int) {
        selectedIndex = index
        listener?.onStoppageSelected(index)
        dismiss()
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        listener?.onStoppageSelected(selectedIndex)
        dismiss()
    }

    interface StoppageListener {
        fun onStoppageSelected(index: Int)
    }
}
