/*
 * Edits one object record: the fields of an AddEditObjectItem from an activity-scoped view model
 * are shown, the user picks an object type from a server-loaded list and three dates from one
 * shared date picker, and the changes are written back into that item. onViewReady observes the
 * view model, and each emitted item runs populateFields and then setupViews, which rebuilds the
 * dialogs, parses the stored date strings into calendars and requests the type list. Each date
 * click sets pickerTarget before opening the picker, and onRangeSelected uses it to route the
 * result. Text inputs are copied back into the item in onPause, and validateDates checks the order
 * of the calendars.
 */
package app.evrero

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.util.Log
import android.view.Menu
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import app.api.ApiResponse
import listener.PortSelectListener
import app.map.AppHelper
import app.map.DateFormatter
import app.map.IconLoader
import app.ui.BaseBindingFragment
import app.ui.DateRangeView
import app.ui.SpinnerDialog
import viewmodel.AddEditObjectViewModel as AddObjectViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.welratec.manager.R
import com.welratec.report.detail.componentes.ReportDetailTextView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import api.BaseObserver
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Hashtable
import java.util.Locale
import app.binding.FragmentObjectProfileBinding
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.ObjectItem
import welratec.jalsavo.models.SpinnerItem

/**
 * Implements DateRangeView.DateRangeListener so the single shared date picker reports its
 * selections, resets and clears back to this fragment.
 */
class AddObjectFragment : BaseBindingFragment<FragmentObjectProfileBinding>(
    FragmentObjectProfileBinding::inflate
), DateRangeView.DateRangeListener {

    override val screenName: String
        get() = "object_profile"

    /**
     * Working copy of the record. Each view-model emission replaces it, and the pickers, the type
     * selection and onPause then change it in place.
     */
    private lateinit var addEditObjectItem: AddEditObjectItem
    private lateinit var addObjectViewModel: AddObjectViewModel
    private lateinit var mSingleChoiceDialog: SpinnerDialog
    private lateinit var dateTimePickDialog: DateRangeView
    /**
     * Entries for the type dialog. setupViews resets the list to empty before loadObjectTypes
     * appends to it, so a rebuild does not duplicate entries.
     */
    private lateinit var alObject: ArrayList<SpinnerItem>
    /**
     * Stored as a string because it is compared with "0" in loadObjectTypes and passed to the type
     * dialog as the preselected id.
     */
    private var selectedCategoryId: String? = null
    // 0 = manufacture date, 1 = purchase date, otherwise installation date
    private var pickerTarget = 0
    /**
     * Parsed dates that serve as the picker start dates and as the inputs to validateDates.
     * setupViews sets them, so nothing may read them before the first item arrives.
     */
    private lateinit var calManufacture: Calendar
    private lateinit var calPurchase: Calendar
    private lateinit var calInstallation: Calendar
    /**
     * Maps categoryId to the loaded ObjectItem. loadObjectTypes fills it, and the type selection
     * callback reads it to copy the vehicle type and image URL.
     */
    private lateinit var mObjectTypeHashtable: Hashtable<Int, ObjectItem>

    /**
     * Copies every item field into its view. The mileage values are doubles shown through
     * toString, so a stored 0.0 appears as "0.0".
     */
    private fun populateFields() {
        binding.etPlateNumber.valueText = addEditObjectItem.plateNumber
        Log.e(TAG, "setData: " + addEditObjectItem.objectType)
        Log.e(TAG, "setData: " + addEditObjectItem.imageUrl)
        setObjectTypeIcon(addEditObjectItem.objectType, addEditObjectItem.imageUrl)
        binding.tvManufactureDate.valueText = addEditObjectItem.manufactureDate
        binding.tvPurchaseDate.valueText = addEditObjectItem.purchaseDate
        binding.tvInstallationDate.valueText = addEditObjectItem.installationDate
        binding.etMileageDistance.valueText = addEditObjectItem.mileageBasedOnDistance.toString()
        binding.etMileageDuration.valueText = addEditObjectItem.mileageBasedOnDuration.toString()
        binding.etRegistrationNumber.valueText = addEditObjectItem.registrationNumber
        binding.etVinNo.valueText = addEditObjectItem.vinNo
        binding.etEngineNo.valueText = addEditObjectItem.engineNo
    }

    /**
     * Builds the icon key by removing spaces and lowercasing the type, so "Pickup Truck" becomes
     * "pickuptruck". A non-empty imageUrl is loaded asynchronously and replaces the local icon
     * once ready; an empty one shows the local resource at once.
     */
    private fun setObjectTypeIcon(objectType: String, imageUrl: String) {
        val typeIcon = ContextCompat.getDrawable(
            requireActivity(),
            IconLoader.getInstance(requireActivity())
                .getIconRes(objectType.replace(" ", "").trim().lowercase(Locale.getDefault()))
        )
        if (imageUrl != "") {
            // Requests the image at 50 by 50 pixels. Nothing is done when the load is cleared, so
            // the last drawable stays in place.
            Glide.with(requireActivity()).load(imageUrl).into(object : CustomTarget<Drawable>(50, 50) {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    binding.tvObjectType.valueTextView?.setCompoundDrawablesWithIntrinsicBounds(resource, null, null, null)
                }
            })
        } else {
            binding.tvObjectType.valueTextView?.setCompoundDrawablesRelativeWithIntrinsicBounds(typeIcon, null, null, null)
        }
        // The type text is set immediately, even while a remote icon is still loading.
        binding.tvObjectType.valueText = objectType
        val rightMargin = requireActivity().resources.getDimension(R.dimen.object_type_start_margin).toInt()
        binding.tvObjectType.valueTextView?.compoundDrawablePadding = rightMargin
    }

    /**
     * Range mode is off, so only calFrom is used. pickerTarget chooses which calendar, label and
     * item field receive the date. If dateFormat is "dd/MM/yyyy" and timeFormat is "12", the
     * installation date is formatted with "dd/MM/yyyy hh:mm:ss a", while the other two dates use
     * "dd/MM/yyyy" alone.
     */
    override fun onRangeSelected(calFrom: Calendar, calTo: Calendar) {
        val message: String
        val tv: ReportDetailTextView
        when (pickerTarget) {
            0 -> {
                calManufacture = calFrom
                message = DateFormatter.formatDate(
                    helper.dateFormat,
                    calManufacture.timeInMillis
                )
                tv = binding.tvManufactureDate
                addEditObjectItem.manufactureDate = message
            }
            1 -> {
                calPurchase = calFrom
                message = DateFormatter.formatDate(
                    helper.dateFormat,
                    calPurchase.timeInMillis
                )
                tv = binding.tvPurchaseDate
                addEditObjectItem.purchaseDate = message
            }
            else -> {
                calInstallation = calFrom
                message = DateFormatter.formatDate(
                    helper.dateFormat + " " + getDateTimePattern(),
                    calInstallation.timeInMillis
                )
                tv = binding.tvInstallationDate
                addEditObjectItem.installationDate = message
            }
        }
        tv.valueText=message
        dateTimePickDialog.dismiss()
        // Clears the saved flag that each date click set to true when it opened the picker.
        addObjectViewModel.setSaved(false)
    }

    /**
     * Returns the current time when the string is empty or parsing throws; the exception is only
     * printed. withTime uses the same pattern as onRangeSelected, so the strings it writes can be
     * parsed back.
     */
    private fun parseDate(date: String, withTime: Boolean = false): Calendar {
        val sdf = SimpleDateFormat(helper.dateFormat, Locale.getDefault())
        val calendar = Calendar.getInstance()
        try {
            if (withTime) {
                val sdf = SimpleDateFormat(
                    helper.dateFormat + " " + getDateTimePattern(), Locale.getDefault()
                )
                if (date.isNotEmpty()) calendar.time = sdf.parse(date)
            } else {
                if (date.isNotEmpty()) calendar.time = sdf.parse(date)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return calendar
    }

    /**
     * Runs only when connected. The request runs on the io scheduler and its result arrives on the
     * main thread, so the views can be touched in onSuccess.
     */
    private fun loadObjectTypes() {
        if (isConnected) {
            hideLoader()
            vtsService.getJalsavoObjectList(helper.userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ApiResponse<ArrayList<ObjectItem>>>(this) {

                    override fun onSuccess(response: ApiResponse<ArrayList<ObjectItem>>) {
                        if (response.isSuccess) {
                            response.data?.let { list ->
                                if (list.size > 0) {
                                    list.forEachIndexed { _, item ->
                                        mObjectTypeHashtable[item.categoryId] = item
                                        // Every item goes into the hashtable, but only items with
                                        // a non-null vehicleType become dialog entries.
                                        item.vehicleType?.let { name ->
                                            alObject.add(
                                                SpinnerItem(
                                                    spinnerId = item.categoryId.toString(),
                                                    spinnerText = name,
                                                    imageId = IconLoader.getInstance(requireActivity()).getIconRes(
                                                        name.replace(" ", "").trim().lowercase(Locale.getDefault())
                                                    ),
                                                    imageUrl = item.imageUrl
                                                )
                                            )
                                        }
                                    }
                                }

                                // An item whose categoryId is "0" gets the fixed id "2129". That
                                // entry's category and vehicle type are copied into the item, and
                                // the icon is reset to "Default" with an empty URL so the local
                                // resource is used.
                                if (selectedCategoryId.equals("0")) {
                                    selectedCategoryId = "2129"
                                    val selectedObjectType =
                                        list.first { it.categoryId.toString() == selectedCategoryId }
                                    addEditObjectItem.categoryId = selectedObjectType.categoryId
                                    selectedObjectType.vehicleTypeId?.let {
                                        addEditObjectItem.vehicleModelId = it.toInt()
                                    }
                                    setObjectTypeIcon("Default", "")
                                }
                            }
                        }
                    }
                })
        } else {
            hideProgressHud()
        }
    }

    /**
     * "12", in any case, selects the 12-hour pattern with an AM/PM marker; any other value selects
     * the 24-hour pattern.
     */
    private fun getDateTimePattern() =
        if (helper.timeFormat.equals("12", true)) "hh:mm:ss a" else "HH:mm:ss"

    /**
     * Leaves the dialog open and the stored dates unchanged; it only clears the saved flag.
     */
    override fun onRangeReset() {
        addObjectViewModel.setSaved(false)
    }

    /**
     * Dismisses the picker without touching any date field or text.
     */
    override fun onRangeCleared() {
        dateTimePickDialog.dismiss()
        addObjectViewModel.setSaved(false)
    }

    /**
     * The view model comes from the activity's provider, so the item is shared with others using
     * the same provider. The observers follow the view lifecycle, and the first call asserts that
     * each emitted item is non-null.
     */
    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        addObjectViewModel = ViewModelProvider(requireActivity()).get(AddObjectViewModel::class.java)
        mObjectTypeHashtable = Hashtable()
        addEditObjectItem = AddEditObjectItem()
        addObjectViewModel.getAddEditObject().observe(viewLifecycleOwner, { onAddEditObjectItemChanged(it!!) })
        addObjectViewModel.getLoading().observe(viewLifecycleOwner, { onDismissRequested(it) })
        setHasOptionsMenu(true)
    }

    /**
     * Closes the picker only when loading is true; null and false are ignored.
     */
    private fun onDismissRequested(loading: Boolean?) {
        if (loading != null && loading) dateTimePickDialog.dismiss()
    }

    /**
     * The item must be assigned before setupViews, because setupViews parses its dates and reads
     * its categoryId.
     */
    private fun onAddEditObjectItemChanged(item: AddEditObjectItem) {
        addEditObjectItem = item
        populateFields()
        setupViews()
    }

    /**
     * Saves the typed values before the fragment pauses. An empty mileage field is stored as 0.0,
     * and "12.5" is stored as 12.5.
     */
    override fun onPause() {
        addEditObjectItem.plateNumber = binding.etPlateNumber.valueText!!
        addEditObjectItem.registrationNumber = binding.etRegistrationNumber.valueText!!
        addEditObjectItem.vinNo = binding.etVinNo.valueText!!
        addEditObjectItem.engineNo = binding.etEngineNo.valueText!!
        addEditObjectItem.mileageBasedOnDistance = if (binding.etMileageDistance.valueText!!.isEmpty())
            0.0
        else
            binding.etMileageDistance.valueText!!.toDouble()
        addEditObjectItem.mileageBasedOnDuration = if (binding.etMileageDuration.valueText!!.isEmpty())
            0.0
        else
            binding.etMileageDuration.valueText!!.toDouble()
        super.onPause()
    }

    /**
     * Hides the apply, save and add menu items on this screen.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        menu.findItem(R.id.menu_apply)?.isVisible = false
        menu.findItem(R.id.menu_save)?.isVisible = false
        menu.findItem(R.id.menu_add)?.isVisible = false
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Runs on every item emission and recreates the type dialog, the entry list, the calendars and
     * the picker, so no state from an earlier item survives.
     */
    private fun setupViews() {
        binding.etMileageDuration.valueEditText?.imeOptions = EditorInfo.IME_ACTION_DONE
        mSingleChoiceDialog = SpinnerDialog(requireActivity(), R.style.FullScreenDialogFilter)
        alObject = arrayListOf()
        calManufacture = parseDate(addEditObjectItem.manufactureDate)
        calPurchase = parseDate(addEditObjectItem.purchaseDate)
        calInstallation = parseDate(addEditObjectItem.installationDate, true)
        selectedCategoryId = addEditObjectItem.categoryId.toString()
        dateTimePickDialog = DateRangeView(requireActivity())
        dateTimePickDialog.setRangeMode(false)
        dateTimePickDialog.setTitle(resources.getString(R.string.date))
        dateTimePickDialog.setListener(this, 31)
        loadObjectTypes()

        // The lambda reads alObject and selectedCategoryId when clicked, so it sees types that
        // loaded after setup and the latest selection.
        binding.tvObjectType.setOnValueTextViewClick { showObjectTypeDialog(alObject, selectedCategoryId, getString(R.string.object_type)) }
        // Each date handler sets pickerTarget before showing the picker so the result reaches the
        // right field. The picker is dismissed before show so it reopens cleanly, and the saved
        // flag is set to true.
        binding.tvManufactureDate.setOnValueTextViewClick {
            AppHelper.hideKeyboard(requireActivity(), binding.tvManufactureDate)
            pickerTarget = 0
            dateTimePickDialog.setStartDate(calManufacture.time)
            dateTimePickDialog.setTimeEnabled(false)
            dateTimePickDialog.setTimeEnabled(false)
            dateTimePickDialog.dismiss()
            dateTimePickDialog.show()
            addObjectViewModel.setSaved(true)
        }
        binding.tvPurchaseDate.setOnValueTextViewClick {
            AppHelper.hideKeyboard(requireActivity(), binding.tvPurchaseDate)
            pickerTarget = 1
            dateTimePickDialog.setStartDate(calPurchase.time)
            dateTimePickDialog.setTimeEnabled(false)
            dateTimePickDialog.setTimeEnabled(false)
            dateTimePickDialog.dismiss()
            dateTimePickDialog.show()
            addObjectViewModel.setSaved(true)
        }
        // Only the installation date enables time entry, and its 12/24-hour mode follows the same
        // timeFormat test as getDateTimePattern.
        binding.tvInstallationDate.setOnValueTextViewClick {
            AppHelper.hideKeyboard(requireActivity(), binding.tvInstallationDate)
            pickerTarget = 2
            dateTimePickDialog.setStartDate(calInstallation.time)
            dateTimePickDialog.setTimeEnabled(true)
            dateTimePickDialog.setTimeEnabled(true)
            if (helper.timeFormat.equals("12", true)) {
                dateTimePickDialog.setDateFormat(true)
            } else {
                dateTimePickDialog.setDateFormat(false)
            }
            dateTimePickDialog.dismiss()
            dateTimePickDialog.show()
            addObjectViewModel.setSaved(true)
        }
        // When the chosen id is in the hashtable, its vehicle type, category and image URL are
        // copied into the item. The type name and the icon are updated in every case.
        mSingleChoiceDialog.setIntegration(object : PortSelectListener {
            override fun onItemSelected(checkId: String, checkName: String) {
                selectedCategoryId = checkId
                val imageUrl = mObjectTypeHashtable[checkId.toInt()]?.imageUrl

                if (mObjectTypeHashtable.containsKey(selectedCategoryId!!.toInt())) {
                    val objectItem = mObjectTypeHashtable[checkId.toInt()] as ObjectItem
                    addEditObjectItem.vehicleModelId = objectItem.vehicleTypeId!!.toInt()
                    addEditObjectItem.categoryId = checkId.toInt()
                    addEditObjectItem.imageUrl = mObjectTypeHashtable[checkId.toInt()]?.imageUrl!!
                }

                addEditObjectItem.objectType = checkName
                setObjectTypeIcon(checkName, imageUrl!!)
            }
        })
        binding.etMileageDistance.valueEditText?.keyListener = DigitsKeyListener.getInstance("0123456789.")
        binding.etMileageDuration.valueEditText?.keyListener = DigitsKeyListener.getInstance("0123456789.")
    }

    /**
     * Shows the type list with the given id preselected; the id is asserted non-null.
     */
    private fun showObjectTypeDialog(
        list: ArrayList<SpinnerItem>,
        selectedId: String?,
        title: String
    ) {
        mSingleChoiceDialog.setToolbarTitle(title)
        mSingleChoiceDialog.setItems(list, selectedId!!)
        mSingleChoiceDialog.show()
    }
    /**
     * Returns true when an order error was found and shown, and false otherwise. It compares the
     * calendars, and a date's text decides whether that date is checked. The first matching branch
     * wins: with manufacture on 10 March and purchase on 5 March, the purchase message is shown
     * and true is returned.
     */
    fun validateDates(): Boolean {
        return when {
            binding.tvManufactureDate.valueText!!.isNotEmpty() &&
                    binding.tvPurchaseDate.valueText!!.isNotEmpty() &&
                    binding.tvInstallationDate.valueText!!.isNotEmpty() -> {
                // With all three dates set, a purchase date before manufacture is reported first.
                // An installation date before either of the others is reported only when the
                // purchase order is valid.
                val error = if (calPurchase.before(calManufacture)) {
                    getString(R.string.add_object_purchase_date_validation_message)
                } else if (calInstallation.before(calManufacture) || calInstallation.before(calPurchase)) {
                    getString(R.string.add_object_installation_date_validation_message_one)
                } else return false
                showMessage(error)
                true
            }
            // When exactly two dates are filled in, only that pair is compared.
            binding.tvManufactureDate.valueText!!.isNotEmpty() && binding.tvPurchaseDate.valueText!!
                .isNotEmpty() -> {
                if (calPurchase.before(calManufacture)) {
                    showMessage(getString(R.string.add_object_purchase_date_validation_message))
                    true
                } else false
            }
            binding.tvManufactureDate.valueText!!.isNotEmpty() && binding.tvInstallationDate.valueText!!
                .isNotEmpty() -> {
                if (calInstallation.before(calManufacture)) {
                    showMessage(getString(R.string.add_object_installation_date_validation_message_one))
                    true
                } else false
            }
            // When manufacture is empty, an installation date before purchase uses the second
            // installation message. The three-date branch uses the first message for that case.
            binding.tvPurchaseDate.valueText!!.isNotEmpty() && binding.tvInstallationDate.valueText!!
                .isNotEmpty() -> {
                if (calInstallation.before(calPurchase)) {
                    showMessage(getString(R.string.add_object_installation_date_validation_message_two))
                    true
                } else false
            }
            else -> {
                false
            }
        }
    }

    companion object {
        /**
         * Tag for the log lines in populateFields.
         */
        private const val TAG = "TAG"
    }
}
