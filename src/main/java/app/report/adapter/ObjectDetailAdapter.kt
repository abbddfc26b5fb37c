/*
 * Binds job detail rows for an object report: distances, job duration, checkpoint counts, driver
 * and alert count, plus a status badge styled by its status text. The init block registers
 * ObjectJobNameExtractor, so filtering matches on job name. An alert icon shows only when alerts
 * is above zero. Its click passes the bound item to the optional ObjectDetailClickListener.
 */
package app.report.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayObjectDetail2CardItemBinding
import welratec.jalsavo.models.ObjectDetailItem

/**
 * mContext supplies the strings, colours and drawables used in bindItem.
 */
class ObjectDetailAdapter(
    private val mContext: Context,
    private val listener: ObjectDetailClickListener?
) :
    BaseRecyclerAdapter<ObjectDetailItem, LayObjectDetail2CardItemBinding>(ObjectDetailInflater) {

    init {
        addFilters(ObjectJobNameExtractor())
    }

    /**
     * The lint suppression covers texts built by concatenation, such as a distance followed by the
     * km string.
     */
    @SuppressLint("SetTextI18n")
    override fun bindItem(
        binding: LayObjectDetail2CardItemBinding,
        item: ObjectDetailItem,
        position: Int
    ) {
        with(binding) {
            tvStatus.text = item.status
            tvDate.text = item.date
            // Example: a totalDistance of 12.5 is shown as "12.5", a space, then the localized km
            // string.
            tvValueDistance.text = item.totalDistance.toString() + " " + mContext.getString(R.string.km)
            tvValueJobDuration.text = item.jobDuration
            tvValueCheckPoint.text = item.totalCheckPoints.toString()
            tvValueEarlyVisitedPoints.text = item.earlyVisitedPoints.toString()
            tvValueDelayedVisitedPoints.text = item.delayedVisitedPoints.toString()
            tvNameDriver.text = item.driver
            tvAlerts.text = item.alerts.toString() + " " + mContext.getString(R.string.alert_s)
            tvValueJobDistance.text = item.jobDistance.toString()
            tvValueUnAuthorizedDistance.text = item.unAuthorizedDistance.toString()
            tvValueVisitedPoints.text = item.visitedPoints.toString()

            // Matching ignores case but compares whole strings. So "completed" gets the first
            // style, and any other text, including a partial match, gets the third style. Each
            // branch sets both the colour and the background because recycled views keep the last
            // item's style.
            if (item.status.equals("Completed", ignoreCase = true)) {
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.colorJobSummaryStatus
                    )
                )
                tvStatus.background = ContextCompat.getDrawable(
                    mContext,
                    R.drawable.bg_job_summary_detail_report
                )

            } else if (item.status.equals("Completed with error", ignoreCase = true)) {
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.report_idle_time_color
                    )
                )
                tvStatus.background =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.bg_object_summary_status_report
                    )
            } else {
                tvStatus.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.report_analog_min_text_color
                    )
                )
                tvStatus.background =
                    ContextCompat.getDrawable(
                        mContext,
                        R.drawable.bg_stopagge_title_report
                    )
            }
            // Padding is set again after the background change, since setting a background
            // drawable can replace the view's padding with the drawable's own.
            tvStatus.setPadding(15, 15, 15, 15)
            if (item.alerts > 0) {
                ivAlertIcon.visibility = View.VISIBLE
            } else {
                ivAlertIcon.visibility = View.GONE
            }
            // A fresh listener is set on each bind, so a click reports the item currently in this
            // row.
            ivAlertIcon.setOnClickListener(fun(it: View) {
                onObjectClick(item, it)
            })
        }
    }

    /**
     * Passes the item to the listener if one was given; with no listener the click does nothing.
     */
    private fun onObjectClick(item: ObjectDetailItem, v: View) {
        listener?.onDetailClick(item)
    }


    /**
     * Callback for alert icon clicks; it receives the ObjectDetailItem of the clicked row.
     */
    interface ObjectDetailClickListener {
        fun onDetailClick(item: ObjectDetailItem)
    }


}
