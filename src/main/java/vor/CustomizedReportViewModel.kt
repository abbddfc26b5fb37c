package vor

import android.os.Bundle
import android.view.View
import app.binding.ReportTableBinding
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import table.BaseTableAdapter
import welratec.jalsavo.models.VorDashboardAndVehicleModel.VehicleDataEntity
import welratec.jalsavo.models.VorDashboardAndVehicleModel.VehicleDataEntityOnRent

/**
 * The on-rent tab of VorVehicleActivity: the vehicles out on rent, in the same table form as the
 * available tab (vehicle and status), filtered by the activity's search view.
 */
class CustomizedReportViewModel : BaseBindingFragment<ReportTableBinding>(ReportTableBinding::inflate) {
    override val screenName: String get() = "vor_on_rent_vehicle"
    private var onRentVehicleAdapter: BaseTableAdapter<VehicleDataEntityOnRent>? = null

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        onRentVehicleAdapter = BaseTableAdapter(
            binding.fixTableLayout,
            VehicleDataEntity.getTitleItems(requireActivity()),
            arrayListOf(),
            getString(R.string.master_vehicle)
        )
    }

    fun getOnRentVehicleAdapter() = onRentVehicleAdapter

    fun setOnRentVehicleList(alData: ArrayList<VehicleDataEntityOnRent>) {
        onRentVehicleAdapter?.clearData()
        onRentVehicleAdapter?.appendData(alData)
    }
}
