/*
 * Builds the sheet's content in code: a vertical padded panel holding a title text and then one
 * inflated row per item with its icon, label and value. The constructor sets that panel as the
 * dialog content and shows it, so creating the object is enough to display it and no separate show
 * call is needed.
 */
package app.map

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.binding.VehicleInfoItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welratec.manager.R
import welratec.jalsavo.models.VehicleInfoItem

/**
 * A bottom sheet that shows at once: the vehicle's name as its title, then one row per item.
 */
class VehicleInfoBottomSheet(context: Context, title: String, items: ArrayList<VehicleInfoItem>) :
    BottomSheetDialog(context) {

    init {
        val panel = LinearLayout(context)
        panel.orientation = LinearLayout.VERTICAL
        val padding = context.resources.getDimensionPixelSize(R.dimen.margin)
        panel.setPadding(padding, padding, padding, padding)
        panel.addView(AppCompatTextView(context).apply { text = title })
        // Each row's divider is hidden only on the last row. With a single item, index 0 equals
        // size - 1, so no divider appears. With no items, only the title shows.
        items.forEachIndexed { index, item ->
            val row = VehicleInfoItemBinding.inflate(LayoutInflater.from(context), panel, true)
            row.ivIcon.setImageResource(item.icon)
            row.tvLabel.text = item.label
            row.tvValue.text = item.value
            row.viewBottomDivider.visibility = if (index == items.size - 1) View.GONE else View.VISIBLE
        }
        setContentView(panel)
        show()
    }
}
