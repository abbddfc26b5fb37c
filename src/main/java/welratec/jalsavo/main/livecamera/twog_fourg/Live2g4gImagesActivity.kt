/*
 * Lists the camera images of one vehicle and opens a tapped image full screen. onCreate builds the
 * adapter, reads the vehicle id and IMEI extras, sets the click listener and calls fetchImages
 * once. fetchImages posts the user, project, vehicle and IMEI to the camera images call on the io
 * scheduler and fills the adapter on the main thread. The adapter is lateinit, so it must be
 * assigned before fetchImages runs.
 */
package welratec.jalsavo.main.livecamera.twog_fourg

import app.ui2.LiveImageAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import api.BaseObserver
import api.ParkingRequestFactory
import app.ui.BaseActivity
import app.binding.LiveImagesBinding
import com.welratec.manager.R
import app.api.ApiResponse
import app.map.AppHelper
import welratec.jalsavo.models.Live2g4gImageItem

class Live2g4gImagesActivity : BaseActivity<LiveImagesBinding>(ImagesInflater) {

    private var vehicleId = 0
    private var imeiNo = ""
    private lateinit var adapter: LiveImageAdapter

    private fun fetchImages() {
        // With location off, no request is made and only a permission request starts; nothing in
        // this screen retries the fetch.
        if (isLocationEnabled.not()) {
            requestLocationPermission()
            return
        }
        vtsService.getCameraImages(
            ParkingRequestFactory.toRequestBody(
                Pair("user_id", session.userId),
                Pair("project_id", session.selectedProjectId),
                Pair("vehicle_id", vehicleId),
                Pair("imei_no", imeiNo)
            )
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ApiResponse<Live2g4gImageItem>>(this) {
                override fun onSuccess(response: ApiResponse<Live2g4gImageItem>) {
                    // The no-data view is shown first and hidden only when data is non-null and
                    // has at least one image; otherwise the adapter keeps whatever items it had.
                    binding.noData.noDataView.visibility = View.VISIBLE
                    response.data?.let { data ->
                        if (data.images.isNotEmpty()) {
                            binding.noData.noDataView.visibility = View.GONE
                            adapter.replaceItems(data.images)
                        }
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        AppHelper.setStatusBarColor(this, R.color.colorLiveStreamBg)
        setTitleRes(R.drawable.ic_back_blue)
        setActionBarTitle(getString(R.string.camera))
        adapter = LiveImageAdapter()
        binding.rvLiveImages.adapter = adapter
        // The ids default to 0 and "" when the extra is missing and are sent to the server as they are.
        vehicleId = intent.getIntExtra("vehicleId", 0)
        imeiNo = intent.getStringExtra("imeiNo") ?: ""
        // The tapped item is sent under "imagedata", the key the full-screen screen casts back to
        // Image.
        adapter.setItemClickListener { _, data ->
            startActivity(
                Intent(this, Live2g4gFullScreenImageActivity::class.java)
                    .putExtra("imagedata", data)
            )
        }
        fetchImages()
    }
}
