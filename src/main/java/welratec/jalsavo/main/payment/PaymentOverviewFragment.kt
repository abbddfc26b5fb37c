/*
 * Shows payment history for a date range, optionally narrowed by invoice, admin, reseller or
 * company filters, and reads results from the PaymentViewModel it shares with its activity. A user
 * at level 4 gets the history loaded at once with default ids. Other users first see a filter
 * dialog, and the history loads when they apply it. Each filter or date change is stored in fields
 * and sent through loadPaymentHistory. One LiveData observer turns the resulting loading, success
 * or failure states into the spinner, the list or the no-data view.
 */
package welratec.jalsavo.main.payment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import api.UiState
import app.extensions.showNetworkError
import app.filter.PaymentFilterDialog
import prefs.AppPreferences
import app.payment2.PaymentViewModel
import app.ui.BaseActivity
import app.ui.BaseBindingFragment
import app.ui2.PaymentHistoryAdapter
import com.welratec.manager.R
import java.util.Calendar
import app.binding.PaymentOverviewBinding as FragmentPaymentOverviewBinding
import welratec.jalsavo.widget.filter.datefilter.ReportDateDialogFilter

class PaymentOverviewFragment :
    BaseBindingFragment<FragmentPaymentOverviewBinding>(FragmentPaymentOverviewBinding::inflate) {

    private lateinit var paymentViewModel: PaymentViewModel
    private lateinit var paymentAdapter: PaymentHistoryAdapter
    private var datePosition = 1
    private var invoiceForIds = ""
    private var admin = "0"
    private var reseller = "0"
    private var company = "0"
    private lateinit var filterDialog: PaymentFilterDialog

    /**
     * Only an OK result with data changes anything. A missing from or to defaults to the current
     * time and a missing datePosition to 1, then the history reloads with the last applied filter
     * ids.
     */
    private val dateFilterLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                result.data?.let { intent ->
                    startCalendar.timeInMillis = intent.getLongExtra("from", Calendar.getInstance().timeInMillis)
                    endCalendar.timeInMillis = intent.getLongExtra("to", Calendar.getInstance().timeInMillis)
                    datePosition = intent.getIntExtra("datePosition", 1)
                    requireActivity().invalidateOptionsMenu()
                    binding.dateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
                    loadPaymentHistory(invoiceForIds, admin, reseller, company, startCalendar.timeInMillis, endCalendar.timeInMillis)
                }
            }
        }

    override fun onViewReady(view: View, savedInstanceState: Bundle?) {
        invoiceForIds = helper.rechargeFor
        setTitle2(getString(R.string.payment))

        // Scoped to the activity, so this is the same PaymentViewModel instance that
        // PaymentActivity created and started loading.
        paymentViewModel = ViewModelProvider(requireActivity())[PaymentViewModel::class.java]
        paymentAdapter = PaymentHistoryAdapter(requireContext())
        binding.paymentRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.paymentRecycler.adapter = paymentAdapter

        // Setup date filter panel
        binding.dateFilterTitle.text = formatDateRange(datePosition, startCalendar, endCalendar)
        binding.dateFilterPanel.setOnClickListener {
            dateFilterLauncher.launch(
                Intent(requireContext(), ReportDateDialogFilter::class.java)
                    .putExtra("from", startCalendar.time.time)
                    .putExtra("to", endCalendar.time.time)
                    .putExtra("datePosition", datePosition)
            )
        }

        // filterDialog is assigned only in the else branch, so it exists only for users whose
        // level is not 4.
        if (AppPreferences(requireContext()).userLevel == 4) {
            loadPaymentHistory(
                invoiceFor = helper.rechargeFor,
                startTime = startCalendar.timeInMillis,
                endTime = endCalendar.timeInMillis
            )
        } else {
            filterDialog = PaymentFilterDialog(baseActivity = requireActivity() as BaseActivity<*>)
            // The chosen values are kept in fields so that a later date change reloads with the
            // same filters.
            filterDialog.onApplyCallback = { invoiceFor, adminValue, resellerValue, companyValue ->
                this.invoiceForIds = invoiceFor
                this.admin = adminValue
                this.reseller = resellerValue
                this.company = companyValue

                loadPaymentHistory(
                    invoiceFor = invoiceFor,
                    adminId = adminValue,
                    resellerId = resellerValue,
                    companyId = companyValue,
                    startTime = startCalendar.timeInMillis,
                    endTime = endCalendar.timeInMillis
                )
            }
            filterDialog.show()
        }

        // The observer is bound to viewLifecycleOwner, so it stops receiving states when the
        // fragment's view is destroyed.
        paymentViewModel.paymentHistory.observe(viewLifecycleOwner) { state ->
            when (state) {
                is UiState.Success -> {
                    dismissLoading() // hide spinner
                    // An empty list hides the recycler and shows noDataText without calling
                    // replaceItems.
                    if (state.value.size > 0) {
                        binding.paymentRecycler.visibility = View.VISIBLE
                        binding.noDataText.visibility = View.GONE
                        paymentAdapter.replaceItems(state.value)
                    } else {
                        binding.paymentRecycler.visibility = View.GONE
                        binding.noDataText.visibility = View.VISIBLE
                    }
                }
                is UiState.Failure -> {
                    binding.paymentRecycler.visibility = View.GONE
                    binding.noDataText.visibility = View.VISIBLE
                    dismissLoading() // hide spinner
                    state.showNetworkError(requireActivity())
                }
                is UiState.Loading -> {
                    setLoaderVisible(true)
                }
            }
        }
    }

    /**
     * Ids left unspecified default to "0" and times to 0. The level-4 call above overrides only
     * invoiceFor and the two times, so its adminId, resellerId and companyId stay "0".
     */
    private fun loadPaymentHistory(
        invoiceFor: String = helper.rechargeFor,
        adminId: String = "0",
        resellerId: String = "0",
        companyId: String = "0",
        startTime: Long = 0,
        endTime: Long = 0
    ) {
        // A fresh adapter is attached on every load, so earlier rows vanish at once. The
        // observer's replaceItems then reaches this new adapter through the field.
        paymentAdapter = PaymentHistoryAdapter(requireContext())
        binding.paymentRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.paymentRecycler.adapter = paymentAdapter

        paymentViewModel.loadPaymentHistory(invoiceFor, adminId, resellerId, companyId, startTime, endTime)
        setLoaderVisible(true)
        // The list stays hidden until the observer receives a non-empty Success.
        binding.paymentRecycler.visibility = View.GONE
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_add, menu)
        val itemAdd = menu.findItem(R.id.menu_add)
        val itemFilter = menu.findItem(R.id.menu_filter)
        // The add item is always hidden. The filter item is switched on only for levels 1, 2 and
        // 3, and otherwise keeps the visibility it was inflated with from menu_add.
        itemAdd.isVisible = false
        val userLevel = AppPreferences(requireContext()).userLevel
        if (userLevel == 1 ||
            userLevel == 2 ||
            userLevel == 3) {
            itemFilter.isVisible = true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Every item, including unmatched ones, is reported as handled because the else branch
        // returns true.
        return when (item.itemId) {
            android.R.id.home -> {
                // Delegates to the activity, so toolbar up follows PaymentActivity's back
                // handling.
                requireActivity().onBackPressed(); true
            }
            R.id.menu_filter -> {
                filterDialog.show(); true
            }
            else -> true
        }
    }

    override val screenName: String
        get() = "payment_overview"

}
