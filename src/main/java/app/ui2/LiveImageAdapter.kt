package app.ui2

import app.map.IconLoader
import app.ui.BaseRecyclerAdapter
import app.binding.LayLive2g4gImageItemBinding
import welratec.jalsavo.models.Image

/**
 * Binds each Image to a recycled row. IconLoader fetches the image URL into the row's image view
 * together with its progress bar, and the channel name and caption fill two text views.
 */
class LiveImageAdapter() :
    BaseRecyclerAdapter<Image, LayLive2g4gImageItemBinding>(LayLive2g4gImageItemBinding::inflate) {

        override fun bindItem(
            binding: LayLive2g4gImageItemBinding,
            item: Image,
            position: Int,
        ) {
            val imageUrl = item.imageUrl
            IconLoader.load(
                context = getContext(),
                imageView = binding.iv2g4gImage,
                progressBar = binding.loadingImage,
                imagePath = imageUrl,
            )
            binding.tvChannelName.text = item.channelName
            binding.tvImageCaption.text = item.imageCaption

        }
    }
