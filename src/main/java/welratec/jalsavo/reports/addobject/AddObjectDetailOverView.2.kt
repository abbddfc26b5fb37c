package welratec.jalsavo.reports.addobject

import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import api.BaseObserver
import app.api.ApiResponse
import app.binding.ActivityAddObjectDetailOverviewBinding
import app.ui.BaseActivity
import app.ui.SpinnerDialog
import com.welratec.manager.R
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.DeviceTypeItem
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.UnitItem
import java.util.ArrayList

class AddObjectDetailOverView : BaseActivity<ActivityAddObjectDetailOverviewBinding>(),
    View.OnClickListener, SpinnerDialog.QrCodeScanListener {

    companion object
    {
        // Shows how many attached documents are not yet verified.
        private fun updateDocumentCount(addObjectDetailOverView: AddObjectDetailOverView, result: ActivityResult) {
            val pendingDocuments = AppStore.items.filterNot { it.isVerified }
            // The count comes from AppStore.items, not from the activity result. For example, 5
            // items with 2 verified shows "(3)" after the documents label.
            addObjectDetailOverView.binding.tvDocuments.text = addObjectDetailOverView.getString(R.string.documents) + " (${pendingDocuments.size})"
        }
    }

    private var editMode = false
    private var selectedPosition = 0
    private lateinit var searchMenuItem: MenuItem
    private lateinit var adapter: SpinnerDialog
    private lateinit var addEditObjectItem: AddEditObjectItem
    private lateinit var branchId: String

    private lateinit var alDeviceTypes: ArrayList<DeviceTypeItem>
    private lateinit var alDeviceModels: ArrayList<SpinnerItem>
    private lateinit var alDistanceCounter: ArrayList<SpinnerItem>
    private lateinit var alDistanceUnit: ArrayList<SpinnerItem>
    private lateinit var alSpeedDetection: ArrayList<SpinnerItem>
    private lateinit var saveMenuItem2: MenuItem
    private var filterText = ""

    /**
     * Fills the distance counter, distance unit and speed detection lists from the server, then
     * sets each selector and the odometer field. The three lists are handled independently, so one
     * empty list does not affect the other two.
     */
    private fun loadUnitLists() {
        // Cleared first so a repeated load replaces entries instead of appending duplicates. If
        // the request fails or is skipped, the lists stay empty.
        alDistanceCounter.clear()
        alDistanceUnit.clear()
        alSpeedDetection.clear()
        // Without location enabled no request is made; permission is requested and the lists
        // remain cleared.
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getUnits(session.getUserId())
                .V(ef.a_2.b())
                .M(oe.a_2.a())
                .a(object : BaseObserver<ApiResponse<UnitItem>>(this) {
                    override fun onSuccess(it: ApiResponse<UnitItem>) {
                        // On an unsuccessful response nothing is shown, so the selectors keep
                        // their previous text even though the lists were emptied.
                        if (it.isSuccess) {
                            // A successful response with null data leaves all three lists empty,
                            // so each selector shows "no record found".
                            it.data?.let {
                                it.distanceCounterEntity.forEach { unitEntity ->
                                    alDistanceCounter.add(
                                        SpinnerItem(
                                            unitEntity.value,
                                            unitEntity.name
                                        )
                                    )
                                }
                                it.unitOfDistanceEntity.forEach { unitOfDistance ->
                                    alDistanceUnit.add(
                                        SpinnerItem(
                                            unitOfDistance.value,
                                            unitOfDistance.name
                                        )
                                    )

                                }
                                it.speedDetectionEntity.forEach { speedEntity ->
                                    alSpeedDetection.add(
                                        SpinnerItem(
                                            speedEntity.value,
                                            speedEntity.name
                                        )
                                    )
                                }
                            }
                            if (alDistanceCounter.size > 0) {
                                // When selectedPosition is 0 the first server entry becomes the
                                // selection. Otherwise the values already stored in
                                // addEditObjectItem are kept, even if they are not in the new
                                // list.
                                if (selectedPosition == 0) {
                                    setSubAccountId(alDistanceCounter[0].spinnerId)
                                    binding.layoutDetail.tvDistanceCounter.setValueText(alDistanceCounter[0].spinnerText)
                                    setDistanceCounter(
                                        alDistanceCounter[0].spinnerId, alDistanceCounter[0].spinnerText
                                    )
                                    // With the default selection the odometer always starts from
                                    // gpsOdometer, whatever the device model.
                                    binding.layoutDetail.etOdometer.setValueText(addEditObjectItem.gpsOdometer.toString())
                                } else {
                                    setSubAccountId(addEditObjectItem.distanceCounterValue)
                                    binding.layoutDetail.tvDistanceCounter.setValueText(addEditObjectItem.distanceCounterName)
                                    setDistanceCounter(
                                        addEditObjectItem.distanceCounterValue, addEditObjectItem.distanceCounterName
                                    )
                                    // Only "latlng" device models show the GPS odometer when editing
                                    val deviceModeType = getDeviceModelId2()
                                    // The comparison ignores case, so "LatLng" and "LATLNG" also
                                    // show gpsOdometer. Every other model shows relativeOdometer.
                                    if (!deviceModeType.equals("latlng", true)) {
                                        binding.layoutDetail.etOdometer.setValueText(
                                            addEditObjectItem.relativeOdometer.toString()
                                        )
                                    } else {
                                        binding.layoutDetail.etOdometer.setValueText(addEditObjectItem.gpsOdometer.toString())
                                    }

                                }
                            } else {
                                // An empty list leaves the selection setters uncalled, so any
                                // earlier selected id stays as it was.
                                binding.layoutDetail.tvDistanceCounter.setValueText(getString(R.string.no_record_found))
                            }

                            if (alDistanceUnit.size > 0) {
                                if (selectedPosition == 0) {
                                    setSubResellerId(alDistanceUnit[0].spinnerId)
                                    binding.layoutDetail.tvDistanceUnit.setValueText(alDistanceUnit[0].spinnerText)
                                    setDistanceUnit(
                                        alDistanceUnit[0].spinnerId, alDistanceUnit[0].spinnerText
                                    )
                                } else {
                                    setSubResellerId(addEditObjectItem.unitOfDistanceValue)
                                    binding.layoutDetail.tvDistanceUnit.setValueText(addEditObjectItem.unitOfDistanceName)
                                    setDistanceUnit(
                                        addEditObjectItem.unitOfDistanceValue, addEditObjectItem.unitOfDistanceName
                                    )
                                }
                            } else {
                                binding.layoutDetail.tvDistanceUnit.setValueText(getString(R.string.no_record_found))
                            }

                            if (alSpeedDetection.size > 0) {
                                if (selectedPosition == 0) {
                                    setImeiNumber(alSpeedDetection[0].spinnerId)
                                    binding.layoutDetail.tvSpeedDetection.setValueText(alSpeedDetection[0].spinnerText)
                                    applySpeedDetectionStatic(
                                        alSpeedDetection[0].spinnerId, alSpeedDetection[0].spinnerText
                                    )
                                } else {
                                    setImeiNumber(addEditObjectItem.speedDetectionValue)
                                    binding.layoutDetail.tvSpeedDetection.setValueText(addEditObjectItem.speedDetectionName)
                                    applySpeedDetectionStatic(
                                        addEditObjectItem.speedDetectionValue, addEditObjectItem.speedDetectionName
                                    )

                                }
                            } else {
                                binding.layoutDetail.tvSpeedDetection.setValueText(getString(R.string.no_record_found))
                            }
                        }
                    }
                })
        } else
            requestLocationPermission()
    }
}
