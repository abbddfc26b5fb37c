package listeners

/** Receives the list that SearchFilterDialog applied, with its summary text. */
interface FilterIntegration {
    fun onListSelected(list: ArrayList<String>, checkName: String)
}
