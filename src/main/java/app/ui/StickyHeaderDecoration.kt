/*
 * A RecyclerView item decoration that draws one reused header view over the list at section
 * starts, filled with a title and trip totals from a SectionCallback. getItemOffsets reserves
 * topOffset pixels above every item that starts a section. onDrawOver inflates and measures the
 * header once, then rebinds it for each visible child and draws it at that child's top when the
 * title changes or a section starts. Because a single view instance is rebound for every child,
 * each draw shows only the values set just before it.
 */
package app.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import com.welratec.manager.R
import java.util.Hashtable

class StickyHeaderDecoration(
    private val layoutRes: Int,

    private val topOffset: Int,

    private val pushHeader: Boolean,

    private val sectionCallback: SectionCallback
) : RecyclerView.ItemDecoration() {

    /**
     * Created lazily on the first onDrawOver and reused for every draw; it is measured only once,
     * against the parent's size at that time.
     */
    private var headerView: View? = null
    private var dateView: AppCompatTextView? = null
    private var durationView: AppCompatTextView? = null
    private var distanceView: AppCompatTextView? = null
    private var alertsView: AppCompatTextView? = null
    private var durationGroup: Group? = null
    private var distanceGroup: Group? = null

    private fun drawHeader(c: Canvas, child: View, headerView: View) {
        c.save()
        // The header sits just above the child. With pushHeader the top is clamped at 0, so
        // child.top 30 and header height 80 give 0 instead of -50, keeping the header fully on
        // screen.
        val top = if (pushHeader) Math.max(0, child.top - headerView.height).toFloat() else (child.top - headerView.height).toFloat()
        c.translate(0f, top)
        headerView.draw(c)
        c.restore()
    }

    /**
     * Measures the header view to make sure its size is greater than 0 and will be drawn
     */
    private fun measureAndLayout(header: View, parent: ViewGroup) {
        // Width is exact to the parent and height is unspecified, so the header takes its own
        // wanted height; padding is subtracted through getChildMeasureSpec.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(parent.height, View.MeasureSpec.UNSPECIFIED)
        val childWidthSpec = ViewGroup.getChildMeasureSpec(
            widthSpec,
            parent.paddingLeft + parent.paddingRight, header.layoutParams.width
        )
        val childHeightSpec = ViewGroup.getChildMeasureSpec(
            heightSpec,
            parent.paddingTop + parent.paddingBottom, header.layoutParams.height
        )
        header.measure(childWidthSpec, childHeightSpec)
        // Laid out at the origin because drawHeader positions it by translating the canvas.
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // May be NO_POSITION (-1) for a view being removed, and the callback receives that value
        // unchanged.
        val pos = parent.getChildAdapterPosition(view)
        val isStart = sectionCallback.isSectionStart(pos)
        if (isStart) {
            // The header is drawn in the header-height band above the child, so this gap is where
            // it lands when topOffset equals that height.
            outRect.top = topOffset
        }
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        if (headerView == null) {
            // Inflated with the parent so its layout params exist for measureAndLayout, but not
            // attached to it.
            headerView = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
            dateView = headerView?.findViewById(R.id.tvTripHeaderDate)
            durationView = headerView?.findViewById(R.id.tvTotalTripDuration)
            distanceView = headerView?.findViewById(R.id.tvTotalTripDistance)
            alertsView = headerView?.findViewById(R.id.tvTotalTripAlerts)
            durationGroup = headerView?.findViewById(R.id.groupTotalDuration)
            distanceGroup = headerView?.findViewById(R.id.groupTotalDistance)
            measureAndLayout(headerView!!, parent)
        }
        val childCount = parent.childCount
        if (childCount > 0) {
            // Holds the previous child's title, so a header is drawn when the title changes
            // between adjacent visible children or when the callback marks a section start.
            var previousHeader = ""
            for (i in 0 until childCount) {
                val child = parent.getChildAt(i)
                val pos = parent.getChildAdapterPosition(child)
                val title = sectionCallback.getSectionTitle(pos)
                dateView?.text = title
                // The first value picks which totals show: 0 or 1 show all, 2 shows only alerts, 3
                // hides all. Any other value leaves the visibility from the previous child.
                when (sectionCallback.getSectionData(pos).first) {
                    0,1 -> {//duration and distance
                        durationGroup?.visibility = View.VISIBLE
                        distanceGroup?.visibility = View.VISIBLE
                        alertsView?.visibility = View.VISIBLE
                    }
                    2 -> {//Alerts
                        durationGroup?.visibility = View.GONE
                        distanceGroup?.visibility = View.GONE
                        alertsView?.visibility = View.VISIBLE
                    }
                    3 -> {//None
                        durationGroup?.visibility = View.GONE
                        distanceGroup?.visibility = View.GONE
                        alertsView?.visibility = View.GONE
                    }
                }
                val data = sectionCallback.getSectionData(pos).second
                // A missing key leaves the text from an earlier child, since the views are shared.
                data["totalTripDuration"]?.let { durationView?.text = it }
                data["totalTripDistance"]?.let { distanceView?.text = it }
                data["totalTripAlert"]?.let { alertsView?.text = it }
                // Draws right away with the current bindings, before the next child rebinds the
                // shared view.
                if (previousHeader != title || sectionCallback.isSectionStart(pos)) drawHeader(
                    c,
                    child,
                    headerView!!
                )
                previousHeader = title
            }
        }
    }

    interface SectionCallback {
        fun isSectionStart(position: Int): Boolean
        fun getSectionTitle(position: Int): String

        /**
         * The Int selects which totals are visible, and the table supplies their texts by key.
         */
        fun getSectionData(position: Int): Pair<Int, Hashtable<String, String>>
    }
}
