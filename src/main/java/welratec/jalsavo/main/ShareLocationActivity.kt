/*
 * Screen that asks the server for a live-location link for one vehicle and then hands that link to
 * the system share sheet. The send menu item checks the chosen vehicle, the validity and the
 * optional mobile and email, and then requestSendLocation calls MainViewModel. The result arrives
 * through the observed share LiveData in handleShareResult, which stores the link and calls
 * showSendStatus. showSendStatus builds the share text and clicks the share button itself, so
 * shareLinkViaIntent opens the chooser straight after a successful request. Vehicle and validity
 * choices live in two dialogs whose listeners write back into selectedVehicleId and the minutes
 * field.
 */
package welratec.jalsavo.main

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import api.DataState
import com.welratec.manager.R
import app.binding.ActivityShareLocationBinding
import listener.PortSelectListener
import app.ui.BaseActivity
import app.ui.FilterDialog2
import app.ui.SpinnerDialog
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.extra.VTSApplication
import welratec.jalsavo.models.ShareLocationItem
import welratec.jalsavo.models.SpinnerItem
import app.map.AppHelper
import viewmodel.MainViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class ShareLocationActivity :
    BaseActivity<ActivityShareLocationBinding>(ActivityShareLocationBinding::inflate) {

    /**
     * email, mobile and minutes are copied from the input fields only when the send menu item is
     * tapped, and are then passed to the request.
     */
    private var email: String = ""
    private var mobile: String = ""
    private var minutes: String = "-1"
    private var vehicleId: Int = 0
    /**
     * Stays "-1" until a vehicle is known, either from the intent or from the vehicle dialog; the
     * send action refuses to run while it is "-1".
     */
    private var selectedVehicleId: String = "-1"
    /**
     * Empty until a successful response arrives; shareLinkViaIntent refuses to share while it is
     * empty.
     */
    private var link: String = ""
    /**
     * Text handed to the share sheet, built in showSendStatus from the current time and the link.
     */
    private var shareMessage: String = ""

    private lateinit var vehicleDialog: FilterDialog2
    private var validityDialog: SpinnerDialog? = null
    /**
     * Filled once by createValidityItems; requestSendLocation looks up the selected entry here to
     * get its code.
     */
    private var validityItems: ArrayList<SpinnerItem> = ArrayList()
    private var vehicleItems: ArrayList<SpinnerItem> = ArrayList()

    private lateinit var shareMenuItem: MenuItem

    private lateinit var mainViewModel: MainViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        VTSApplication.instance.addActivity(this)
        init()
    }

    /**
     * Called for every value of the share LiveData. The progress indicator is hidden first for
     * every result, and states other than Success and Failure are ignored.
     */
    private fun handleShareResult(result: DataState<ShareLocationItem>) {
        hideProgress()
        when (result) {
            is DataState.Success<ShareLocationItem> -> {
                val smsStatus: String = result.data.smsStatus
                val emailStatus: String = result.data.emailStatus
                // Stored before showSendStatus runs, because that method puts it into the share
                // text and then triggers the share.
                link = result.data.link
                showSendStatus(smsStatus, emailStatus)
            }
            is DataState.Failure -> {
                showToast(result.exception.toString())
            }
            else -> {
            }
        }
    }

    private fun init() {
        setupToolbar()
        enableHomeButton()
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        if (intent != null) {
            // When AppStore.openShareLocation is false, the screen was opened for a given vehicle,
            // so its id from the intent (0 if absent) becomes the selection. Otherwise the user
            // must pick one, and selectedVehicleId stays "-1".
            if (!AppStore.openShareLocation) {
                vehicleId = intent.getIntExtra("vehicleId", 0)
                selectedVehicleId = vehicleId.toString()
            } else {
                binding.tvVehicle.valueTextView?.hint = getString(R.string.select)
            }
            setActionBarTitle(getString(R.string.share_loaction))
            validityDialog = SpinnerDialog(this, R.style.FullScreenDialogFilter)
            vehicleDialog = FilterDialog2(
                this,
                R.style.FullScreenDialogFilter
            )
            validityDialog?.setToolbarTitle(getString(R.string.validity))
            validityItems = createValidityItems()
            validityDialog?.setToolbarTitle(getString(R.string.validity))
            // Index 2 is the "120" entry, so the screen opens with two hours selected and the
            // minutes field holding 120.
            val spinnerItem = validityItems[2]
            binding.tvValidity.valueTextView?.setText(spinnerItem?.spinnerText)
            // The minutes field carries the selected item's id, which for the preset entries is
            // the duration in minutes, for example 240 for four hours.
            binding.etMinutes.setValueText(spinnerItem.spinnerId)
            validityDialog?.setItems(validityItems, spinnerItem.spinnerId)
        }

        binding.tvValidity.setOnValueTextViewClick {
            validityDialog?.show()
        }
        // Observed with this activity as lifecycle owner, so results are delivered only while the
        // screen is active.
        mainViewModel.getShareLocationLiveData().observe(this@ShareLocationActivity) {
            handleShareResult(it)
        }
        if (AppStore.openShareLocation) {
            // Both branches turn the entries under key 3 into vehicle choices and skip any entry
            // whose value equals the no-data string, ignoring case.
            VTSApplication.instance.filterItemsByKey[3]?.let { list ->
                for (item in list) {
                    if (!item.value.equals(
                            getString(R.string.tab_nodata),
                            true
                        )
                    ) {
                        vehicleItems.add(SpinnerItem(item.id.toString(), item.name))
                    }
                }
            }

        } else {
            VTSApplication.instance.filterItemsByKey[3]?.let { list ->
                for (item in list) {
                    if (!item.value.equals(
                            getString(R.string.tab_nodata),
                            true
                        )
                    ) {
                        // The vehicle passed in the intent is listed first
                        if (item.id == vehicleId) {
                            vehicleItems.add(0, SpinnerItem(item.id.toString(), item.name))
                        } else {
                            vehicleItems.add(SpinnerItem(item.id.toString(), item.name))
                        }
                    }
                }
            }
        }
        // The checked id is selectedVehicleId, which is "-1" when the screen was opened without a
        // vehicle.
        vehicleDialog.setItems(vehicleItems, vehicleId.toString())
        vehicleDialog.setCheckedId(selectedVehicleId)
        binding.tvVehicle.setValueText(vehicleDialog.displayText)
        binding.tvVehicle.setOnValueTextViewClick {
            vehicleDialog.show()
        }

        vehicleDialog.setIntegrationListener(object :
            PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                // The only place a user choice changes selectedVehicleId; the send action reads it
                // later.
                selectedVehicleId = checkId
                binding.tvVehicle.setValueText(checkName)

            }
        })

        binding.btnShareLocation.setOnClickListener { view -> shareLinkViaIntent(view) }

        validityDialog?.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                // Writes the chosen id into the minutes field. Picking one day puts 1440 there,
                // while picking custom puts 0, which the send action rejects until the user types
                // a positive value.
                binding.tvValidity.valueTextView?.setText(checkName)
                binding.etMinutes.setValueText(checkId)
                // Minutes can only be entered for the custom validity
                binding.etMinutes.setVisibility(if (checkId == "0") View.VISIBLE else View.GONE)
            }

        })
    }

    /**
     * Reached from the button click, including the programmatic click in showSendStatus; the view
     * id check limits it to the share button.
     */
    private fun shareLinkViaIntent(view: View) {
        if (view.id == R.id.btnShareLocation) {
            if (link.equals("", true)) {
                showMessage(getString(R.string.location_not_available))
                return
            }
            val sendIntent: Intent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, shareMessage)
                type = "text/plain"
            }

            try {
                // The chooser lets the user pick any app that accepts plain text; if no activity
                // can handle it, the exception is only logged.
                val shareIntent = Intent.createChooser(sendIntent, "Select an action")
                startActivity(shareIntent)
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
            }
        }
    }

    private fun requestSendLocation() {
        if (isLocationEnabled()) {
            showProgress()
            // Maps the validity id to the push mode passed to the request: custom "0" gives 0,
            // till upcoming stop "1" gives 1, and every timed entry gives 2.
            val pushLocation: Int = when (validityDialog?.getValidSelectedId()) {
                "0" -> 0
                "1" -> 1
                else -> 2
            }
            // first throws if no validity item has the selected id, so the dialog's selection must
            // come from validityItems. For the four-hour entry the type sent is "4 Hours".
            val type = validityItems.first {
                it.spinnerId == validityDialog?.getValidSelectedId()
            }.code
            // For a timed entry, minutes is the preset id, for example 480 for eight hours; for
            // custom it is the number the user typed.
            mainViewModel.fetchShareMultipleVehicleLocation(
                selectedVehicleId,
                mobile,
                email,
                minutes.toInt(),
                pushLocation,
                "",
                "",
                type
            )
        } else {
            // No request is made when location is off; the user is asked for location access
            // instead and must tap send again.
            requestLocationPermission()
        }
    }

    private fun showSendStatus(smsStatus: String, emailStatus: String) {
        // "--" marks a channel that was not sent. Only when both statuses differ from it is the
        // combined toast shown; otherwise each status that is not "--" is shown as its own
        // message.
        if ((smsStatus != "--") && (emailStatus != "--")) {
            showToast("SMS and Email sent successfully")
        } else {
            if (smsStatus != "--") {
                showMessage(smsStatus)
            }
            if (emailStatus != "--") {
                showMessage(emailStatus)
            }
        }
        // Uses the device's current time, not a server time, followed by the link.
        shareMessage =
            "${getString(R.string.date)} : ${
                SimpleDateFormat(
                    "dd-MM-yyyy HH:mm",
                    Locale.getDefault()
                ).format(
                    Date()
                )
            }\nTrack your vehicle : $link"
        binding.tvShareLink.setText(shareMessage)
        // The simulated click opens the share chooser right away, going through the empty-link
        // check in shareLinkViaIntent.
        binding.btnShareLocation.performClick()
    }

    /**
     * Order matters, because init selects index 2 by position. Each id is a duration in minutes
     * except "0" (custom) and "1" (till upcoming stop), and the third value is the code sent as
     * the request type.
     */
    private fun createValidityItems(): ArrayList<SpinnerItem> {
        val items = ArrayList<SpinnerItem>()
        items.add(SpinnerItem("0", getString(R.string.custom), "custom"))
        items.add(SpinnerItem("60", getString(R.string.onehour), "1 Hour"))
        items.add(SpinnerItem("120", getString(R.string.twohour), "2 Hours"))
        items.add(SpinnerItem("240", getString(R.string.fourhour), "4 Hours"))
        items.add(SpinnerItem("480", getString(R.string.eighthour), "8 Hours"))
        items.add(SpinnerItem("720", getString(R.string.twelvehour), "12 Hours"))
        items.add(SpinnerItem("1440", getString(R.string.oneday), "1 Day"))
        items.add(SpinnerItem("4320", getString(R.string.threeday), "3 Day"))
        items.add(SpinnerItem("10080", getString(R.string.oneWeek), "1 Week"))
        items.add(SpinnerItem("20160", getString(R.string.twoweeks), "2 Week"))
        items.add(SpinnerItem("1", getString(R.string.till_upcoming_stop), "next_stop"))
        return items
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_send, menu)
        shareMenuItem = menu.findItem(R.id.menu_send)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_send -> {
                // The vehicle check comes first, then the custom-minutes rule, then the optional
                // mobile and email formats; each failure shows a message and sends nothing.
                if (selectedVehicleId != "-1") {
                    email = binding.etEmail.valueEditText?.text.toString().trim()
                    binding.etName.valueEditText?.text.toString().trim()
                    mobile = binding.etMobile.valueEditText?.text.toString().trim()
                    minutes = binding.etMinutes.valueEditText?.text.toString().trim()
                    // Blank minutes count as 0 so the numeric check below can parse them.
                    if (minutes == "") {
                        minutes = "0"
                    }
                    // Custom validity ("0") needs a positive number of minutes
                    if (!(validityDialog!!.getValidSelectedId() == "0" && minutes.toInt() <= 0)) {

                        // Mobile and email are optional: empty values skip validation and are sent
                        // as empty strings.
                        if (mobile.isNotEmpty() && !AppHelper.isValidMobileNumber(mobile)) {
                            showMessage(getString(R.string.mobile_number_must_be_between_10_to_15))
                            return false
                        }
                        if (email.isNotEmpty() && !AppHelper.isValidEmail(email)) {
                            showMessage(getString(R.string.enter_valid_email))
                            return false
                        }

                        requestSendLocation()
                        // The link panel is shown as soon as the request starts, before any link
                        // exists.
                        binding.layoutShareLink.visibility = View.VISIBLE
                    } else {
                        showMessage(getString(R.string.please_enter_minutes_more_than_0))
                    }
                } else {
                    showMessage(getString(R.string.select_vehicle))
                }
            }

        }

        // Every item, including send, is also passed to the base class.
        return super.onOptionsItemSelected(item)
    }


}
