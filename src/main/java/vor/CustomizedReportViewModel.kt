package vor

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.ReportTableBinding
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import table.BaseTableAdapter
import welratec.jalsavo.models.VorDashboardAndVehicleModel.VehicleDataEntity
import welratec.jalsavo.models.VorDashboardAndVehicleModel.VehicleDataEntityOnRent
import welratec.jalsavo.vor.activity.InvoiceActivity

/**
 * The on-rent tab of VorVehicleActivity: the vehicles out on rent, in the same table form as the
 * available tab (vehicle and status), filtered by the activity's search view. A vehicle tapped
 * opens the invoice of its rent, with every vehicle of that rent, as InvoiceActivity reads them.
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
        onRentVehicleAdapter?.setItemClickListener { _, item ->
            val rent = onRentVehicleAdapter!!.getItems().filter { it.invoiceNo == item.invoiceNo }
            startActivity(Intent(requireActivity(), InvoiceActivity::class.java)
                .putExtra("vehicle_id", rent.joinToString(",") { it.vehicleid.toString() })
                .putExtra("vehicle_number", rent.joinToString(",") { it.vehicleno ?: "" })
                .putExtra("invoice", item.invoiceNo))
        }
    }

    fun getOnRentVehicleAdapter() = onRentVehicleAdapter

    fun setOnRentVehicleList(alData: ArrayList<VehicleDataEntityOnRent>) {
        onRentVehicleAdapter?.clearData()
        onRentVehicleAdapter?.appendData(alData)
    }
}
