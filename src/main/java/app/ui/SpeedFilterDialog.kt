/*
 * Lets the user pick a speed threshold from the speed string array and a direction, >= or <=,
 * chosen by tab. The adapter calls back onSpeedSelected with a row index. The dialog pairs that
 * entry with greaterOrEqual and hands both to the SpeedSelectListener. selectedIndex stays -1
 * until a row is chosen or setCheckedIndex is called. The back button and the back press report
 * only once it is non-negative.
 */
package app.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SpeedDialogBinding
import app.ui2.SpeedAdapter
import com.google.android.material.tabs.TabLayout
import com.welratec.manager.R

class SpeedFilterDialog(
    context: Context,
    theme: Int,
    speedUnit: String
) : AppCompatDialog(context, theme), SpeedAdapter.OnSpeedSelectedListener {

    private val binding= SpeedDialogBinding.inflate(LayoutInflater.from(context))
    private val adapter: SpeedAdapter
    /**
     * Index into R.array.speed; -1 means no speed has been chosen, which suppresses the report on
     * back.
     */
    private var selectedIndex = -1
    /**
     * True for tab 0 (>=), false for tab 1 (<=).
     */
    private var greaterOrEqual = true

    init {
        setContentView(binding.root)
        setCancelable(false)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        val data = context.resources.getStringArray(R.array.speed)
        adapter = SpeedAdapter(context, data,speedUnit, this)
        binding.recyclerView.adapter = adapter
        binding.btnBack.setOnClickListener { button: View? ->
            if (listener != null && selectedIndex >= 0) listener!!.onSpeedChanged(
                greaterOrEqual,
                context.resources.getStringArray(R.array.speed)[selectedIndex]
            )
            dismiss()
        }
        // Tabs: [0] speed >=, [1] speed <=
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(context.getString(R.string.speed) + " >="))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText(context.getString(R.string.speed) + " <="))

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                when (binding.tabLayout.selectedTabPosition) {
                    0 -> greaterOrEqual = true
                    1 -> greaterOrEqual = false
                }
            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {}
            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    fun selectTab(position: Int) {
        // The tab used is the opposite of the argument: position 0 selects tab 1 and sets
        // greaterOrEqual false, and any other value selects tab 0 and sets it true. The flag is
        // set here directly as well as through the tab listener.
        val index = if (position == 0) 1 else 0
        greaterOrEqual = position != 0
        val tab = binding.tabLayout.getTabAt(index)
        if (null != tab) tab.select()
    }

    private var listener: SpeedSelectListener? = null

    interface SpeedSelectListener {
        fun onSpeedChanged(greaterOrEqual: Boolean, speed: String)
    }

    fun setSpeedSelectListener(checkIntegration: SpeedSelectListener) {
        listener = checkIntegration
    }

    fun setCheckedIndex(index: Int) {
        selectedIndex = index
        // Keeps the adapter's highlighted row in step with selectedIndex.
        adapter.setSelectedPosition(index)
    }

    override fun onSpeedSelected(index: Int) {
        selectedIndex = index
        // Without a listener the index is recorded but the dialog stays open.
        if (listener != null) {
            listener!!.onSpeedChanged(
                greaterOrEqual,
                context.resources.getStringArray(R.array.speed)[selectedIndex]
            )
            dismiss()
        }
    }

    override fun onBackPressed() {
        // Reports the current choice the same way the back button does, then dismisses; nothing is
        // reported when no index has been chosen.
        if (listener != null && selectedIndex >= 0) listener!!.onSpeedChanged(
            greaterOrEqual,
            context.resources.getStringArray(R.array.speed)[selectedIndex]
        )
        dismiss()
    }
}
