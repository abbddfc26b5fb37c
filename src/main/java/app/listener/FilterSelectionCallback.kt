package app.listener

/**
 * What a dashboard widget with a date filter calls when its filter is tapped: index is the widget
 * id whose date range the host lets the user pick.
 */
interface FilterSelectionCallback {
    fun onFilterSelected(index: Int)
}
