/*
 * Lists the socData carried in the TooltipBean of the launching Intent, without any network call.
 * init reads the bean and an optional SOCTitle extra, then attaches an ObdParameterAdapter. A
 * missing or differently typed SOCItem extra makes the cast throw.
 */
package welratec.jalsavo.main

import app.ui2.ObdParameterAdapter
import android.os.Bundle
import android.view.View
import app.binding.SocBinding as ActivitySocBinding
import app.ui.BaseActivity
import welratec.jalsavo.models.TooltipBean

class SOCActivity : BaseActivity<ActivitySocBinding>(SocBindingInflater) {
    private lateinit var adapter: ObdParameterAdapter
    private lateinit var tooltipBean: TooltipBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        intent?.let {
            tooltipBean = it.getSerializableExtra("SOCItem") as TooltipBean
            it.getStringExtra("SOCTitle")?.let { title ->
                setTitle3(title)
            }
        }
        adapter = ObdParameterAdapter(this)
        binding.rvSOC.adapter = adapter
        // A non-null but empty list still goes to the adapter, and the empty panel is not shown.
        if (tooltipBean.socData != null) {
            adapter.setItems(tooltipBean.socData!!)
        } else {
            binding.noDataPanel.emptyView.visibility = View.VISIBLE
        }

    }
}
