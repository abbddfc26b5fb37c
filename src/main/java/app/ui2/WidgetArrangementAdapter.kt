/*
 * Shows dashboard widgets in a reorderable list that the user rearranges by long-pressing a row
 * and dragging it. A per-row GestureDetector catches the long press and hands the holder to the
 * ItemDragStartListener. The drag handling then calls onItemMove for each step, which swaps the
 * two items and their index values and tells the shared widget view model to show its dialog. The
 * view holder turns light gray while it is selected for a drag and clears the color afterwards.
 */
package app.ui2

import android.content.Context
import android.graphics.Color
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayWidgetArrangementBinding
import app.map.AppHelper
import app.swipe.ItemDragStartListener
import app.swipe.ReorderableAdapter
import app.swipe.SwipeViewHolder
import viewmodel.WidgetRightsViewModel as DashboardWidgetEditViewModel
import welratec.jalsavo.models.WidgetArrangementItem
import welratec.jalsavo.widget.DashboardLabelTextView

class WidgetArrangementAdapter(
    private val context: Context,
    private val mDragStartListener: ItemDragStartListener
) : RecyclerView.Adapter<WidgetArrangementAdapter.WidgetViewHolder>(), ReorderableAdapter {

    private var items = ArrayList<WidgetArrangementItem>()
    /**
     * The context must be a FragmentActivity; the view model is scoped to that activity, so
     * anything else that asks that activity's provider gets the same instance.
     */
    private val widgetViewModel: DashboardWidgetEditViewModel = ViewModelProvider(context as FragmentActivity)[DashboardWidgetEditViewModel::class.java]

    override fun onItemMove(fromPosition: Int, toPosition: Int): Boolean {
        widgetViewModel.setDialogVisible(true)
        // Exchange the two index values in place
        items[fromPosition].index = items[fromPosition].index + items[toPosition].index
        // With indexes 2 and 5: from becomes 7, then to becomes 7 - 5 = 2, then from becomes 7 - 2
        // = 5.
        items[toPosition].index = items[fromPosition].index - items[toPosition].index
        items[fromPosition].index = items[fromPosition].index - items[toPosition].index
        // Because the positions are swapped after the index values, each index value stays at its
        // list position while the items trade places.
        java.util.Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
        return true
    }

    fun setItems(alWidgetArrangementItem: ArrayList<WidgetArrangementItem>) {
        items = alWidgetArrangementItem
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        val item = items[position]
        // The text is cleared in the else branch because holders are reused and would otherwise
        // keep another widget's name.
        if (item.isRights && item.isCheck) {
            holder.nameView.text = AppHelper.getLabel(mLabelKeyTo = "3015", mLabelText = item.widgetName)
        } else {
            holder.nameView.text = ""
        }

        val gestureDetector = GestureDetector(
            context,
            object : GestureDetector.OnGestureListener {
                // Returning true from onDown lets the detector keep following the gesture, which
                // it needs in order to report the long press below.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

                override fun onShowPress(e: MotionEvent) {
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return true
                }

                override fun onScroll(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    distanceX: Float,
                    distanceY: Float
                ): Boolean {
                    return false
                }

                override fun onLongPress(e: MotionEvent) {
                    mDragStartListener.onStartDrag(holder)
                }

                override fun onFling(
                    e1: MotionEvent,
                    e2: MotionEvent,
                    velocityX: Float,
                    velocityY: Float
                ): Boolean {
                    return false
                }
            }
        )

        holder.binding.root.setOnTouchListener { _, event -> gestureDetector.onTouchEvent(event) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val binding = LayWidgetArrangementBinding.inflate(LayoutInflater.from(context), parent, false)
        return WidgetViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    inner class WidgetViewHolder(
        val binding: LayWidgetArrangementBinding
    ) : RecyclerView.ViewHolder(binding.root), SwipeViewHolder {
        val nameView: DashboardLabelTextView = binding.tvWidgetName
        override fun onItemSelected() {
            binding.root.setBackgroundColor(Color.LTGRAY)
        }

        override fun onItemClear() {
            // 0 is a fully transparent color, so this removes the drag highlight.
            binding.root.setBackgroundColor(0)
        }
    }
}
