/*
 * Shows a vehicle's tyre readings: onCreate starts loading for the vehicleId extra, the observer
 * fills the wheel list without spare wheels, and selecting a wheel fills a detail panel with its
 * pressure, temperature and battery values.
 */
package welratec.jalsavo.main

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.DataState
import app.binding.ActivityTpmsBinding
import app.ui.BaseActivity
import app.ui2.TpmsWheelAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.TPMSItem
import welratec.jalsavo.models.Wheels
import viewmodel.TPMSViewModel

class TPMSActivity : BaseActivity<ActivityTpmsBinding>(TPMSBindingInflater), TpmsWheelAdapter.OnWheelClickListener {

    private lateinit var tpmsViewModel: TPMSViewModel
    private lateinit var tpmsAdapter: TpmsWheelAdapter

    /**
     * Progress is hidden for every outcome; a failure shows the server error and other states do
     * nothing.
     */
    private fun handleTpmsResult(result: DataState<TPMSItem>) {
        hideProgress()
        when (result) {
            is DataState.Success -> {
                // Spare wheels are dropped before the list goes to the adapter as a new ArrayList.
                val wheelData = result.value.tpmsWheels.filterNot { it.isSpareWheel }
                tpmsAdapter.setWheelData(ArrayList(wheelData))
            }

            is DataState.Failure -> showServerError()
            else -> Unit
        }
    }

    override fun onWheelSelected(position: Int, wheelData: Wheels) {
        binding.panelTyreHint.visibility = View.GONE
        binding.panelTyreDetail.visibility = View.VISIBLE

        // All three views are recoloured in both branches, so a faulty colour from an earlier
        // wheel never stays on a normal one.
        if (wheelData.isLowPressure || wheelData.isHighPressure || wheelData.isHighTemperature || wheelData.isLowBattery) {
            // Faulty colour when any reading is out of range
            binding.tvPressure.setTextColor(ContextCompat.getColor(this, R.color.colorFaultyDevice))
            binding.tvTemperature.setTextColor(ContextCompat.getColor(this, R.color.colorFaultyDevice))
            binding.tvBattery.setTextColor(ContextCompat.getColor(this, R.color.colorFaultyDevice))
        } else {
            // Normal colour
            binding.tvPressure.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.tvTemperature.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
            binding.tvBattery.setTextColor(ContextCompat.getColor(this, R.color.colorBlack))
        }

        // Update the corresponding views
        binding.tvPressure.text = "${wheelData.pressure} ${wheelData.pressureUnit}"
        binding.tvTemperature.text = "${wheelData.temperature} ${wheelData.temperatureUnit}"
        binding.tvBattery.text = "${wheelData.battery} ${wheelData.batteryUnit}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setTitle3(getString(R.string.tyre_pressure))
        tpmsViewModel = ViewModelProvider(this)[TPMSViewModel::class.java]
        tpmsAdapter = TpmsWheelAdapter(this, this)
        binding.rvTpms.layoutManager = LinearLayoutManager(this)
        binding.rvTpms.adapter = tpmsAdapter
        // A missing extra gives vehicleId 0, which is still passed to loadTpmsTabData.
        val vehicleId = intent.getIntExtra("vehicleId", 0)
        tpmsViewModel.loadTpmsTabData(vehicleId)
        showProgress()
        // handleTpmsResult hides the progress shown just above.
        tpmsViewModel.tpmsResult.observe(this) { handleTpmsResult(it) }
    }
}
