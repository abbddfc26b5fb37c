/*
 * Shows the stoppage string array as a single-choice list under a title ending in ">=", and
 * reports the chosen value through StoppageListener. selectedStoppage starts from the constructor
 * argument and is replaced by each selection or setSelectedStoppage call. Picking a row reports it
 * and closes the dialog. A back press reports the current value even if it is unchanged. The
 * toolbar navigation closes the dialog without reporting.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.StoppageDialogBinding
import app.ui2.StoppageAdapter
import com.welratec.manager.R

class StoppageFilterDialog(
    context: Context,
    theme: Int,
    private var selectedStoppage: Int
) : AppCompatDialog(context, theme), StoppageAdapter.OnStoppageSelectedListener {

    private val binding= StoppageDialogBinding.inflate(LayoutInflater.from(context))
    private val adapter: StoppageAdapter

    init {
        setContentView(binding.root)
        setCancelable(false)
        binding.toolbarLayout.toolbar.title = context.getString(R.string.stoppage) + " >="
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val data = context.resources.getStringArray(R.array.stoppage)
        adapter = StoppageAdapter(context, data, this)
        binding.recyclerView.adapter = adapter
        binding.toolbarLayout.toolbar.setNavigationOnClickListener { view: View? -> dismiss() }
    }

    fun setSelectedStoppage(value: Int) {
        selectedStoppage = value
        // Sets the adapter's highlight, and notifyDataSetChanged redraws all rows to show it.
        adapter.setSelectedPosition(value)
        adapter.notifyDataSetChanged()
    }

    private var listener: StoppageListener? = null

    interface StoppageListener {
        fun onStoppageChanged(selectedStoppage: Int)
    }

    fun setStoppageListener(stoppageIntegration: StoppageListener) {
        listener = stoppageIntegration
    }

    override fun onStoppageSelected(value: Int) {
        selectedStoppage = value
        if (listener != null) {
            listener!!.onStoppageChanged(value)
        }
        // Dismisses even when no listener is set, unlike a selection in the speed dialog.
        dismiss()
    }

    override fun onBackPressed() {
        // The reported value is the last one stored, which is the constructor's argument if
        // nothing else has been chosen.
        super.onBackPressed()
        if (listener != null) {
            listener!!.onStoppageChanged(selectedStoppage)
        }
        dismiss()
    }
}
