package filter

/** One row of a date range list: its id, the title shown and the named range it selects. */
data class DateFilterItem(val id: Int, val title: String, val rangeType: String)
