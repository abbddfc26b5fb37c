/*
 * Shows the detail of a widget tooltip passed in the intent. Its label becomes the title, its
 * widgets fill a list through TooltipWidgetDetailAdapter, and IconLoader picks a status icon from
 * widgetStatusValue. The on-screen back button uses the same path as system back.
 */
package welratec.jalsavo.main

import android.os.Bundle
import android.view.View
import app.binding.ActivityTooltipWidgetDetailBinding
import app.map.IconLoader
import app.ui.BaseActivity
import welratec.jalsavo.models.WidgetTooltipData
import adapter.TooltipWidgetDetailAdapter

class TooltipWidgetDetailActivity : BaseActivity<ActivityTooltipWidgetDetailBinding>(ActivityTooltipWidgetDetailBinding::inflate) {

    private lateinit var mTooltipWidgetDetailAdapter: TooltipWidgetDetailAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mTooltipWidgetDetailAdapter = TooltipWidgetDetailAdapter(this)
        // The caller must supply a WidgetTooltipData under "tooltipWidgetData"; the cast fails if
        // it is absent.
        val tooltipData = intent.getSerializableExtra("tooltipWidgetData") as WidgetTooltipData
        binding.title.text = tooltipData.label

        binding.widgetList.adapter = mTooltipWidgetDetailAdapter

        // When widgets is null, setItems is never called and the list stays as the adapter was
        // built.
        tooltipData.widgets?.let { mTooltipWidgetDetailAdapter.setItems(it) }

        binding.statusIcon.setImageResource(IconLoader(this).getIconResId(tooltipData.widgetStatusValue))

        binding.backButton.setOnClickListener { onBackClicked(it) }
    }

    /**
     * Calls onBackPressed so the on-screen button and system back behave the same way.
     */
    private fun onBackClicked(view: View) {
        onBackPressed()
    }
}
