/*
 * Renders command history rows by turning each entry's raw status, command and remark strings into
 * localized text and icons. Every match ignores case. Any value the code does not recognize falls
 * through to a default branch instead of failing.
 */
package app.ui2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.BaseRecyclerAdapter
import com.welratec.manager.R
import app.binding.LayHistoryBinding
import androidx.core.content.res.ResourcesCompat
import welratec.jalsavo.models.HistoryBean

class HistoryAdapter(private val context: Context) : BaseRecyclerAdapter<HistoryBean, LayHistoryBinding>(
    HistoryInflater
) {

    override fun bindItem(binding: LayHistoryBinding, item: HistoryBean, position: Int) {
        binding.tvTime.text = item.getTime()
        binding.tvBy.text =
            context.resources.getString(R.string.by) + " : " + item.getUserName()
        // SUCCESS and FAIL each map to their own string, and any other status, such as an empty
        // one, is shown with the send string.
        val status = if (item.getStatus().equals("SUCCESS", true)) {
            context.resources.getString(R.string.success)
        } else {
            if (item.getStatus().equals(
                    "FAIL",
                    true
                )
            ) context.resources.getString(R.string.fail) else context.resources
                .getString(R.string.send)
        }
        binding.tvResult.text = context.resources.getString(R.string.result) + " : " + status
        // An "on" command shows the lock icon, and anything else, including "off", shows the
        // unlock icon.
        binding.ivCommand.setImageDrawable(
            ResourcesCompat.getDrawable(
                context.resources,
                if (item.getCommand().equals(
                        "on",
                        true
                    )
                ) R.drawable.ic_lock else R.drawable.ic_unlock, null
            )
        )
        // The icon is made visible again on every bind because a recycled row may still be
        // invisible from an entry whose source was unknown.
        binding.ivSource.visibility = View.VISIBLE
        // Both the short code M and the full phrase count as coming from the mobile app.
        if (item.getRemark().equals("M", true) || item.getRemark().equals(
                "From Mobile App",
                true
            )
        ) {
            binding.ivSource.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.mobile_phone, null
                )
            )
        } else if (item.getRemark().equals(
                "W",
                true
            )
        ) {
            binding.ivSource.setImageDrawable(
                ResourcesCompat.getDrawable(
                    context.resources,
                    R.drawable.web, null
                )
            )
        } else {
            // The icon is made invisible rather than gone, so the row keeps the icon's space and
            // stays aligned with the other rows.
            binding.ivSource.visibility = View.INVISIBLE
        }
    }

    object HistoryInflater : (LayoutInflater, ViewGroup, Boolean) -> LayHistoryBinding {
        override fun invoke(inflater: LayoutInflater, parent: ViewGroup, attachToParent: Boolean): LayHistoryBinding {
            return LayHistoryBinding.inflate(inflater, parent, attachToParent)
        }
    }
}
