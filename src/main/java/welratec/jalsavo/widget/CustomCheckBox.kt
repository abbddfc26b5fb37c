/*
 * Check box that keeps its last listener so setCheckedNoEvent can detach it, change the state
 * silently and attach it again.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * Check box whose checked state can also be changed without notifying its listener.
 */
class CustomCheckBox : AppCompatCheckBox {

    private var listener: CompoundButton.OnCheckedChangeListener? = null

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * With a listener set, it is cleared through super so the stored reference survives, then
     * restored after the state change, so the listener misses only this one change.
     */
    fun setCheckedNoEvent(checked: Boolean) {
        if (listener == null) {
            isChecked = checked
        } else {
            super.setOnCheckedChangeListener(null)
            isChecked = checked
            setOnCheckedChangeListener(listener)
        }

    }

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        super.setOnCheckedChangeListener(listener)
        this.listener = listener
    }

}
