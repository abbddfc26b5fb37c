/*
 * Shows drawer menu entries as a list grouped into sections. setData gives each DrawerItem a group
 * id and section title through getGroupId, sorts the list by group id and keeps it.
 * getItemViewType then marks the first row of each group as a section row and the rest as plain
 * rows, and onCreateViewHolder and onBindViewHolder build and fill the matching holder. Both
 * holders take their label from getDrawerMenuName and their icon from IconLoader, show a divider
 * only inside a group, and pass clicks to the listener. setData must run before the RecyclerView
 * asks for items, because drawerData is lateinit.
 */
package app.ui2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.View.OnClickListener
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.DrawerItemBinding
import app.binding.DrawerSectionBinding
import app.map.IconLoader
import com.welratec.manager.R
import welratec.jalsavo.models.DrawerItem

class DrawerAdapter2(private val context: Context, private val listener: OnItemClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The result of getDrawerIcon is passed to ContextCompat.getDrawable as a drawable resource
     * id.
     */
    private val iProviderIcon = IconLoader(context)
    /**
     * Reading this before setData has run throws UninitializedPropertyAccessException, which
     * getItemCount would hit first.
     */
    private lateinit var drawerData: ArrayList<DrawerItem>

    companion object {
        // A section row starts a group and shows the section heading. Plain rows continue the
        // group of the row above.
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_CHILD = 0
    }

    interface OnItemClickListener {
        fun onItemClick(item: DrawerItem, position: Int)
    }

    /**
     * The caller's list is changed in place and then kept by reference, so later edits to it
     * change what the adapter shows. sortWith is stable, so items keep their given order within a
     * group. Group ids [8, 1, 8, 14] become [1, 8, 8, 14], and unmatched screen ids get 0 and sort
     * to the top.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setData(alDrawerData: ArrayList<DrawerItem>) {
        for (i in alDrawerData.size - 1 downTo 0) {
            val item = alDrawerData[i]
            item.groupId = getGroupId(item)
            alDrawerData[i] = item
        }
        alDrawerData.sortWith { item, item2 ->
            item.groupId.compareTo(item2.groupId)
        }
        drawerData = alDrawerData
        notifyDataSetChanged()
    }

    /**
     * Plain row inside a group, with no section heading.
     */
    inner class TooltipViewHolder(binding: DrawerItemBinding) : RecyclerView.ViewHolder(binding.root),
        OnClickListener {
        private val title = binding.tvTitle
        private val image = binding.ivDrawerImg
        private val layout = binding.itemRoot
        private val dividerLine = binding.dividerLine

        init {
            layout.setOnClickListener(this)
        }

        fun bind(position: Int) {
            val item = drawerData[position]
            // A null screenId throws a NullPointerException here.
            title.text = getDrawerMenuName(item.screenId!!)
            image.setImageDrawable(ContextCompat.getDrawable(context, iProviderIcon.getDrawerIcon(item.screenId)))
            // The last row is skipped. Otherwise the divider shows only when the next row is in
            // the same group, so groups look visually separate.
            if (position + 1 != drawerData.size) {
                dividerLine.visibility =
                    if (item.groupId != drawerData[position + 1].groupId) View.INVISIBLE else View.VISIBLE
            }
        }

        override fun onClick(view: View) {
            // Uses the holder's current adapter position instead of the position it was bound
            // with, so the listener gets the row as it is now.
            listener.onItemClick(drawerData[adapterPosition], adapterPosition)
        }
    }

    /**
     * First row of a group, with the section title and a top line added to the plain-row layout.
     */
    inner class SectionViewHolder(binding: DrawerSectionBinding) : RecyclerView.ViewHolder(binding.root),
        OnClickListener {
        private val title = binding.tvTitle
        private val image = binding.ivDrawerImg
        private val layout = binding.rootView
        private val dividerLine = binding.dividerLine
        private val textSection = binding.tvSection
        private val sectionDivider = binding.line1

        init {
            layout.setOnClickListener(this)
        }

        fun bind(position: Int) {
            val item = drawerData[position]
            title.text = getDrawerMenuName(item.screenId!!)
            image.setImageDrawable(ContextCompat.getDrawable(context, iProviderIcon.getDrawerIcon(item.screenId)))
            // On the first row the top line is hidden, so the list does not open with a separator.
            sectionDivider.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            // sectionTitle was filled in by getGroupId during setData.
            textSection.text = item.sectionTitle
            if (position != drawerData.size - 1) {
                dividerLine.visibility = if (item.groupId != drawerData[position + 1].groupId) View.INVISIBLE else View.VISIBLE
            }
        }

        override fun onClick(view: View) {
            listener.onItemClick(drawerData[adapterPosition], adapterPosition)
        }
    }

    /**
     * Position 0 and any row whose group differs from the row before are section rows. Group ids
     * [1, 1, 4] give HEADER, CHILD, HEADER. This relies on setData sorting each group into one
     * run.
     */
    override fun getItemViewType(position: Int): Int {
        if (position == 0)
            return VIEW_TYPE_HEADER
        val groupIdForItem = drawerData[position].groupId
        val groupIdForPreviousItem = drawerData[position - 1].groupId
        return if (groupIdForItem == groupIdForPreviousItem) {
            VIEW_TYPE_CHILD
        } else {
            VIEW_TYPE_HEADER
        }
    }

    // Assigns the section title and returns the section's group id for a screen
    private fun getGroupId(item: DrawerItem): Int {
        // Screen ids that match no branch, including a null one, return 0 and keep their existing
        // sectionTitle.
        var skuInt: Int = 0
        // The numbers chosen here set the section order after sorting: activity (1), alert (2),
        // temperature (3) and so on up to logs (14), evvelin (15) and job (16).
        when (item.screenId) {
            "1288" -> {
                skuInt = 14
                item.sectionTitle = context.getString(R.string.drawer_logs)
            }
            "3287", "2903", "1447", "1443", "1970", "2576", "2703" -> {
                skuInt = 8
                item.sectionTitle = context.getString(R.string.drawer_fuel)
            }
            "1259","1228","1246","1217","1328","1374","2205","2347","2741","2891","2737","2738" -> {
                skuInt = 1
                item.sectionTitle = context.getString(R.string.drawer_activity)
            }
            "1785","1285","1397","1427","1429","1361" -> {
                skuInt = 4
                item.sectionTitle = context.getString(R.string.drawer_sensor)
            }
            "3026" -> {
                skuInt = 6
                item.sectionTitle = context.getString(R.string.drawer_reminder)
            }
            "3232","3230","3229" -> {
                skuInt = 15
                item.sectionTitle = context.getString(R.string.drawer_evvelin)
            }
            "2316","2317" -> {
                skuInt = 5
                item.sectionTitle = context.getString(R.string.drawer_geofence_poi)
            }
            "1244","2326","2329" -> {
                skuInt = 2
                item.sectionTitle = context.getString(R.string.drawer_alert)
            }
            "3031", "3213", "3030" -> {
                skuInt = 7
                item.sectionTitle = context.getString(R.string.expense)
            }
            "1611" -> {
                skuInt = 3
                item.sectionTitle = context.getString(R.string.drawer_temperature)
            }
            "1760","2671","2927" -> {
                skuInt = 11
                item.sectionTitle = context.getString(R.string.drawer_tire)
            }
            "1864","1865" -> {
                skuInt = 9
                item.sectionTitle = context.getString(R.string.rpm)
            }
            "2678","2680" -> {
                skuInt = 13
                item.sectionTitle = context.getString(R.string.obd)
            }
            "2831", "2811" -> {
                skuInt = 12
                item.sectionTitle = context.getString(R.string.drawer_driver_behavior)
            }
            "0000", "2450", "2459" -> {
                skuInt = 10
                item.sectionTitle = context.getString(R.string.drawer_billing)
            }
            "3240","3236","3263" -> {
                skuInt = 16
                item.sectionTitle = context.getString(R.string.job)
            }
            "2818" -> {
                // Gives the same group and title as the branch above, so these screens share one
                // billing section.
                skuInt = 10
                item.sectionTitle = context.getString(R.string.drawer_billing)
            }
        }
        return skuInt
    }

    override fun getItemCount() = drawerData!!.size

    /**
     * The casts hold because onCreateViewHolder pairs each view type with the same holder class.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any type other than VIEW_TYPE_CHILD is treated as a section row.
        if (holder.itemViewType == VIEW_TYPE_CHILD) {
            (holder as TooltipViewHolder).bind(position)
        } else {
            (holder as SectionViewHolder).bind(position)
        }
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Passing false for attachToRoot lets the parent's layout params apply while RecyclerView
        // does the attaching.
        if (viewType == VIEW_TYPE_CHILD) {
            val itemBinding = DrawerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return TooltipViewHolder(itemBinding)
        } else {
            val itemBinding = DrawerSectionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SectionViewHolder(itemBinding)
        }
    }

    // Resolves "drawer_<screenId>" as a string resource, falling back to the screen id itself
    private fun getDrawerMenuName(screenId: String ): String {
        var nameScreenId = screenId
        // These three screen ids use the label of screen 1258.
        when (nameScreenId) {
            "1694", "1697", "1749" -> nameScreenId = "1258"
        }
        val defaultValue = "drawer_$nameScreenId"
        // getIdentifier returns 0 when no string resource has that name. If "drawer_1288" is
        // missing, for example, the label is just "1288".
        val stringId = context.resources
            .getIdentifier(defaultValue, "string", "com.welratec.manager")
        return if (stringId != 0) {
            context.getString(stringId)
        } else {
            nameScreenId
        }
    }
}
