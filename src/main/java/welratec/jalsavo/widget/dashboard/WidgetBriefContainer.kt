/*
 * Inflates a fixed layout into itself and fills its background, dot tint, value text and label
 * text from custom XML attributes. This all happens once, at construction, and nothing here
 * changes them later. An attribute set from inflation is therefore required.
 */
package welratec.jalsavo.widget.dashboard

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.welratec.manager.R

class WidgetBriefContainer constructor(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    init {
        // Passing this as the root attaches the inflated views as children, so the lookups below
        // find them. A missing id throws at the !! check.
        inflate(context, R.layout.lay_widget_brief_container, this)

        val viewBg: View = findViewById(R.id.viewBg)!!
        val ivDot: ImageView = findViewById<AppCompatImageView>(R.id.ivDot)!!
        val tvValue: TextView = findViewById<AppCompatTextView>(R.id.tvValue)!!
        val tvLabel: TextView = findViewById<AppCompatTextView>(R.id.tvLabel)!!

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.WidgetBriefContainer)

        viewBg.background = typedArray.getDrawable(R.styleable.WidgetBriefContainer_wbcBackground)

        // The dot falls back to colorDashboardRunning when the attribute is absent. SRC_IN paints
        // that color over the dot's own shape.
        ivDot.setColorFilter(
            typedArray.getColor(
                R.styleable.WidgetBriefContainer_wbcDotColor,
                ContextCompat.getColor(context, R.color.colorDashboardRunning)
            ),
            PorterDuff.Mode.SRC_IN
        )

        // An attribute that is not set leaves the text empty.
        tvValue.text = typedArray.getText(R.styleable.WidgetBriefContainer_wbcValueText)
        tvLabel.text = typedArray.getText(R.styleable.WidgetBriefContainer_wbcLabelText)

        // Recycled only after every read, since the typed array cannot be used after recycling.
        typedArray.recycle()
    }
}
