package listener

/** Receives the id and the text of what a choice dialog (SpinnerDialog, FilterDialog2) selected. */
fun interface PortSelectListener {
    fun onItemSelected(checkId: String, checkName: String)
}
