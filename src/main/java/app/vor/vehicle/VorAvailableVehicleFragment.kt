/*
 * Lists available vehicles in a checkable table and sends the checked ones to an order screen. The
 * host activity supplies rows through setVehicleList, which also updates the first tab's count.
 * setupTable, run from onViewReady, creates the adapter and wires the order button and the check
 * listener. That listener keeps checked rows to one company, and a successful order result clears
 * the table.
 */
package app.vor.vehicle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import app.binding.FragmentVorAvailableVehicleBinding
import app.ui.BaseBindingFragment
import com.welratec.manager.R
import table.BaseTableAdapter
import welratec.jalsavo.models.VorDashboardAndVehicleModel
import welratec.jalsavo.models.VorDashboardAndVehicleModel.VehicleDataEntity
import welratec.jalsavo.vor.activity.PlaceOrderActivity
import welratec.jalsavo.vor.activity.VorVehicleActivity

class VorAvailableVehicleFragment : BaseBindingFragment<FragmentVorAvailableVehicleBinding>(FragmentVorAvailableVehicleBinding::inflate) {
    override val screenName: String get() = "vor_available_vehicle"
    /**
     * Null until setupTable runs; it can be read from outside but is only set here.
     */
    var availableVehicleAdapter: BaseTableAdapter<VehicleDataEntity>? = null
        private set

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setupTable()
    }

    /**
     * Registered at construction, as the activity result API requires; on RESULT_OK the table is
     * emptied and refilled only by the next setVehicleList call.
     */
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            availableVehicleAdapter?.clearData()
        }
    }

    private fun setupTable() {
        availableVehicleAdapter = BaseTableAdapter<VehicleDataEntity>(
            binding.fixTableLayout,
            VorDashboardAndVehicleModel.VehicleDataEntity.getTitleItems(requireActivity()),
            arrayListOf(),
            getString(R.string.master_vehicle)
        ).apply {
            addFilterConsumers(AvailableVehicleListener())
        }

        binding.btnPlaceOrder.setOnClickListener {
            // When offline, a tap only hides the progress HUD.
            if (isConnected().not()) {
                hideProgressHud()
                return@setOnClickListener
            }
            val vehicleList = availableVehicleAdapter?.getCheckedItems()
            if (vehicleList?.size!! > 0) {
                val vehicleNoList = arrayListOf<String>()
                val vehicleIdList = arrayListOf<Int>()
                // companyId ends as the last checked vehicle's company, and the check listener
                // keeps the checked rows to one company.
                var companyId = 0
                availableVehicleAdapter?.getCheckedItems()!!.forEach {
                    vehicleNoList.add(it.vehicleno!!)
                    vehicleIdList.add(it.vehicleid)
                    companyId = it.companyid
                }
                // Ids and numbers are sent as comma-joined strings in the same order, so ids 3 and
                // 8 become "3,8".
                resultLauncher.launch(Intent(requireActivity(), PlaceOrderActivity::class.java)
                        .putExtra("vehicle_id", TextUtils.join(",", vehicleIdList))
                        .putExtra("vehicle_number", TextUtils.join(",", vehicleNoList))
                        .putExtra("companyId", companyId)
                )

            } else {
                showMessage(requireActivity().getString(R.string.please_select_vehicle))
            }
        }

        // When a row's check changes, it is compared with every checked row, and if any of them
        // has another company that row is unchecked. For example, with company 5 rows checked,
        // checking a company 7 row resets it to false.
        availableVehicleAdapter?.setCheckChangeListener { adapterPosition, _, _ ->
            val selectedVehicle = availableVehicleAdapter?.getCheckedItems()
            if (selectedVehicle?.size!! > 0) {
                availableVehicleAdapter?.getCheckedItems()!!.forEach { vehicle ->
                    val currentVehicle = availableVehicleAdapter?.getItem(adapterPosition)
                    val isMatchingGroup = currentVehicle != null && (currentVehicle.companyid == vehicle.companyid)
                    if (!isMatchingGroup) {
                        availableVehicleAdapter?.getCheckStates()!!.put(adapterPosition, false)
                    }
                }
            }
            // All adapters are redrawn so that an undone check shows.
            availableVehicleAdapter?.notifyAllAdapters()
        }

    }

    fun setVehicleList(alData: ArrayList<VehicleDataEntity>) {
        availableVehicleAdapter?.clearData()
        availableVehicleAdapter?.appendData(alData)

        // The first tab is relabelled only inside VorVehicleActivity, with the available label
        // plus the count in brackets, so four rows give [4].
        if (requireActivity() is VorVehicleActivity) {
            (requireActivity() as VorVehicleActivity).binding.tabLayout.getTabAt(0)?.text =
                getString(R.string.available) + " [" + alData.size + "]"
        }
    }

    override fun onDestroy() {
        resultLauncher.unregister()
        super.onDestroy()
    }
}
