/*
 * Shows one category of today's vehicle activity in a list that can be searched. On creation it
 * reads a title and an activity type from the launching intent, builds the adapter for that type
 * and requests the dashboard activity for the session user. When the response arrives, the list
 * matching the type replaces items and is pushed into the adapter. Every search query change or
 * submit goes to the adapter's filter, so init() must create the adapter before the options menu
 * is built.
 */
package welratec.jalsavo.reports.dashboardsreport.vehicleactivity

import android.os.Bundle
import android.view.Menu
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui2.VehicleActivityAdapter
import app.api.ApiResponse
import app.binding.VehicleTodayBinding
import app.ui.BaseActivity
import com.welratec.manager.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import welratec.jalsavo.models.VehicleTodayActivityItem

class VehicleTodayActivity :
    BaseActivity<VehicleTodayBinding>(VehicleTodayBinding::inflate) {

    private lateinit var adapter: VehicleActivityAdapter
    private lateinit var searchView: SearchView
    private var query: String? = null
    /**
     * Selects the list in updateItems: 0 running, 1 idle, 2 stop, 3 inactive. It stays 0, the
     * running list, when the intent carries no extras.
     */
    private var activityType: Int = 0
    /**
     * Holds the list last chosen from a response; it starts empty and is replaced as a whole,
     * never merged.
     */
    private var items: ArrayList<VehicleTodayActivityItem.ObjectDuration> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        // Without extras the title is left unchanged and activityType keeps its default.
        if (intent.extras != null) {
            setActionBarTitle(intent.getStringExtra("toolbarTitle") ?: "")
            activityType = intent.getIntExtra("vehicleActivityType", 0)
        }
        // The adapter receives activityType at construction, so it has to be built after the
        // extras are read.
        adapter = VehicleActivityAdapter(this, activityType)
        binding.vehicleList.layoutManager = LinearLayoutManager(this)
        binding.vehicleList.adapter = adapter
        loadActivity()
    }

    private fun loadActivity() {
        if (isLocationEnabled()) {
            showProgress()
            // The call runs on the io scheduler and results are delivered on the main thread; the
            // Disposable is handed to addDisposable as soon as the subscription starts.
            vtsService.getDashBoardActivityJson(session.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<VehicleTodayActivityItem>> {
                    override fun onSubscribe(d: Disposable) { addDisposable(d) }
                    override fun onError(e: Throwable) {
                        // On failure only the progress indicator is hidden, and the current list
                        // stays as it was.
                        hideProgress()
                    }
                    override fun onComplete() {}
                    override fun onNext(response: ApiResponse<VehicleTodayActivityItem>) {
                        hideProgress()
                        // An unsuccessful response, or a successful one with null data, leaves the
                        // list unchanged.
                        if (response.isSuccess()) {
                            response.getData()?.let { updateItems(it) }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    private fun updateItems(item: VehicleTodayActivityItem) {
        // Pick the list that matches the selected activity type
        items = when (activityType) {
            // A type outside 0..3 keeps the current list; for example, type 5 leaves items
            // untouched.
            0 -> item.running
            1 -> item.idle
            2 -> item.stop
            3 -> item.inactive
            else -> items
        }
        // Posting to the RecyclerView runs the adapter update on a later main-thread turn instead
        // of inside this callback.
        binding.vehicleList.post { refreshAdapter() }
    }

    private fun refreshAdapter() {
        adapter.updateItems(items)
    }

    // ── Menu ─────────────────────────────────────────────────────────────────
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)
        val searchItem = menu!!.findItem(R.id.menu_search)
        searchView = searchItem.actionView as SearchView
        // Lifts SearchView's default width cap so the expanded field can use the full toolbar
        // width.
        searchView.maxWidth = Int.MAX_VALUE
        searchView.queryHint = getString(R.string.search)
        searchView.setOnQueryTextListener(SearchQueryListener())

        val searchPlate =
            searchView.findViewById<View>(androidx.appcompat.R.id.search_plate)
        // Removing the search plate background removes the underline drawn under the query text.
        searchPlate?.background = null

        // This replaces the close button's default behaviour, so pressing it only empties the
        // text.
        searchView.findViewById<ImageView>(androidx.appcompat.R.id.search_close_btn)
            ?.setOnClickListener { clearSearch() }
        return super.onCreateOptionsMenu(menu)
    }

    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            this@VehicleTodayActivity.query = query
            adapter.filter.filter(query)
            // After a submit, focus is dropped so the keyboard goes away; returning true marks the
            // event as handled.
            searchView.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            this@VehicleTodayActivity.query = newText
            adapter.filter.filter(newText)
            return true
        }
    }

    private fun clearSearch() {
        // Emptying the text fires onQueryTextChange with an empty string, which passes it to the
        // filter.
        searchView.setQuery("", false)
    }
}
