/*
 * Collects a rental order for a set of vehicles and submits it to the server as a multipart
 * invoice request. On creation the vehicle ids and numbers are read from the launch intent, the
 * duration-scale picker is filled from two resource arrays, and the vehicles' current positions
 * are fetched to learn which lie outside the geofence. Entering a duration or picking a scale
 * triggers a charge lookup that fills the charges and remaining fields, while editing the initial
 * payment recomputes the remaining amount locally. Saving validates the inputs, repeats a failed
 * charge lookup first through the pendingSave flag, asks for confirmation when vehicles are
 * outside the geofence, then posts the invoice and closes on success.
 */
package welratec.jalsavo.vor.activity

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.api.ApiResponse
import api.BaseCameraFragment
import com.welratec.manager.R
import app.binding.PlaceOrderBinding
import java.io.File
import java.util.Locale
import java.util.concurrent.TimeUnit
import listener.PortSelectListener
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import app.widget.ValueEditText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.ui.SpinnerDialog
import welratec.jalsavo.models.SpinnerItem
import welratec.jalsavo.models.VehicleRentItem
import welratec.jalsavo.models.VorGenerateInvoiceItem
import welratec.jalsavo.models.VorVehiclePositionItem
import app.map.AppHelper

/**
 * Screen state lives in the fields below; the base class supplies the view binding and reports
 * picked images through onFileSelected.
 */
class PlaceOrderActivity :
    BaseCameraFragment<PlaceOrderBinding>(
        PlaceOrderBinding::inflate
    ) {
    /**
     * Picker for the duration scale; assigned in init before any click can open it.
     */
    private lateinit var dlScale: SpinnerDialog
    /**
     * Picked proof image; while null the invoice request is sent without a proof_attachment part.
     */
    private var selectedFile: File? = null
    /**
     * True after the last charge lookup failed or errored, so the next save repeats the lookup
     * before submitting.
     */
    private var rentError = false
    /**
     * Set only when save is pressed while rentError is true; the next charge lookup consumes it on
     * success and clears it on failure.
     */
    private var pendingSave = false

    /**
     * Id of the chosen scale, sent with both the charge lookup and the invoice; init sets it to
     * the first entry of duration_scale_value.
     */
    private var scaleValue = ""
    private var companyId = 0
    /**
     * The checked radio button's id is used as an index into this list, so button ids must match
     * positions 0 and 1.
     */
    private var idProofList: ArrayList<String> = ArrayList()
    /**
     * Parallel to vehicleNumbers: the same index pairs an id with its number.
     */
    private var vehicleIds: List<String> = emptyList()
    private var vehicleNumbers: List<String> = emptyList()
    /**
     * Ids reported outside the geofence; a non-empty list makes saving ask for confirmation, and
     * it is sent with the invoice.
     */
    private var outsideGeoFenceVehicles: List<String> = emptyList()
    private val vehicleNumberMap = linkedMapOf<String, String>()
    /**
     * Same ids as outsideGeoFenceVehicles, held as a set for the membership test in
     * highlightVehicles.
     */
    private var outsideGeoFenceSet: HashSet<String> = HashSet()

    /**
     * Proceeds only when location is enabled; otherwise it requests the permission and sends
     * nothing.
     */
    private fun generateInvoice() {
        if (isLocationEnabled()) {
            showProgress()
            // The attachment part exists only when a file was picked; its filename is the
            // attachment field's text, which onFileSelected sets to the file name.
            val proofAttachment = selectedFile?.let {
                File(it.absolutePath).asRequestBody("image/*".toMediaType())
            }
            val attachmentPart = proofAttachment?.let {
                MultipartBody.Part.createFormData("proof_attachment", binding.attachmentText.valueText!!, it)
            }
            // Each text field becomes a plain-text part, with a null value sent as an empty body.
            val clientName = binding.nameEdit.valueText.toTextBody()
            val email = binding.emailEdit.valueText.toTextBody()
            val mobile = binding.contactNumberEdit.valueText.toTextBody()
            val address = binding.addressEdit.valueText.toTextBody()
            val scaleList = scaleValue.toTextBody()

            val proofList =
                idProofList[binding.idProofRadio.getCheckedRadioButton().id].lowercase(Locale.getDefault()).toTextBody()
            // Shadows the field of the same name with the comma-joined request body.
            val vehicleIds = TextUtils.join(",", vehicleIds).toTextBody()
            val vehicleOutsideGeoFence = TextUtils.join(",", outsideGeoFenceVehicles).toTextBody()
            // Duration and charges are parsed strictly, while a blank or unparsable initial
            // payment is sent as 0.0.
            vtsService.saveRentInvoice(
                session.userId,
                attachmentPart,
                clientName,
                email,
                mobile,
                address,
                scaleList,
                binding.rentDurationEdit.valueText!!.toInt(),
                binding.chargesText.valueText!!.toDouble(),
                binding.initialPaymentEdit.valueText?.toDoubleOrNull() ?: 0.0,
                proofList,
                vehicleIds,
                companyId,
                vehicleOutsideGeoFence
            ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<VorGenerateInvoiceItem>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(response: ApiResponse<VorGenerateInvoiceItem>) {
                        hideProgress()
                        // Success reports RESULT_OK to the caller and shows the invoice number
                        // before finishing.
                        if (response.isSuccess()) {
                            setResult(RESULT_OK)
                            val data = response.data
                            showMessage("Generated invoice number is " + data?.invoiceNumber)
                            finish()
                        } else {
                            // Falls back to the generic retry text when the server gives no
                            // message.
                            if (response.message != null) {
                                showMessage(response.message)
                            } else
                                showMessage(getString(R.string.try_again))
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        showMessage("" + e.message)
                    }

                    override fun onComplete() {
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Debouncing by 300 ms means typing "12" quickly gives one lookup for "12" instead of one each
     * for "1" and "12".
     */
    @SuppressLint("CheckResult")
    private fun bindDurationWatcher() {
        // debounce emits on RxJava's computation scheduler, so observeOn moves delivery back to
        // the main thread before views are touched.
        binding.rentDurationEdit.valueEditText!!.toTextChanges()
            .debounce(300, TimeUnit.MILLISECONDS)
            .filter { true }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: String) {
                    // Clearing the field resets charges, remaining and initial payment to "0"
                    // without calling the server.
                    if (t.isNotEmpty()) {
                        fetchRentCharges()
                    } else {
                        binding.chargesText.valueText = "0"
                        binding.remainingPaymentText.valueText = "0"
                        binding.initialPaymentEdit.valueText = "0"
                    }
                }

                override fun onError(e: Throwable) {

                }

                override fun onComplete() {
                }
            })
    }

    // Vehicles outside the geofence are listed first and shown in red.
    private fun highlightVehicles() {
        val outsideVehicles = kotlin.collections.arrayListOf<String?>()
        val insideVehicles = kotlin.collections.arrayListOf<String?>()
        vehicleIds.forEach {
            val vehicleNumber = vehicleNumberMap[it]
            if (outsideGeoFenceSet.contains(it)) {
                outsideVehicles.add(vehicleNumber)
            } else {
                insideVehicles.add(vehicleNumber)
            }
        }
        // A comma joins the two groups only when both are non-empty; outside ["A"] and inside
        // ["B","C"] give "A,B,C".
        val text =
            TextUtils.join(",", outsideVehicles) + (if (insideVehicles.size > 0 && outsideVehicles.size > 0) "," else "") + TextUtils.join(
                ",",
                insideVehicles
            )
        val span = Spannable.Factory.getInstance().newSpannable(text)
        // The red span ends at the length of the outside part, so "A,B,C" colours only index 0 to
        // 1, and nothing is coloured when no vehicle is outside.
        span.setSpan(
            ForegroundColorSpan(Color.RED),
            0,
            TextUtils.join(",", outsideVehicles).length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.vehicleText.valueTextView?.setText(span, TextView.BufferType.SPANNABLE)
    }

    /**
     * Every rule is checked and each failure shows its own message instead of stopping at the
     * first; email and contact number are checked only when non-null.
     */
    private fun validateInputs(): Boolean {
        var isValid = true
        if (binding.rentDurationEdit.valueText == null || binding.rentDurationEdit.valueText.equals(
                "",
                true
            ) || binding.rentDurationEdit.valueText.equals("0", true)
        ) {
            showMessage(getString(R.string.please_add_valid_rent_duration))
            isValid = false
        }
        if (binding.emailEdit.valueText != null && !AppHelper.isValidEmail(binding.emailEdit.valueText)) {
            showMessage(getString(R.string.enter_valid_email))
            isValid = false
        }
        // A contact number shorter than 6 characters, such as "12345", fails.
        if (binding.contactNumberEdit.valueText != null && binding.contactNumberEdit.valueText!!.length < 6) {
            showMessage(getString(R.string.valid_mobileno))
            isValid = false
        }
        return isValid
    }

    private fun init() {
        setupToolbar()
        setActionBarTitle(getString(R.string.place_order))
        setTitleRes(R.drawable.ic_close_new)
        if (intent.extras != null) {
            // Splitting an empty extra yields a single empty string, so once extras exist the id
            // list always has at least one entry.
            vehicleNumbers = (intent.getStringExtra("vehicle_number") ?: "").split(",")
            vehicleIds = (intent.getStringExtra("vehicle_id") ?: "").split(",")
            companyId = intent.getIntExtra("companyId", 0)
            val size = vehicleIds.size
            if (size > 0) {
                var index = 0
                // vehicleNumbers is read at the same index, so it must hold at least as many
                // entries as vehicleIds.
                while (index < size) {
                    vehicleNumberMap[vehicleIds[index]] = vehicleNumbers[index]
                    index++
                }
            }
        }
        dlScale = SpinnerDialog(this, R.style.FullScreenDialogFilter)
        dlScale.setTitle(getString(R.string.duration_scale))
        dlScale.hideSearch()
        dlScale.setIntegration(object : PortSelectListener {
            // Choosing a scale stores its id and label, and re-fetches charges only when a
            // duration is already entered.
            override fun onItemSelected(checkId: String, checkName: String) {
                binding.scaleText.valueText = checkName
                scaleValue = checkId
                if (binding.rentDurationEdit.valueText != null && binding.rentDurationEdit.valueText!!.length > 0) {
                    fetchRentCharges()
                }
            }
        })

        // The label and value arrays are parallel, and the first value is the default scale.
        val durationScaleArray = resources.getStringArray(R.array.duration_scale)
        val durationScaleArrayValue = resources.getStringArray(R.array.duration_scale_value)
        scaleValue = durationScaleArrayValue[0]
        val rentChargesItems = ArrayList<SpinnerItem>()
        val size = durationScaleArray.size
        if (size > 0) {
            var i = 0
            while (i < size) {
                rentChargesItems.add(
                    SpinnerItem(
                        durationScaleArrayValue[i],
                        durationScaleArray[i]
                    )
                )
                i++
            }
        }
        // Indexing entry 0 requires the duration_scale array to be non-empty.
        dlScale.setItems(rentChargesItems, rentChargesItems[0].spinnerId)
        binding.scaleText.valueText = rentChargesItems[0].spinnerText
        idProofList = arrayListOf(getString(R.string.passport), getString(R.string.license))
        binding.idProofRadio.valueRadioButtons = idProofList
        binding.vehicleText.applyHighlight(true)
        binding.scaleText.setOnValueTextViewClick {
            dlScale.show()
        }
        binding.attachmentText.setOnValueTextViewClick {
            showImageSourceDialog("place_order_" + System.currentTimeMillis())
        }
        // Position lookup starts before the duration watcher is bound, so the geofence list may
        // still be empty if save is pressed early.
        fetchVehiclePositions()
        bindDurationWatcher()
        binding.chargesText.valueText = "0"
        binding.remainingPaymentText.valueText = "0"
        binding.initialPaymentEdit.valueText = "0"
        binding.initialPaymentEdit.valueEditText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // Remaining is the charges minus the initial payment. Example: charges 1200 and
                // payment 200 give "1000.0". Empty input shows "0", and text such as "." counts as 0.
                val remainingCharges = when {
                    s != null && s.isNotEmpty() -> {
                        "${binding.chargesText.valueText!!.toDouble() - (s.toString().toDoubleOrNull() ?: 0.0)}"
                    }
                    else -> {
                        "0"
                    }
                }
                binding.remainingPaymentText.valueText = remainingCharges

            }

            override fun afterTextChanged(s: Editable?) {
            }

        })
    }

    // Emits the field's text on every change.
    private fun ValueEditText.toTextChanges(): Observable<String> {
        // The subject is hot: only edits made after subscription reach the observer, and it never
        // completes while the listener stays on the field.
        val subject = PublishSubject.create<String>()
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                subject.onNext(s.toString())
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
        return subject
    }

    /**
     * Converts a possibly null string into a plain-text body, using an empty body for null.
     */
    private fun String?.toTextBody() =
        (this ?: "").toRequestBody("text/plain".toMediaType())

    /**
     * Sends the user, the selected project and the comma-joined vehicle ids; without location
     * enabled it asks for permission instead.
     */
    private fun fetchVehiclePositions() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getVehiclesCurrentPosition(
                session.userId,
                session.selectedProjectId.toString(),
                TextUtils.join(",", vehicleIds)
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<VorVehiclePositionItem>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(response: ApiResponse<VorVehiclePositionItem>) {
                        hideProgress()
                        if (response.isSuccess()) {
                            val item = response.data
                            if (item != null) {
                                // A blank response keeps the previous outside list, and the set is
                                // rebuilt from that list on every success.
                                if (!item.vehicleOutsideGeoFence.isBlank()) {
                                    outsideGeoFenceVehicles = item.vehicleOutsideGeoFence.split(",")
                                }
                                outsideGeoFenceSet = HashSet<String>()
                                for (vehicleId in outsideGeoFenceVehicles) {
                                    outsideGeoFenceSet.add(vehicleId)
                                }
                            }
                        } else {
                            showMessage(response.message)
                        }
                        // Runs after failure too, so vehicles are still listed, with no outside
                        // list they all count as inside.
                        highlightVehicles()
                    }

                    // On error only the progress indicator is cleared, so the vehicle list is not
                    // drawn.
                    override fun onError(e: Throwable) {
                        hideProgress()
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Callers must ensure the duration field holds an integer, since it is parsed with toInt; the
     * watcher, the scale picker and save validation each check first.
     */
    fun fetchRentCharges() {
        showProgress()
        vtsService.getChargesOfRent(
            session.userId,
            TextUtils.join(",", vehicleIds),
            scaleValue,
            false,
            binding.rentDurationEdit.valueText!!.toInt()
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ApiResponse<VehicleRentItem>> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onComplete() {
                }

                override fun onNext(response: ApiResponse<VehicleRentItem>) {
                    hideProgress()
                    if (response.isSuccess()) {
                        rentError = false
                        // Charges show the tax-inclusive amount and remaining shows the invoice
                        // charges from the same response.
                        binding.chargesText.valueText = "${response.data?.chargeInclTax}"
                        binding.remainingPaymentText.valueText =
                            "${response.data?.invoiceData?.charges}"
                        // When a save asked for this lookup, it carries on with the save: the
                        // geofence prompt when any vehicle is outside, otherwise the invoice.
                        if (pendingSave) {
                            pendingSave = false
                            if (outsideGeoFenceVehicles.isNotEmpty()) {
                                showOutsideGeoFenceDialog()
                            } else {
                                generateInvoice()
                            }
                        }
                        // The reset runs after any pending save has already read the initial
                        // payment into its request, so the entered payment is what gets sent.
                        binding.initialPaymentEdit.valueText = "0"
                    } else {
                        // Failure marks the charges stale so the next save retries the lookup, and
                        // drops any pending save so a failed lookup never submits.
                        rentError = true
                        pendingSave = false
                        showMessage(response.message)
                    }
                }

                override fun onError(e: Throwable) {
                    hideProgress()
                    showServerError()
                    rentError = true
                    pendingSave = false
                }
            })
    }

    /**
     * The dialog cannot be cancelled by back or an outside tap: Yes submits the invoice, No only
     * closes it.
     */
    private fun showOutsideGeoFenceDialog() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyDialogStyle)
        builder.setTitle(getString(R.string.place_order))
        builder.setMessage(getString(R.string.out_side_dialog_messege))
        // Declared before the buttons so their handlers capture it; it is assigned before show, so
        // dismiss works when a button is pressed.
        var dialog: AlertDialog? = null
        builder.setPositiveButton(getString(R.string.yes), { _: DialogInterface, _: Int ->
            dialog?.dismiss()
            generateInvoice()
        })
        builder.setNegativeButton(getString(R.string.no), { _: DialogInterface, _: Int ->
            dialog?.dismiss()
        })
        builder.setCancelable(false)
        dialog = builder.create()
        dialog.show()
    }

    /**
     * A cancelled pick keeps the earlier file and label.
     */
    override fun onFileSelected(file: File, cancelled: Boolean) {
        if (!cancelled) {
            selectedFile = file
            binding.attachmentText.valueText = file.name
        }
    }

    /**
     * init needs the binding and intent, so it runs after super.onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_setting_save, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Save path: validate, then either repeat a failed charge lookup with pendingSave set
            // or go straight to the geofence check and the invoice.
            R.id.menu_save -> {
                if (validateInputs()) {
                    if (rentError) {
                        pendingSave = true
                        fetchRentCharges()
                    } else {
                        if (outsideGeoFenceVehicles.isNotEmpty()) {
                            showOutsideGeoFenceDialog()
                        } else {
                            generateInvoice()
                        }
                    }
                }
            }
        }
        return false
    }
}
