/*
 * Hosts a recycler list of sub-widgets. setSubWidgetStatuses gives the adapter one status per
 * widget id. Each setData call adds a bean and passes the whole accumulated list to the adapter
 * again. A tap on an item is forwarded to onRetryClick with that item's position.
 */
package app.dashboard.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import api.WidgetView
import app.binding.WidgetReminderSubwidgetBinding
import app.ui2.DashboardWidgetAdapter
import java.util.Hashtable
import welratec.jalsavo.models.DashboardSubWidgetStatus
import welratec.jalsavo.models.WidgetBean

class WidgetListView(context: Context, attrs: AttributeSet? = null) :
    WidgetView(context, attrs) {

    val binding: WidgetReminderSubwidgetBinding =
        WidgetReminderSubwidgetBinding.inflate(LayoutInflater.from(context))
    var alWidgetBean = ArrayList<WidgetBean>()

    var htWidgetData: Hashtable<Int, WidgetBean> = Hashtable()

    private val adapter = DashboardWidgetAdapter(context)

    init {
        addView(binding.getRoot())
        binding.recycler.adapter = adapter;

        adapter.clickListener = { position ->
            onRetryClick?.invoke(position)
        }
    }

    fun setSubWidgetStatuses(alWidgetIds: ArrayList<Int>) {
        val widgetStatuses = ArrayList<DashboardSubWidgetStatus>()

        alWidgetIds.forEach { widgetId ->
            widgetStatuses.add(DashboardSubWidgetStatus(widgetId));
        }

        adapter.setWidgetStatuses(widgetStatuses);
    }

    /**
     * The map keeps only the latest bean per widgetId, but the list keeps every call. A repeated
     * id therefore appears twice in what the adapter receives.
     */
    override fun setData(widgetBean: WidgetBean) {
        htWidgetData.put(
            widgetBean.widgetId, widgetBean
        )
        alWidgetBean.add(widgetBean)

        adapter.putWidgetBeans(alWidgetBean)
    }
}
