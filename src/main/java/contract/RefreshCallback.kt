package contract

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

/**
 * Told when the user pulls a table down to refresh it.
 */
fun interface RefreshCallback {
    fun onRefresh(swipeRefresh: SwipeRefreshLayout)
}
