package callback

/**
 * Told which filter of a dashboard widget the user opened (the dashboard implements it).
 */
interface FilterSelectionCallback {
    fun onFilterSelected(index: Int)
}
