package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.DrawerItemBinding
import app.binding.DrawerItemSingleBinding
import app.map.IconLoader
import welratec.jalsavo.models.DrawerItem

/**
 * RecyclerView adapter for the main navigation drawer.
 *
 * Groups and displays [DrawerItem] screens using two visual styles:
 *  - [TYPE_GROUPED] – item that shares its [DrawerItem.groupId] with neighbours
 *  - [TYPE_SINGLE]  – item with no group or group boundary
 *
 * Group assignments are derived from [groupOf] and used to sort the list before display.
 */
class DrawerAdapter(
    private val context: Context,
    private val listener: DrawerItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Calling getItemCount or binding before setDrawerData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var drawerItems: ArrayList<DrawerItem>

    private val iconResolver = IconLoader(context)

    companion object {
        private const val TYPE_GROUPED = 0
        private const val TYPE_SINGLE = 1
    }

    override fun getItemCount(): Int = drawerItems.size

    /**
     * Maps a [DrawerItem.screenId] to its translated title.
     * Falls back to the raw [sId] if no translation exists.
     */
    private fun translate(sId: String?): String {
        // A null sId throws here. For example, screenId "1200" looks up string "drawer_1200" in
        // the fixed package. getIdentifier returns 0 when that string does not exist.
        val resId = context.resources.getIdentifier("drawer_" + sId!!, "string", "com.welratec.manager")
        return if (resId != 0) context.getString(resId) else sId
    }

    /**
     * Returns TYPE_GROUPED if this item's groupId matches the next item's groupId
     * (the previous item's for the last one), otherwise returns TYPE_SINGLE.
     */
    override fun getItemViewType(position: Int): Int {
        // Every item except the last compares only with the next item. The last compares only with
        // the previous one. For groupIds [0,0,1,2]: positions 0 and 1 are grouped, position 2 is
        // single (its next is 2), and position 3 is single (its previous is 1). A group's final
        // item is single unless it ends the list. A one-item list is single.
        return if ((position == drawerItems.size - 1 && position > 0 &&
                    drawerItems[position].groupId == drawerItems[position - 1].groupId) ||
            (position != drawerItems.size - 1 &&
                    drawerItems[position].groupId == drawerItems[position + 1].groupId)
        ) {
            TYPE_GROUPED
        } else {
            TYPE_SINGLE
        }
    }

    /**
     * Assigns group IDs to incoming [alDrawerData] items, sorts them by group, and
     * notifies the RecyclerView that data has changed.
     *
     * Group assignments:
     *  - GROUP 1 : "1200","1206","2253","2258","2436","2745","2910","3021","3023","001110"
     *  - GROUP 2 : "008800"
     *  - GROUP 0 : everything else
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setDrawerData(alDrawerData: ArrayList<DrawerItem>) {
        // Groups are reassigned in place, so the caller's list itself is modified, then sorted and
        // kept without copying. The reverse order does not change the result.
        for (drawerItem in alDrawerData.indices.reversed()) {
            val item = alDrawerData[drawerItem]
            item.groupId = groupOf(item)
            alDrawerData[drawerItem] = item
        }
        // The sort is stable: groups come out as 0, 1, 2, and items keep their incoming order
        // within each group.
        alDrawerData.sortWith { task1, task2 -> task1.groupId.compareTo(task2.groupId) }

        drawerItems = alDrawerData
        notifyDataSetChanged()
    }

    /**
     * Maps a [DrawerItem]'s [screenId] to a drawer group.
     *
     * - GROUP 1 : the listed screens
     * - GROUP 2 : "008800"
     * - GROUP 0 : everything else (catch-all)
     */
    private fun groupOf(item: DrawerItem): Int = when (item.screenId) {
        "1200", "1206", "2253", "2258", "2436",
        "2745", "2910", "3021", "3023", "001110" -> 1

        "008800" -> 2

        else -> 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder building GroupedDrawerViewHolder for TYPE_GROUPED
        // and DrawerViewHolder for every other type.
        if (holder.itemViewType == TYPE_GROUPED) {
            (holder as GroupedDrawerViewHolder).bind(position)
        } else {
            (holder as DrawerViewHolder).bind(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = if (viewType == TYPE_GROUPED) {
        GroupedDrawerViewHolder(DrawerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    } else {
        DrawerViewHolder(
            DrawerItemSingleBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    /**
     * ViewHolder for drawer items that share their groupId with a neighbouring item.
     * Displays the item with a [DrawerItemBinding] layout.
     */
    inner class GroupedDrawerViewHolder(private val binding: DrawerItemBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /** Binds [drawerItems] at [position] to this view holder's views. */
        fun bind(position: Int) {
            val item = drawerItems[position]
            binding.tvTitle.text = translate(item.screenId)
            binding.ivDrawerImg.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    iconResolver.resolve(item.screenId)
                )
            )
            binding.itemRoot.setOnClickListener(this)
        }

        /** Forwards tap events to [DrawerAdapter.listener]. */
        override fun onClick(v: View) {
            listener.onItemClick(drawerItems[adapterPosition], adapterPosition)
        }
    }

    /**
     * ViewHolder for drawer items that don't share their groupId with a neighbouring item.
     * Displays the item with a [DrawerItemSingleBinding] layout that includes a divider.
     */
    inner class DrawerViewHolder(private val binding: DrawerItemSingleBinding) :
        RecyclerView.ViewHolder(binding.root), View.OnClickListener {

        /**
         * Binds [drawerItems] at [position] to this view holder's views.
         * The divider is hidden for the last item to avoid a trailing separator.
         */
        fun bind(position: Int) {
            val item = drawerItems[position]
            binding.tvTitle.text = translate(item.screenId)
            binding.ivDrawerImg.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    iconResolver.resolve(item.screenId)
                )
            )
            // Must be set on every bind because recycled views keep the previous visibility.
            binding.dividerLine.visibility =
                if (position == drawerItems.size - 1) View.GONE else View.VISIBLE
            binding.rootView.setOnClickListener(this)
        }

        /** Forwards tap events to [DrawerAdapter.listener]. */
        override fun onClick(v: View) {
            listener.onItemClick(drawerItems[adapterPosition], adapterPosition)
        }
    }

    /**
     * Callback interface invoked when the user taps a drawer item.
     */
    interface DrawerItemClickListener {
        /**
         * @param item The [DrawerItem] that was tapped.
         * @param position Adapter position of the tapped item.
         */
        fun onItemClick(item: DrawerItem, position: Int)
    }
}
