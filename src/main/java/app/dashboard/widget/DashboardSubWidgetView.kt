/*
 * Lists sub-widgets in a horizontally scrolling RecyclerView grid backed by
 * DashboardWidgetAdapter2. updateWidgetIds sets the status entries and the number of rows. Each
 * setData call adds one bean, and a tap on an item passes its widget id to onRetryClick.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.WidgetView
import app.binding.SubWidgetBinding
import app.ui2.DashboardWidgetAdapter2
import java.util.Hashtable
import welratec.jalsavo.models.DashboardSubWidgetStatus
import welratec.jalsavo.models.WidgetBean

class DashboardSubWidgetView(context: Context, attrs: AttributeSet? = null) : WidgetView(context, attrs) {

    private val binding = SubWidgetBinding.inflate(LayoutInflater.from(context))
    private val widgets = ArrayList<WidgetBean>()
    var htWidgetData = Hashtable<Int, WidgetBean>();
    private val adapter = DashboardWidgetAdapter2(context)

    init {
        addView(binding.root)
        // For a horizontal GridLayoutManager the span count is the number of rows, so the grid
        // starts with two rows.
        binding.subWidgetList.layoutManager = GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        binding.subWidgetList.adapter = adapter
        adapter.onWidgetClick = { widgetId -> onRetryClick?.invoke(widgetId) }
    }

    fun updateWidgetIds(widgetIds: ArrayList<Int>) {
        val statusList = widgetIds.map { widgetId ->
            DashboardSubWidgetStatus(widgetId, false)
        } as ArrayList<DashboardSubWidgetStatus>;

        // Three or more ids get two rows, filled column by column; one or two ids share a single
        // row.
        if (statusList.size > 2) {
            binding.subWidgetList.layoutManager =  GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
        } else {
            binding.subWidgetList.layoutManager =  GridLayoutManager(context, 1, RecyclerView.HORIZONTAL, false)
        }

        adapter.statusList = statusList;
    }

    override fun setData(data: WidgetBean) {
        // The table keeps one bean per widget id, but the list grows on every call, and the whole
        // list goes to the adapter again.
        htWidgetData.put(data.widgetId, data)
        widgets.add(data)
        adapter.putWidgets(widgets)
    }
}
