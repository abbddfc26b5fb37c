/*
 * Shows the invoice for a rent of one or more vehicles, lets the user change the rent and return
 * times, gets recalculated charges from the server, and submits the invoice together with a
 * generated PDF. The flow is fixed: onCreate calls init, which reads the intent extras, builds the
 * date format and then calls loadInvoiceData. On success, that call fills the fields, parses both
 * times into calendars, then calls fetchInvoiceCharges and updateVehicleLabel. A single shared
 * DateRangeView edits either time, chosen by rentPickerActive, and each valid pick asks the server
 * for charges again. Saving checks the total, asks for confirmation when outside vehicles exist,
 * exports the PDF, uploads it, and then offers to open or email the invoice.
 */
package welratec.jalsavo.vor.activity

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.FileProvider
import api.BaseObserver
import com.welratec.manager.R
import io.reactivex.schedulers.Schedulers
import com.google.gson.JsonObject
import io.reactivex.Observer
import app.api.ApiResponse
import io.reactivex.android.schedulers.AndroidSchedulers
import pdf.InvoicePdfExporter
import io.reactivex.disposables.Disposable
import app.ui.BaseActivity
import app.ui.DateRangeView
import app.binding.InvoiceBinding as ActivityInvoiceBinding
import welratec.jalsavo.models.InvoiceDataModel
import welratec.jalsavo.models.VehicleRentItem
import welratec.jalsavo.models.VorGenerateInvoiceItem
import app.map.DateFormatter
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar

/**
 * Also serves as the DateRangeView listener, so onRangeSelected receives every pick made in the
 * shared picker.
 */
class InvoiceActivity : BaseActivity<ActivityInvoiceBinding>(ActivityInvoiceBinding::inflate), DateRangeView.DateRangeListener {
    /**
     * Stays 0 when the intent has no extras or no "invoice" extra, and is sent unchanged to every
     * server call.
     */
    private var invoiceId: Int = 0
    /**
     * Set only after the PDF export reports its path, and then wrapped as the multipart file of
     * the save request.
     */
    private var invoiceFile: File? = null
    /**
     * Captured in onCreateOptionsMenu and hidden after a successful save, so the same invoice
     * cannot be submitted twice from the menu.
     */
    private var saveMenuItem: MenuItem? = null
    /**
     * Set in init before loadInvoiceData runs, because its success handler parses the server's
     * rent and return strings with it; the same pattern also formats times picked by the user.
     */
    private lateinit var format: SimpleDateFormat
    private var invoiceData: InvoiceDataModel? = null
    /**
     * Tells onRangeSelected which of the two working calendars the picked value replaces.
     */
    private var rentPickerActive = false
    private var dateRangePicker: DateRangeView? = null
    /**
     * Committed rent time: formatted into the charges request and the save request, and changed
     * only after validateDateRange accepts a pick.
     */
    private var rentCalendar: Calendar = Calendar.getInstance()
    /**
     * Committed return time, kept in step with rentCalendar by the same validated path.
     */
    private var returnCalendar: Calendar = Calendar.getInstance()
    /**
     * Comma-split from the "vehicle_id" extra; an empty extra splits to one empty string, not an
     * empty list.
     */
    private var vehicleIds: List<String> = emptyList()
    private var vehicleNumbers: List<String> = emptyList()
    /**
     * Ids the server reports in the invoice's vehicleId field; a non-empty list makes saving go
     * through confirmPlaceOrder and colours those vehicles red.
     */
    private var outsideVehicleIds: List<String> = emptyList()

    /**
     * Filled by position from the two extras and read by updateVehicleLabel to turn ids back into
     * display numbers.
     */
    private val vehicleNumberById = mutableMapOf<String, String>()

    /**
     * Working copies that the picker overwrites; they are copied into rentCalendar and
     * returnCalendar only when the pair passes validateDateRange.
     */
    private var calRent: Calendar = Calendar.getInstance()
    private var calReturn: Calendar = Calendar.getInstance()



    /**
     * Sets up toolbar, picker, intent data and read-only fields, then starts the first server
     * load; it is called once from onCreate.
     */
    @SuppressLint("SimpleDateFormat")
    fun init() {
        setupToolbar()
        setTitleRes(R.drawable.ic_close_new)
        setActionBarTitle(getString(R.string.invoice))
        
        // Initialize DateRangeView for rent time selection
        dateRangePicker = DateRangeView(this)
        // Registers this activity for the picker's callbacks.
        dateRangePicker?.setListener(this, 31)
        // Time selection is turned on because both invoice fields hold a date and a time of day.
        dateRangePicker?.setTimeEnabled(true)


        // Both extras must hold the same number of comma-separated entries, paired by position:
        // numbers "A,B" with ids "7,9" map 7 to A and 9 to B. Fewer ids than numbers makes
        // vehicleIds[index] throw.
        if (intent.extras != null) {

            //get selected vehicle number from intent
            vehicleNumbers = (intent.getStringExtra("vehicle_number") ?: "").split(",")

            //get selected vehicle id from intent
            vehicleIds = (intent.getStringExtra("vehicle_id") ?: "").split(",")

            //get selected invoice id from intent
            invoiceId = intent.getIntExtra("invoice", 0)

            //map vehicle id with vehicle number
            vehicleNumbers.forEachIndexed { index, number ->
                vehicleNumberById[vehicleIds[index]] = number
            }
        }
        //date formatter with configured date and time formate
        format = SimpleDateFormat("${session.dateFormat}${" "}${getTimePattern(session.serverTimeFormat.equals("24", true))}")


        // Both ends of the range are set to the current rent time, and range mode is turned off,
        // so the picker opens on that value and returns a single date-time in calFrom.
        binding.rentTime.onValueTextViewClick = {
            rentPickerActive = true
            // Initialize date range picker with current rent time
            dateRangePicker?.setRange(rentCalendar, rentCalendar)
            // Show date and time selection
            dateRangePicker?.setRangeEnabled(false)
            dateRangePicker?.show()
        }
        // Same as the rent field, but it clears rentPickerActive so the picked value replaces the
        // return time.
        binding.returnTime.onValueTextViewClick = {
            rentPickerActive = false
            // Initialize date range picker with current return time
            dateRangePicker?.setRange(returnCalendar, returnCalendar)
            // Show date and time selection
            dateRangePicker?.setRangeEnabled(false)
            dateRangePicker?.show()
        }


        // Enforce read-only constraints
        binding.charges.setIsEditable(false)
        // Amounts come only from fetchInvoiceCharges, so the user cannot type them.
        binding.initialPayment.setIsEditable(false)
        binding.rentTax.setIsEditable(false)
        binding.refundableAmount.setIsEditable(false)
        binding.payableAmount.setIsEditable(false)
        // validateTotalAmount rejects "0", so saving stays blocked until the charges request fills
        // in a real total.
        binding.totalAmount.valueText = "0"
        // Must run after format is assigned above, since its success handler parses the server
        // times with it.
        loadInvoiceData()

    }


    /**
     * Gives the time half of the session pattern: true gives "HH:mm:ss" as in 14:05:00, false
     * gives "h:mm:ss a" as in 2:05:00 PM.
     */
    private fun getTimePattern(is24Hour: Boolean): String {
        return if (is24Hour) "HH:mm:ss" else "h:mm:ss a"
    }

    /*
    * Display dialog to open the invoice pdf or send it by email
    * */
    private fun showExportDialog() {
        // Shown after a successful save; the dialog cannot be cancelled, so only its buttons close
        // it.
        val inflater = LayoutInflater.from(this)
        // Declared before the button lambdas so they can capture it; it is assigned by create()
        // before any button can be pressed.
        var dialog: AlertDialog? = null
        @SuppressLint("InflateParams") val view =
            inflater.inflate(R.layout.lay_vor_generate_ivoice_dialog, null)
        val builder = MaterialAlertDialogBuilder(this, R.style.MyDialogStyle)
        builder.setCancelable(false)
        builder.setView(view)
        builder.setTitle(getString(R.string.export_as))
        val savebutton = view.findViewById<AppCompatButton>(R.id.btnSavePdf)!!
        val sendEmailbutton = view.findViewById<AppCompatButton>(R.id.btnSendEmail)!!

        // The email button is hidden when the address is empty or the "--" placeholder; the !!
        // calls throw if invoiceData or its email is null.
        if (invoiceData?.email!!.equals("", true) || invoiceData?.email!!.equals("--", true)) {
            sendEmailbutton.visibility = View.GONE
        } else {
            sendEmailbutton.visibility = View.VISIBLE
        }

        savebutton.setOnClickListener {
            // Builds the path from the invoice number, so invoice number 42 gives Invoice42.pdf at
            // the root of external storage.
            val file = File(Environment.getExternalStorageDirectory(), "Invoice${invoiceData?.invoiceNumber}.pdf")
            val target = Intent(Intent.ACTION_VIEW)
            // FileProvider turns the file into a content URI; the authority packageName +
            // ".provider" must match a provider declared for this app.
            target.setDataAndType(
                FileProvider.getUriForFile(
                    this,
                    applicationContext.packageName + ".provider",
                    file
                ), "application/pdf"
            )
            // The read-permission flag lets the chosen viewer open the content URI, and NO_HISTORY
            // keeps the viewer off the back stack.
            target.flags = Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_GRANT_READ_URI_PERMISSION
            val intent = Intent.createChooser(target, "Open File")
            try {
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                // Thrown when no installed app can handle the intent, so the user is asked to
                // install a PDF reader.
                showMessage(getString(R.string.please_install_a_pdf_reader))
            }
        }
        sendEmailbutton.setOnClickListener {
            sendInvoiceEmail()
        }
        // Cancel still reports RESULT_OK, because the invoice was already saved before this dialog
        // appears, and then closes the screen.
        builder.setNegativeButton(getString(R.string.cancel)) { _, _ ->
            setResult(RESULT_OK)
            finish()
            dialog?.dismiss()
        }
        builder.setCancelable(false)
        dialog = builder.create()
        dialog.show()
    }

    /**
     * Reached only from the save menu when outsideVehicleIds is not empty; Yes continues to
     * submitInvoice and No does nothing else.
     */
    private fun confirmPlaceOrder() {
        val builder = MaterialAlertDialogBuilder(this, R.style.MyDialogStyle)
        builder.setTitle(getString(R.string.place_order))
        builder.setMessage(getString(R.string.out_side_dialog_messege))
        var dialog: AlertDialog? = null
        builder.setPositiveButton(getString(R.string.yes)) { _, _ ->
            dialog?.dismiss()
            submitInvoice()
        }

        builder.setNegativeButton(getString(R.string.no)) { _, _ ->
            dialog?.dismiss()

        }
        builder.setCancelable(false)
        dialog = builder.create()
        dialog.show()
    }


    /**
     * Load invoice data from server by invoice id, fill the invoice fields and fetch the charges. */
    private fun loadInvoiceData() {
        // Each server call here is gated on location being enabled; otherwise permission is
        // requested and the fields stay empty.
        if (isLocationEnabled()) {
            showProgress()
            vtsService.getInvoiceBillData(
                session.userId,
                invoiceId,
                TextUtils.join(",", vehicleIds)
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<InvoiceDataModel>>(this) {
                    override fun onSuccess(response: ApiResponse<InvoiceDataModel>) {
                        invoiceData = response.data
                        // The !! throws if the response has no data or no vehicleId; the split
                        // gives the ids later treated as outside vehicles.
                        outsideVehicleIds = response.data?.vehicleId!!.split(",")

                        //invoice number field
                        binding.invoiceNumber.valueText = invoiceData?.invoiceNumber.toString()

                        //invoice name field
                        binding.name.valueText = invoiceData?.name!!

                        //invoice email field
                        binding.email.valueText = invoiceData?.email!!

                        //invoice contact number field
                        binding.contactNumber.valueText = invoiceData?.contactNo!!

                        //invoice address field
                        binding.address.valueText = invoiceData?.address!!

                        //invoice actual rent duration field
                        binding.actualDuration.valueText = invoiceData?.initialRentDuration!!

                        //invoice rent duration field
                        binding.rentDuration.valueText = invoiceData?.duration!!

                        //invoice travelled duration field
                        binding.travelledDuration.valueText = invoiceData?.travelDuration!!

                        //invoice travelled distance field
                        binding.travelledDistance.valueText = invoiceData?.travelDistance!!

                        //invoice initial payment field
                        binding.initialPayment.valueText = invoiceData?.initialPayment.toString()

                        //invoice rent time field
                        binding.rentTime.valueText = invoiceData?.rentTime!!

                        //invoice return time field
                        binding.returnTime.valueText = invoiceData?.returnTime!!

                        //parse the rent time
                        rentCalendar.time = format.parse(invoiceData?.rentTime)

                        //parse the return time
                        returnCalendar.time = format.parse(invoiceData?.returnTime)

                        //parse the rent start date time
                        calRent.time = format.parse(invoiceData?.rentTime)

                        //parse the rent end date time
                        calReturn.time = format.parse(invoiceData?.returnTime)

                        //get charges for the rent period
                        fetchInvoiceCharges()

                        //updating vehicle field label
                        updateVehicleLabel()
                    }
                })
        } else {
            requestLocationPermission()
        }


    }

    /*
    * save or edit user invoice
    * */
    private fun submitInvoice() {

        //generate invoice pdf
        invoiceData?.let { invoice ->
            val exporter = InvoicePdfExporter(this)
            // The export reports its result through a callback; the upload starts only inside
            // onExported, so the request always carries the new file.
            exporter.export(invoice,object : InvoicePdfExporter.Callback{
                override fun onExported(path: String) {
                    // The file to Uri to path round trip yields the exported file path again.
                    val destination: String? = Uri.fromFile(File(path)).path
                    invoiceFile = File(destination)
                    var invoicePart: MultipartBody.Part? = null
                    if (invoiceFile != null) {
                        val requestFile = File(invoiceFile?.absolutePath)
                            .asRequestBody("application/pdf".toMediaType())
                        // The PDF is sent under the form field name "data".
                        invoicePart =
                            MultipartBody.Part.createFormData("data", invoiceFile?.name, requestFile)
                    }

                    //get configured date and time format from user session
                    val format = "${session.dateFormat}${" "}${getTimePattern(session.serverTimeFormat.equals("24", true))}"

                    if (isLocationEnabled()) {
                        showProgress()
                        // Wraps the invoice's vehicle data under one key, giving a body such as
                        // {"vehicle_data":"..."}.
                        val vehicleDataJson = JsonObject()
                        vehicleDataJson.addProperty("vehicle_data", invoiceData?.vehicleData)

                        //make a call to server for submit a invoice
                        vtsService.saveEditRentInvoice(
                            invoiceId,
                            createTextBody(DateFormatter.formatMillis(format, rentCalendar.timeInMillis)),
                            createTextBody(DateFormatter.formatMillis(format, returnCalendar.timeInMillis)),
                            binding.totalAmount.valueText!!.toDouble(),
                            createTextBody(vehicleDataJson.toString()),
                            invoiceData?.companyLogoImageId!!,
                            createTextBody(invoiceData?.address!!),
                            createTextBody(invoiceData?.initialRentDuration!!),
                            binding.rentTax.valueText!!.toDouble(),
                            createTextBody(invoiceData?.type!!),
                            createTextBody(invoiceData?.travelDuration!!),
                            binding.charges.valueText!!.toDouble(),
                            createTextBody(invoiceData?.contactNo!!),
                            invoiceData?.diffrenceAmount!!,
                            createTextBody(invoiceData?.name!!),
                            invoiceData?.initialPayment!!,
                            vehicleIds.size,
                            createTextBody(invoiceData?.email!!),
                            createTextBody(invoiceData?.travelDistance!!),
                            createTextBody(invoiceData?.vehicleName!!),
                            invoicePart,
                            createTextBody(invoiceData?.duration!!)
                        )

                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : Observer<ApiResponse<VorGenerateInvoiceItem>> {

                                override fun onComplete() {}

                                override fun onSubscribe(d: Disposable) {
                                    addDisposable(d)
                                }
                                // On success the menu save is hidden and the result set before the
                                // export dialog, so the caller sees RESULT_OK even if the user
                                // leaves from that dialog.
                                override fun onNext(response: ApiResponse<VorGenerateInvoiceItem>) {
                                    hideProgress()
                                    if (response.isSuccess()) {

                                        //make save menu invisible of success resposne
                                        saveMenuItem?.isVisible = false

                                        //set result ok
                                        setResult(RESULT_OK)

                                        //show export dialog
                                        showExportDialog()

                                    } else {
                                        // The server message is preferred, with a generic retry
                                        // text as a fallback.
                                        if (response.message != null) {
                                            showMessage(response.message)
                                        } else {
                                            showMessage(getString(R.string.try_again))
                                        }
                                    }
                                }

                                override fun onError(e: Throwable) {
                                    hideProgress()
                                    showServerError()
                                }
                            })
                    } else {
                        requestLocationPermission()
                    }
                }

            })
        }

    }

    //create plain text request body
    private fun createTextBody(param: String?): RequestBody {
        // A null value is sent as an empty text part, so the request never has a missing form
        // field.
        return (param ?: "").toRequestBody("text/plain".toMediaType())
    }

    /**
     * Get charges of rent for the selected vehicles and rent period.
     */
    fun fetchInvoiceCharges() {
        // Unlike the other calls, this one does not check location. It also uses the fixed pattern
        // "dd-MM-yyyy HH:mm:ss" whatever the session format is. The return time goes before the
        // rent time, then the return date alone.
        showProgress()
        vtsService.getChargesOfRent(
            session.userId,
            TextUtils.join(",", vehicleIds),
            invoiceData?.type!!,
            true,
            invoiceId,
            DateFormatter.format(
                "dd-MM-yyyy HH:mm:ss",
                returnCalendar.time
            ),
            DateFormatter.format("dd-MM-yyyy HH:mm:ss", rentCalendar.time),
            DateFormatter.format("dd-MM-yyyy", returnCalendar.time),
            invoiceData?.initialPayment!!,
            ""
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ApiResponse<VehicleRentItem>> {
                // Clears progress on normal completion as well as in onNext.
                override fun onComplete() {
                    hideProgress()
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }

                // Fills every amount field from one response; a null amount shows as "null"
                // because of toString().
                override fun onNext(response: ApiResponse<VehicleRentItem>) {
                    hideProgress()
                    if (response.isSuccess()) {

                        //set actual invoice amount field
                        binding.charges.valueText = response.data?.invoiceData?.charges.toString()

                        //set tax field
                        binding.rentTax.valueText = response.data?.invoiceData?.tax.toString()

                        //set total amount field
                        binding.totalAmount.valueText = response.data?.chargeInclTax.toString()

                        //set refundable amount field
                        binding.refundableAmount.valueText =
                            response.data?.invoiceData?.refundableAmount.toString()

                        //set payable amount field
                        binding.payableAmount.valueText =
                            response.data?.invoiceData?.payableAmount.toString()

                        //set teriff plan object to local model
                        invoiceData?.teriffPlan = response.data


                    } else {
                        // The server message is shown as it is, even when it is null.
                        showMessage(response.message)
                    }
                }

                // A failed request clears progress and resets the total to "0", so saving stays
                // blocked until charges load again.
                override fun onError(e: Throwable) {
                    hideProgress()
                    binding.totalAmount.valueText = "0"
                    showServerError()
                }
            })
    }

    /**
     * Asks the server to email the saved invoice to the address loaded with the invoice; the !!
     * throws if invoiceData or its email is null.
     */
    private fun sendInvoiceEmail() {
        if (isLocationEnabled()) {
            showProgress()
            vtsService.sendEmailInvoice(session.userId, invoiceData?.email!!, invoiceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<ApiResponse<JsonObject>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        addDisposable(d)
                    }

                    override fun onNext(response: ApiResponse<JsonObject>) {
                        hideProgress()
                        if (response.isSuccess()) {
                            showMessage(getString(R.string.email_sent_successfully))
                        } else {
                            // Falls back to the generic server error when the response has no
                            // message.
                            if (response.message != null) showMessage(response.message) else showServerError()
                        }
                    }

                    override fun onError(e: Throwable) {
                        hideProgress()
                        showServerError()
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    /**
     * Splits the selected vehicles into outside and installed by checking each id against
     * outsideVehicleIds, keeping intent order inside each group.
     */
    private fun updateVehicleLabel() {
        val installedVehicles = arrayListOf<String?>()
        val outsideVehicles = arrayListOf<String?>()

        // A vehicle id with no mapped number adds null, which TextUtils.join writes as "null".
        vehicleIds.forEach { vehicleId ->
            val vehicleNumber = vehicleNumberById[vehicleId]
            if (outsideVehicleIds.contains(vehicleId)) {
                outsideVehicles.add(vehicleNumber)
            } else {
                installedVehicles.add(vehicleNumber)
            }
        }

        // outside vehicles come first and are shown in red
        val vehicle = "${TextUtils.join(",", outsideVehicles)}${if (installedVehicles.size > 0 && outsideVehicles.size > 0) "," else ""}${TextUtils.join(",", installedVehicles)}"

        val spanStr = Spannable.Factory.getInstance().newSpannable(vehicle)
        // The red span covers exactly the joined outside part, which is 1 character ("B") in that
        // example and 0 characters when there are no outside vehicles.
        spanStr.setSpan(ForegroundColorSpan(Color.RED), 0, TextUtils.join(",", outsideVehicles).length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        binding.vehicle.valueTextView?.setText(spanStr, TextView.BufferType.SPANNABLE)
    }


    /**
     * init runs after super.onCreate, as any Activity setup must.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    /**
     * Stores the save item so submitInvoice can hide it after a successful save.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_setting_save, menu)
        saveMenuItem = menu.findItem(R.id.menu_save)
        return true
    }


    /**
     * Home closes the screen without setting a result. Save goes through validateTotalAmount, and
     * then through the confirmation dialog when any outside vehicle exists.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }

            R.id.menu_save -> {
                if (validateTotalAmount()) {
                    //if there are outside vehicles then a confirmation dialog is shown
                    if (outsideVehicleIds.isNotEmpty()) {
                        confirmPlaceOrder()
                    } else {
                        submitInvoice()
                    }
                }
            }
        }
        return false
    }

    /**
     * Validate Total Amount.
     *
     * @return true, if successful
     */
    private fun validateTotalAmount(): Boolean {
        if (binding.totalAmount.valueText == null || binding.totalAmount.valueText.equals("", true) || binding.totalAmount.valueText.equals(
                "0",
                true
            )
        ) {
            showMessage(getString(R.string.enter_total_amount))
            return false
        }
        return true
    }


    /**
     * Compares two dates and validate it.
     */
    private fun validateDateRange(
        rentCalendar: Calendar,
        returnCalendar: Calendar
    ): Boolean {
        // Both divisions are integer divisions that truncate toward zero. Only a return time at
        // least one whole minute before the rent time is rejected: 30 s before gives diffMinutes 0
        // and passes, and equal times pass too.
        val milliSeconds: Long = returnCalendar.timeInMillis - rentCalendar.timeInMillis
        val diffHours = milliSeconds / (60 * 60 * 1000)
        val diffMinutes = milliSeconds / (60 * 1000)
        if (diffHours <= 0) {
            if (diffMinutes < 0) {
                showMessage(getString(R.string.to_date_must_be_grater_then_from_date))
                return false
            }
        }
        return true
    }

    /**
     * Callback when user select date.
     *
     * @param calFrom will be first date if user select any date from date view.
     * @param calTo   will be second date if user select any date from date view.
     */
    override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {
        // Only calFrom is used because range mode is off when the picker opens; the pick replaces
        // the working calendar for whichever field was tapped.
        if (rentPickerActive) {
            calRent = calFrom
        } else {
            calReturn = calFrom
        }
        //Compares two dates and validate it.
        if (validateDateRange(calRent, calReturn)) {
            //get return date if valid
            returnCalendar = calReturn

            //get rent date if valid
            rentCalendar = calRent

            // Both fields are rewritten with the session format, because either committed calendar
            // may have changed.
            binding.rentTime.valueText = format.format(rentCalendar.time)
            binding.returnTime.valueText = format.format(returnCalendar.time)

            // The picker is dismissed only after a valid pair has been committed.
            dateRangePicker?.dismiss()

            //get charges for current updated time
            fetchInvoiceCharges()
        }
    }

    /**
     * Clearing is not handled, since range mode is off and the picker gives a single value.
     */
    override fun onRangeCleared() {

    }

    /**
     * Reset is not handled either; the committed times change only through onRangeSelected.
     */
    override fun onRangeReset() {

    }

}
