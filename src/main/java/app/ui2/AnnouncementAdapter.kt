/*
 * Shows one announcement row. It puts the date and time together and shows the description. It
 * tints the priority icon by a numeric level. It then either hides the image view or loads the
 * image URL into it through Glide, with a placeholder shown while loading.
 */
package app.ui2

import android.view.View
import androidx.core.content.ContextCompat
import app.binding.AnnouncementBinding
import app.ui.BaseRecyclerAdapter
import com.bumptech.glide.Glide
import com.welratec.manager.R
import welratec.jalsavo.models.AnnouncementItem

class AnnouncementAdapter: BaseRecyclerAdapter<AnnouncementItem, AnnouncementBinding>(AnnouncementBinding::inflate) {
    override fun bindItem(binding: AnnouncementBinding, item: AnnouncementItem, position: Int) {
        binding.tvDateTime.setText(item.date + " " + item.time)
        binding.tvDescription.setText(item.desc)
        // Only priorities 1, 2 and 3 set a tint. Any other value leaves the icon's color filter as
        // it was, which may be a tint from an earlier bind of this view.
        when (item.priority) {
            1 -> binding.ivPriority.setColorFilter(
                ContextCompat.getColor(
                    getContext(),
                    R.color.announcement_priority_high
                )
            )
            2 -> binding.ivPriority.setColorFilter(
                ContextCompat.getColor(
                    getContext(),
                    R.color.announcement_priority_medium
                )
            )
            3 -> binding.ivPriority.setColorFilter(
                ContextCompat.getColor(
                    getContext(),
                    R.color.announcement_priority_low
                )
            )
        }
        // Only an imageUrl equal to "" hides the image. Every other value makes the view visible
        // and is passed to Glide.
        if (item.imageUrl == "") {
            binding.ivAnnouncementImage.visibility = View.GONE
        } else {
            binding.ivAnnouncementImage.visibility = View.VISIBLE
            Glide.with(getContext()).load(item.imageUrl).placeholder(R.drawable.image_placeholder).into(binding.ivAnnouncementImage)
        }
    }
}
