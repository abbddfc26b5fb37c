/*
 * Shows a list of rows in a RecyclerView, builds each row through a ViewBinding, and can narrow
 * the rows by a text query. It keeps two lists: allItems holds every row and shownItems holds what
 * the rows display. Filtering reads a copy of allItems and publishes the matches into shownItems.
 * The add, insert, remove, replace and clear methods change both lists and then rebind every row.
 * When a row is bound, the query's words are marked in bold red in the TextViews a subclass names.
 */
package app.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.view.setClickHandler
import java.util.Locale

/**
 * bindingInflater is called with the parent's LayoutInflater, the parent and false, so each
 * binding is built without being attached; the RecyclerView attaches the holder's root itself.
 */
abstract class BaseRecyclerAdapter<T, VB : ViewBinding>(
    private val bindingInflater: (
        LayoutInflater,
        ViewGroup,
        Boolean
    ) -> VB
) : RecyclerView.Adapter<BaseRecyclerAdapter.BindingViewHolder<VB>>(), Filterable {
    private var itemClickCallback: ((Int, T) -> Unit)? = null
    /**
     * shownItems is what getItemCount, getItem and binding read, while allItems is the unfiltered
     * source. Writes to allItems take the adapter's lock because performFiltering copies it on the
     * filter's worker thread.
     */
    private var shownItems = ArrayList<T>()
    private var allItems = ArrayList<T>()

    /** The rows shown, for the adapters and screens that read them as a property. */
    val items: ArrayList<T> @JvmName("itemsShown") get() = shownItems

    /** All rows, filtered or not, read as a property like items. */
    val originalItems: ArrayList<T> @JvmName("itemsAll") get() = allItems
    private var filters = ArrayList<FilterPredicate<T>>()
    /**
     * Holds the last query given to the filter. It is set in performFiltering and read by
     * highlightText on each later bind.
     */
    private var filterText: String = ""
    /**
     * Set only in onCreateViewHolder, so getContext throws until the first view holder has been
     * created.
     */
    private var context: Context? = null

    /**
     * Subclasses return the TextViews of a row that should mark the query words; the default
     * returns none, so nothing is highlighted.
     */
    open fun getHighlightViews(itemView: VB): ArrayList<TextView> {
        return arrayListOf()
    }

    private fun applyHighlight(itemView: VB)
    {
        // Runs after bindItem, so it rewrites the text bindItem has just set; going through
        // toString drops any spans already on that text.
        getHighlightViews(itemView).forEach {
            it.text = highlightText(it.text.toString())
        }
    }

    // Marks each space-separated word of the filter text in bold red.
    private fun highlightText(text: String): SpannableString
    {
        val spannableString  = SpannableString(text)

        if(filterText.isNotEmpty()) {
            // Only the first case-insensitive match of each word is marked. For the text "Front
            // Left" and the query "le fr", "le" marks 6 to 8 and "fr" marks 0 to 2.
            filterText.split(" ").forEach { chars ->
                val indexOfPattern =
                    text.lowercase(Locale.getDefault()).indexOf(chars.lowercase(Locale.getDefault()))
                val patternLength = chars.length
                if (indexOfPattern != -1) {
                    val colorState =
                        ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.RED))
                    val textAppearanceSpan = TextAppearanceSpan(
                        null,
                        Typeface.BOLD,
                        -1,
                        colorState,
                        null
                    )
                    spannableString.setSpan(
                        textAppearanceSpan,
                        indexOfPattern,
                        indexOfPattern + patternLength,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
        }

        return spannableString
    }

    fun insertItem(position: Int, item: T) {
        shownItems.add(position, item)
        // Both lists get the item, so it is still there after the filter is cleared; allItems is
        // changed under the lock that performFiltering also takes.
        synchronized(this) { allItems.add(position, item) }
        notifyDataSetChanged()
    }

    fun addItem(item: T) {
        shownItems.add(item)
        synchronized(this) { allItems.add(item) }
        notifyDataSetChanged()
    }

    fun removeItem(item: T) {
        shownItems.remove(item)
        synchronized(this) { allItems.remove(item) }
        notifyDataSetChanged()
    }

    class BindingViewHolder<VB : ViewBinding>(val binding: VB) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BindingViewHolder<VB> {
        context = parent.context
        val inflater = LayoutInflater.from(parent.context)
        val binding = bindingInflater(
            inflater,
            parent,
            false
        )
        return BindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return shownItems.size
    }

    fun replaceItems(items: ArrayList<T>) {
        // shownItems keeps the passed list itself, while allItems gets its own copy, so the two
        // lists never share storage.
        this.shownItems = items
        synchronized(this) { allItems = ArrayList(items) }
        notifyDataSetChanged()
    }

    fun clearItems() {
        this.shownItems.clear()
        synchronized(this) { allItems.clear() }
        notifyDataSetChanged()
    }

    /**
     * These return the same lists as the items and originalItems properties; those getters carry
     * JvmName so they don't clash with these functions on the JVM.
     */
    fun getItems(): ArrayList<T> = this.shownItems

    fun getContext() = context!!

    fun getOriginalItems(): ArrayList<T> = this.allItems

    fun getItem(position: Int) = shownItems[position]

    fun getItemClickListener(): ((Int, T) -> Unit)? = this.itemClickCallback

    abstract fun bindItem(binding: VB, item: T, position: Int)

    /**
     * Predicates keep the order in which they were added and are never removed; with none added,
     * any non-blank query leaves no rows.
     */
    fun addFilters(vararg filterConsumer: FilterPredicate<T>) {
        filters.addAll(filterConsumer)
    }

    fun setItemClickListener(itemClickListener: ((Int, T) -> Unit)?) {
        this.itemClickCallback = itemClickListener
    }

    override fun onBindViewHolder(holder: BindingViewHolder<VB>, position: Int) {
        // The listener is read when the row is clicked, so one set after binding is still used;
        // position is the value captured when the row was bound.
        holder.binding.root.setClickHandler {
            getItemClickListener()?.invoke(position, getItem(position))
        }
        bindItem(holder.binding, getItem(position), position)
        applyHighlight(holder.binding)
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * A blank or whitespace-only query keeps every row. Otherwise a row is kept if any
             * predicate's string contains the whole query, ignoring case, and break stops at the
             * first match so the row is added once. For the query "fr", a row whose predicate
             * gives "Front" is kept.
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                filterText = charSequence.toString()
                val filteredlist = ArrayList<T>()
                val filterResults = FilterResults()
                val text = charSequence.toString()
                val snapshot = synchronized(this@BaseRecyclerAdapter) { ArrayList(allItems) }

                if (text.trim().isEmpty()) {
                    filteredlist.addAll(snapshot)
                } else {
                    for (s in snapshot) {
                        for (filter in filters) {
                            if (filter.apply(s).contains(charSequence.toString(), ignoreCase = true)) {
                                filteredlist.add(s)
                                break
                            }
                        }
                    }
                }
                filterResults.count = filteredlist.size
                filterResults.values = filteredlist
                return filterResults
            }

            override fun publishResults(
                charSequence: CharSequence,
                filterResults: FilterResults
            ) {
                // The filtered list becomes shownItems and is not shared with allItems, so later
                // adds and removes go to both lists.
                shownItems = filterResults.values as ArrayList<T>
                notifyDataSetChanged()
            }
        }
    }

    interface FilterPredicate<T> {
        fun apply(item: T): String
    }
}
