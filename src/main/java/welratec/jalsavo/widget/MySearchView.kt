package welratec.jalsavo.widget

import table.BaseTableAdapter
import android.content.Context
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import com.welratec.manager.R

class MySearchView(context: Context) : SearchView(context), SearchView.OnQueryTextListener {
    var adapter: BaseTableAdapter<*>? = null

    init {

        val v = this.findViewById<View>(R.id.search_plate)!!

        v.background = null

        this.queryHint = context.getString(com.welratec.manager.R.string.search)

        val d = this.findViewById<SearchAutoComplete>(R.id.search_src_text)!!

        d.textAlignment = View.TEXT_ALIGNMENT_VIEW_START
        d.gravity = Gravity.START or Gravity.CENTER_VERTICAL
        d.setTextColor(ContextCompat.getColor(context, com.welratec.manager.R.color.report_menu_color))
        d.setHintTextColor(ContextCompat.getColor(context, com.welratec.manager.R.color.report_menu_color))

        // Lifts the default width cap so the field can take all available width.
        this.maxWidth = Integer.MAX_VALUE
        setOnQueryTextListener(this)
    }

    /**
     * Nothing is filtered while the adapter or its filter is null. Returning false leaves the
     * default handling to SearchView.
     */
    override fun onQueryTextChange(newText: String): Boolean {
        adapter?.filter?.filter(newText)
        return false
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        adapter?.filter?.filter(query)
        return false
    }
}
