/*
 * Loads the vehicles that have fault codes for the current user and a health type, and shows them
 * in a sortable, searchable table. onCreate runs init, which reads the title and health type from
 * the intent, builds the adapter, wires sorting and row clicks, and then calls loadVehicles.
 * loadVehicles requests data only when location is enabled. The request runs on the io scheduler,
 * its result is handled on the main thread, and each response appends rows to the adapter. Tapping
 * a row opens MasterDtcErrorListActivity with that vehicle's second-level fault list, and the
 * search menu filters the same adapter.
 */
package welratec.jalsavo.reports.dashboardsreport.dtc

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import app.api.ApiResponse
import app.ui.BaseActivity
import app.ui2.DtcTableAdapter
import com.welratec.manager.R
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import table.BaseTableAdapter
import app.binding.DtcVehicleListBinding as ActivityDtcVehicleListBinding
import welratec.jalsavo.models.DtcVehicleItem
import welratec.jalsavo.models.DtcVehicleItem.DtcData
import welratec.jalsavo.widget.MySearchView

class MasterDtcVehicleListActivity : BaseActivity<ActivityDtcVehicleListBinding>(VehicleBindingInflater) {
    private var healthType: String? = null
    private lateinit var adapter: DtcTableAdapter

    private fun init() {
        setupToolbar()
        enableHomeButton()

        if (intent.extras != null) {
            val title = intent.getStringExtra("toolbarTitle")
            setTitle(title)
            // If the extra is absent, healthType stays null and is passed to the request as null.
            healthType = intent.getStringExtra("healthType")
        }

        adapter = DtcTableAdapter(
            binding.fixTableLayout,
            DtcData.getTitleItems(this),
            ArrayList(),
            getString(R.string.master_object)
        )
        adapter.addFilterConsumers(VehicleItemListener())

        adapter.setTitleClickListener { column, text, view ->
            adapter.sortByColumn(
                column,
                Comparator { left, right ->
                    when (column) {
                        // The name comparison ignores case and works character by character, so
                        // "bus 10" sorts before "Bus 2" because '1' comes before '2'.
                        0 -> left.vehicleName.compareTo(
                            right.vehicleName,
                            true
                        )
                        // The count is compared without ignoreCase, using the natural ordering of
                        // dtcCount's type.
                        1 -> left.dtcCount.compareTo(right.dtcCount)
                        else -> -1
                    }
                })
        }

        adapter.setItemClickListener { position, item ->
            val secondLevelList = item.secondLevel

            // These extra keys match what MasterDtcErrorListActivity reads in its init.
            Intent(this, MasterDtcErrorListActivity::class.java)
                .putExtra("toolbarTitle", item.vehicleName)
                .putExtra("dtcSecondLevel", secondLevelList)
                .let { intent -> startActivity(intent) }
        }
        loadVehicles()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun loadVehicles() {
        // When location is off, this call only requests permission, and no data is fetched.
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getDashBoardDTCJson(session.userId, healthType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<DtcVehicleItem>> {
                    override fun onComplete() {
                    }

                    // Progress is hidden on failure, but no error is shown, so the table stays
                    // empty.
                    override fun onError(e: Throwable) {
                        hideProgress()
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The subscription is handed to the base activity through addDisposable.
                        addDisposable(d)
                    }

                    // Progress is hidden on every emission. Rows are appended only when the
                    // response reports success and carries non-null data. Since appendData adds
                    // rows, a further emission would add to the existing ones.
                    override fun onNext(value: ApiResponse<DtcVehicleItem>) {
                        hideProgress()
                        if (value.isSuccess()) {
                            value.getData()?.let { itemData ->
                                adapter.appendData(itemData.dtcData)
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_vor_search, menu)
        val menuItem = menu?.findItem(R.id.menu_search)
        (menuItem?.actionView as MySearchView).adapter = adapter
        return super.onCreateOptionsMenu(menu)
    }

    private class VehicleItemListener : BaseTableAdapter.FilterConsumer<DtcData>

    companion object {
        /**
         * The base activity inflates the screen's view binding through this stateless function
         * object.
         */
        private object VehicleBindingInflater : Function1<LayoutInflater, ActivityDtcVehicleListBinding> {
            override fun invoke(inflater: LayoutInflater): ActivityDtcVehicleListBinding {
                return ActivityDtcVehicleListBinding.inflate(inflater)
            }
        }
    }
}
