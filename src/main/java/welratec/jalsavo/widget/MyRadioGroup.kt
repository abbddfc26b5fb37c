/*
 * Layout that acts as a radio group over Checkable views nested in it at any depth. Each child
 * added to it is registered: a Checkable gets a click listener, and a ViewGroup is searched
 * recursively. A click checks the clicked view, unchecks all the others, records the clicked
 * view's id and passes that id to the listener.
 */
package welratec.jalsavo.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import androidx.appcompat.widget.LinearLayoutCompat

class MyRadioGroup : LinearLayoutCompat {
    /**
     * Stays 0 until a registered view is clicked; changing a child's checked state in code does
     * not update it.
     */
    private var checkedId: Int = 0
    private var listener: OnCheckedListener? = null
    var mCheckables: ArrayList<View> = ArrayList()

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(context, attrs, style) {
    }

    /**
     * The whole list is walked so every other checkable is unchecked; the listener receives the
     * clicked view's id, not its list index.
     */
    private fun onChildClick(v: View) {
        val size = mCheckables.size - 1
        if (size >= 0) {
            for (i in 0..size) {
                val checkable = mCheckables[i] as Checkable
                if (checkable == v) {
                    checkable.isChecked = true
                    checkedId = mCheckables[i].id
                    listener?.onCheckedChanged(getCheckedRadioButtonId())
                } else {
                    checkable.isChecked = false
                }
            }
        }
    }

    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        registerCheckable(child)
    }

    fun registerCheckable(child: View) {
        if (child is Checkable) {
            mCheckables.add(child)
            // This replaces any click listener the view already had.
            child.setOnClickListener { v -> onChildClick(v) }
        } else if (child is ViewGroup) {
            registerChildren(child)
        }
    }

    fun getCheckedRadioButtonId(): Int {
        return checkedId
    }

    /**
     * Only children present at this moment are found; views added later to a nested group are not
     * registered, because only this layout's addView registers children.
     */
    fun registerChildren(parent: ViewGroup) {
        val childCount = parent.childCount
        if (childCount > 0) {
            for (i in 0..childCount - 1) {
                val child = parent.getChildAt(i)
                registerCheckable(child)
            }
        }
    }

    interface OnCheckedListener {
        fun onCheckedChanged(position: Int)
    }

    fun setOnCheckedChangeListener(listener: OnCheckedListener) {
        this.listener = listener
    }
}
