/*
 * Shows one dashboard card per entry in widgetStatuses, filling it from the WidgetBean with the
 * same widgetId once putWidgetBeans has supplied one. The status list alone fixes how many cards
 * there are and their order. The bean table is only a lookup keyed by widgetId. Until a card's
 * bean is present, a progress layout is shown instead, and the status's isProgress flag decides
 * whether it shows a spinner or its content view. The retry button sets that flag and passes the
 * widgetId to clickListener.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.LayDashboardWidgetBinding
import app.map.AnalyticsTracker
import app.map.AppHelper
import java.util.Hashtable
import welratec.jalsavo.models.DashboardSubWidgetStatus
import welratec.jalsavo.models.WidgetBean

class DashboardWidgetAdapter(val context: Context) :
    RecyclerView.Adapter<DashboardWidgetAdapter.WidgetViewHolder>() {

    private val widgetBeans = Hashtable<Int, WidgetBean>()
    private var widgetStatuses = ArrayList<DashboardSubWidgetStatus>()

    /**
     * Merges rather than replaces: an id already present gets the new bean, new ids are added, and
     * ids not in the argument keep their earlier bean.
     */
    fun putWidgetBeans(alWidgetBean: ArrayList<WidgetBean>) {
        for (i in alWidgetBean.indices) {
            widgetBeans[alWidgetBean[i].widgetId] = alWidgetBean[i]
        }
        notifyDataSetChanged()
    }

    fun setWidgetStatuses(alDefaultWidgetId: ArrayList<DashboardSubWidgetStatus>) {
        // The list is kept by reference, so the isProgress changes made by bindWidget and the
        // retry button land in the caller's status objects.
        this.widgetStatuses = alDefaultWidgetId
        notifyDataSetChanged()
    }

    /**
     * A bean whose widgetId has no status entry is never shown.
     */
    override fun getItemCount(): Int = widgetStatuses.size

    var clickListener: ((Int) -> Unit)? = null

    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.bindWidget()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val binding = LayDashboardWidgetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return WidgetViewHolder(binding)
    }

    inner class WidgetViewHolder(val binding: LayDashboardWidgetBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Reads adapterPosition instead of taking a position, so it only works while the holder is
         * bound, as it is when onBindViewHolder calls it.
         */
        fun bindWidget() {
            if (widgetBeans.containsKey(widgetStatuses[adapterPosition].widgetId)) {
                widgetBeans[widgetStatuses[adapterPosition].widgetId]?.let { widgetBean ->
                    binding.progressLayout.root.visibility = View.GONE
                    widgetStatuses[adapterPosition].isProgress = true
                    binding.title.text = widgetBean.widgetHeader
                    val data = widgetBean.widgetData
                    // All four texts and both card listeners are reset first because holders are
                    // recycled. Without this, a bean with fewer than two data entries would keep
                    // the previous card's values or tap target.
                    binding.leftLabel.setText("")
                    binding.leftValue.setText("")
                    binding.rightLabel.setText("")
                    binding.rightValue.setText("")
                    binding.leftCard.setOnClickListener(null)
                    binding.rightCard.setOnClickListener(null)
                    // Only indices 0 and 1 are used: the first entry fills the left card and the
                    // second the right. Further entries are ignored.
                    for (index in data.indices) {
                        if (index == 0) {
                            val dataLeft = data[index]
                            // Only the first label is used. With no labels, the label text is left
                            // blank.
                            if (dataLeft.labels.isNotEmpty()) {
                                binding.leftLabel.setText(dataLeft.labels[0])
                            }
                            binding.leftValue.setText(dataLeft.value)
                            // A card only gets a tap handler when its entry is clickable. Tapping
                            // opens the dashboard for that entry's table and value and logs the
                            // widget header.
                            if (dataLeft.isClickable) {
                                binding.leftCard.setOnClickListener {
                                    AppHelper.openDashboard(
                                        context,
                                        dataLeft.table,
                                        dataLeft.value
                                    )
                                    AnalyticsTracker.logEvent(
                                        context,
                                        "dashboard_widget_detail",
                                        widgetBean.widgetHeader
                                    )
                                }
                            }
                        } else if (index == 1) {
                            val dataRight = data[index]
                            if (dataRight.labels.isNotEmpty()) {
                                binding.rightLabel.setText(dataRight.labels[0])
                            }
                            binding.rightValue.setText(dataRight.value)
                            if (dataRight.isClickable) {
                                binding.rightCard.setOnClickListener {
                                    AppHelper.openDashboard(
                                        context,
                                        dataRight.table,
                                        dataRight.value
                                    )
                                    AnalyticsTracker.logEvent(
                                        context,
                                        "dashboard_widget_detail",
                                        widgetBean.widgetHeader
                                    )
                                }
                            }
                        }
                    }
                }
            } else {
                binding.progressLayout.root.visibility = View.VISIBLE
                // With isProgress false the spinner is shown. Once it is true, the spinner hides
                // and contentView appears instead.
                val alreadyHit = widgetStatuses[adapterPosition].isProgress
                binding.progressLayout.progressView.visibility =
                    if (alreadyHit) View.GONE else View.VISIBLE
                binding.progressLayout.contentView.visibility =
                    if (alreadyHit) View.VISIBLE else View.GONE
            }

            binding.progressLayout.retryButton.setOnClickListener {
                // The position is read at tap time. NO_POSITION means the holder no longer matches
                // an item, so the tap is ignored.
                val pos = adapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                widgetStatuses[pos].isProgress = true
                clickListener?.invoke(widgetStatuses[pos].widgetId)
                // A full refresh rebinds this card, so the new isProgress value switches its
                // progress layout at once.
                notifyDataSetChanged()
            }
        }
    }
}
