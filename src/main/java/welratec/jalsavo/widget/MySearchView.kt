/*
 * Search view built in code that removes its search plate background, styles the query text and
 * sends each query change or submission to the filter of the attached table adapter.
 */
package welratec.jalsavo.widget

import table.BaseTableAdapter
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.welratec.manager.R

class MySearchView(context: Context) : SearchView(context), SearchView.OnQueryTextListener {
    /**
     * Set from outside after construction; queries are ignored while it is null.
     */
    var adapter: BaseTableAdapter<*>? = null

    init {

        // Looks up AppCompat's own plate and text views by the ids its layout uses; the !! throws
        // if either is missing.
        val searchPlate = this.findViewById<View>(R.id.search_plate)!!

        searchPlate.background = null

        this.queryHint = context.getString(com.welratec.manager.R.string.search)

        val searchText = this.findViewById<SearchAutoComplete>(R.id.search_src_text)!!

        searchText.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        searchText.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        searchText.setTextColor(ContextCompat.getColor(context, com.welratec.manager.R.color.report_menu_color))
        searchText.setHintTextColor(ContextCompat.getColor(context, com.welratec.manager.R.color.report_menu_color))

        // Removes the default width limit so the expanded view can fill its parent.
        this.maxWidth = Integer.MAX_VALUE
        setOnQueryTextListener(this)
    }

    override fun onQueryTextChange(newText: String): Boolean {
        adapter?.filter?.filter(newText)
        // Returning false keeps the default SearchView handling for the event.
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        adapter?.filter?.filter(query)
        return false
    }
}
