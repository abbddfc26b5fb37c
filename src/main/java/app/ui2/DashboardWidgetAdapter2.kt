/*
 * Shows dashboard widgets in a RecyclerView, with one row per entry of statusList, and fills each
 * row from widget data cached in widgetMap under the same widgetId. The caller sets statusList to
 * fix the rows and their order, then passes loaded widgets through putWidgets. Until a row's
 * widgetId has data, the row shows the loading layer, and that status entry's isProgress flag
 * picks a spinner or retry content. Pressing retry marks the row in progress and hands its
 * widgetId to onWidgetClick. A row switches to content only once putWidgets supplies that
 * widgetId.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.DashboardWidgetBinding
import app.map.AnalyticsTracker
import app.map.AppHelper
import app.map.IconLoader
import welratec.jalsavo.models.DashboardSubWidgetStatus
import welratec.jalsavo.models.WidgetBean
import java.util.Hashtable

class DashboardWidgetAdapter2(val context: Context) :
    RecyclerView.Adapter<DashboardWidgetAdapter2.WidgetViewHolder>() {

    /**
     * Cache of loaded widgets keyed by widgetId. Entries are only added or overwritten, so a row
     * keeps its data across statusList changes as long as the id matches.
     */
    private val widgetMap = Hashtable<Int, WidgetBean>()

    /**
     * Merges widgets into the cache rather than replacing it. A repeated widgetId keeps the later
     * one: ids 4, 7, 4 leave two entries, and the second 4 wins. The whole list is then redrawn,
     * since any row may now have data.
     */
    fun putWidgets(alWidgetBean: ArrayList<WidgetBean>) {
        for (item in alWidgetBean) {
            widgetMap[item.widgetId] = item
        }
        notifyDataSetChanged()
    }

    var onWidgetClick: ((widgetId: Int) -> Unit)? = null

    /**
     * Sets the row count and order. Assigning a new list redraws everything, but changing
     * isProgress inside the list needs a separate notify.
     */
    var statusList = ArrayList<DashboardSubWidgetStatus>()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount(): Int {
        return statusList.size
    }

    /**
     * Position is not passed on. bind reads bindingAdapterPosition itself, which matches position
     * during a normal bind.
     */
    override fun onBindViewHolder(holder: WidgetViewHolder, position: Int) {
        holder.bind()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WidgetViewHolder {
        val binding = DashboardWidgetBinding.inflate(LayoutInflater.from(context), parent, false)
        return WidgetViewHolder(binding)
    }

    inner class WidgetViewHolder(val binding: DashboardWidgetBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind() {
            // Rows whose widgetId is not cached yet fall to the else branch and show the loading
            // layer.
            if (widgetMap.containsKey(statusList[bindingAdapterPosition].widgetId)) {
                var widgetBean = widgetMap[statusList[bindingAdapterPosition].widgetId]
                if (widgetBean != null) {

                    binding.tvHeader.text = widgetBean.widgetHeader
                    binding.layLoad.root.visibility = View.GONE
                    statusList[bindingAdapterPosition].isProgress = true
                    // Only the first widgetData entry is drawn. With an empty list only the header
                    // is set and the loading layer hidden.
                    if (widgetBean.widgetData.isNotEmpty()) {
                        val item = widgetBean.widgetData[0]
                        // Labels are reset before filling so a recycled view does not keep the
                        // labels of another widget.
                        binding.tvLabel1.text = ""
                        binding.tvLabel2.text = ""
                        binding.tvLabel3.visibility = View.GONE
                        binding.tvLabel4.visibility = View.GONE

                        if (item.labels.isNotEmpty()) {
                            // labels are shown under their renamed screen labels
                            val _labels = ArrayList<String>()
                            item.labels.forEach {
                                _labels.add(AppHelper.getScreenLabel("3015", it))
                            }

                            // Two or three labels fill only the first two views, so with three the
                            // third is not shown. A single label leaves both texts empty.
                            if (_labels.size > 1) {
                                binding.tvLabel1.text = _labels[0].trim()
                                binding.tvLabel2.text = _labels[1].trim()
                                binding.tvLabel3.visibility = View.GONE
                                binding.tvLabel4.visibility = View.GONE
                            }
                            // Four or more labels show the first four, and any label past the
                            // fourth is ignored.
                            if (_labels.size > 3) {
                                binding.tvLabel1.text = _labels[0].trim()
                                binding.tvLabel2.text = _labels[1].trim()
                                binding.tvLabel3.visibility = View.VISIBLE
                                binding.tvLabel4.visibility = View.VISIBLE
                                binding.tvLabel3.text = _labels[2].trim()
                                binding.tvLabel4.text = _labels[3].trim()
                            }
                        }

                        binding.tvUnit.text = item.unit
                        binding.tvValue.text = item.value
                        // The background and the icon both come from the same item.image key
                        // through IconLoader.
                        binding.layWidget.background =
                            ContextCompat.getDrawable(context, IconLoader.getInstance(context).getBackgroundRes(item.image))
                        binding.ivIcon.setImageResource(IconLoader.getInstance(context).getIconRes(item.image))


                        // Only the first extra value is shown. If the list is empty, the text is
                        // cleared.
                        if (item.extraValue.size > 0) {
                            binding.tvExtraValue.text = item.extraValue[0]
                        } else {
                            binding.tvExtraValue.text = ""
                        }

                        // The else branch clears the listener so a recycled non-clickable widget
                        // does not keep the click of a widget bound earlier.
                        if (item.isClickable) {
                            binding.root.setOnClickListener {
                                AppHelper.openDashboard(context, item.table, item.value)
                                AnalyticsTracker.logEvent(context, "dashboard_widget_detail", widgetBean.widgetHeader)
                            }
                        } else {
                            binding.root.setOnClickListener(null)
                        }
                    }

                }
            } else {
                // isProgress true shows the spinner, and false shows the content view with the
                // retry button.
                binding.layLoad.root.visibility = View.VISIBLE
                binding.layLoad.contentView.visibility = if (statusList[bindingAdapterPosition].isProgress) View.GONE else View.VISIBLE
                binding.layLoad.progressView.visibility = if (statusList[bindingAdapterPosition].isProgress) View.VISIBLE else View.GONE
            }

            // Set on every bind, loaded or not. The position is read at click time because the row
            // may have moved since binding.
            binding.layLoad.retryButton.setOnClickListener {
                val pos = bindingAdapterPosition
                // NO_POSITION means the holder is no longer tied to an adapter row, so there is no
                // status entry to update.
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                statusList[pos].isProgress = true
                onWidgetClick?.invoke(statusList[pos].widgetId)
                // Redraws all rows so this one switches from retry content to the spinner.
                notifyDataSetChanged()
            }
        }
    }

}
