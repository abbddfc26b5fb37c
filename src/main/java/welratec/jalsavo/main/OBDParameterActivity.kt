/*
 * Shows a vehicle's OBD parameters, parameter icons and health-issue count, all fetched in one
 * server call. init reads a TooltipBean from the launching Intent, attaches the list adapter and a
 * six-column icon grid, then calls loadHealthIssues. That request is built from the bean's vehicle
 * id, so tooltipBean must be assigned before it runs. The request runs on the io scheduler and
 * results are applied on the main thread. Tapping the health-issue panel opens
 * ErrorCodeListActivity with the whole response item.
 */
package welratec.jalsavo.main

import app.ui2.ObdDataAdapter
import app.ui2.ObdIconAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import api.BaseObserver
import api.ParkingRequestFactory
import com.welratec.manager.R
import app.binding.ActivityObdParameterBinding
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.api.ApiResponse
import app.ui.BaseActivity
import welratec.jalsavo.main.healthissue.ErrorCodeListActivity
import welratec.jalsavo.models.HealthIssueItem
import welratec.jalsavo.models.ObdData
import welratec.jalsavo.models.TooltipBean

class OBDParameterActivity : BaseActivity<ActivityObdParameterBinding>(OBDParameterBindingInflater) {

    private lateinit var adapter: ObdDataAdapter
    private lateinit var iconAdapter: ObdIconAdapter
    private lateinit var tooltipBean: TooltipBean

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        // This default title is replaced at once when the Intent carries an ObdParameterTitle
        // extra.
        setTitle3(getString(R.string.obd_parameter))
        intent?.let {
            // A missing or differently typed extra makes this cast throw.
            tooltipBean = it.getSerializableExtra("ObdParameterItem") as TooltipBean
            it.getStringExtra("ObdParameterTitle")?.let { title ->
                setTitle3(title)
            }
        }
        adapter = ObdDataAdapter(this)
        binding.obdList.adapter = adapter

        iconAdapter = ObdIconAdapter(this)
        binding.obdIconList.layoutManager = GridLayoutManager(this, 6)
        binding.obdIconList.adapter = iconAdapter

        loadHealthIssues()
    }


    private fun loadHealthIssues() {
        // With location off no request is made, and nothing in this class calls loadHealthIssues
        // again.
        if(!isLocationEnabled()){
            requestLocationPermission()
            return
        }
        showProgress()
        // The vehicle id is force-unwrapped, so a bean without vehicleInfo or vehicleId throws
        // before anything is sent.
        vtsService.getEngineParameter(
            ParkingRequestFactory.toRequestBody(
                "vehicle_id" to tooltipBean.vehicleInfo?.vehicleId!!
            )
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                BaseObserver<ApiResponse<HealthIssueItem>>(this) {
                override fun onSuccess(response: ApiResponse<HealthIssueItem>) {
                    // Only a null errors list hides the panel again; if healthIssue itself is null
                    // the panel stays visible without a count or click handler.
                    binding.healthIssueLayout.visibility = View.VISIBLE
                    response.data?.let { item ->
                        item.healthIssue?.apply {
                            errors?.let {
                                // The count shown is the server's total, not the size of the
                                // errors list.
                                binding.healthIssueText.text = total.toString()
                                binding.healthIssueLayout.setOnClickListener {
                                    startActivity(
                                        Intent(this@OBDParameterActivity, ErrorCodeListActivity::class.java)
                                            .putExtra("healthIssue", item)
                                    )
                                }
                            } ?: binding.healthIssueLayout.setVisibility(View.GONE)
                        }
                    }
                    // entries are ordered by whether they carry a range
                    val obdList = response.data?.obdData?.sortedWith(ObdDataRangeComparator())
                        ?.toList() ?: listOf()
                    // A null obdData gives an empty list. The sort key range?.isNotEmpty() puts
                    // null ranges first, then empty ranges, then non-empty ones; for example,
                    // ranges [non-empty, null, empty] end up as [null, empty, non-empty].
                    adapter.setData(ArrayList<ObdData>().apply { addAll(obdList) })

                    // A null icon list hides only the grid, not the surrounding obdIconLayout.
                    response.data?.obdParametersIcon?.let { icons ->
                        iconAdapter.setIcons(icons)
                    } ?: binding.obdIconList.setVisibility(View.GONE)
                }

                // After the base error handling runs, both panels are hidden.
                override fun onError(t: Throwable) {
                    super.onError(t)
                    binding.healthIssueLayout.visibility = View.GONE
                    binding.obdIconLayout.visibility = View.GONE
                }
            })

    }


}
