/*
 * Collects three KYC proofs for a vehicle: an address proof, an identity proof and a vehicle
 * proof, each with a type, a number and an image. onCreate reads the intent extras and loads the
 * type lists from the server; in edit mode it then fetches the saved KYC record and fills the form
 * from it. Tapping a type field opens one shared choice dialog, and the dialog's callback uses
 * pickerType to decide which id to store. Tapping an attachment field sets proofIndex before the
 * image picker opens, and onFileSelected uses that index to decide which file slot to fill. Submit
 * validates the form, then uploads a multipart request and closes the screen with RESULT_OK once
 * the server reports success.
 */
package welratec.jalsavo.main

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import api.BaseCameraFragment as BaseCameraActivity
import api.BaseObserver
import app.api.ApiResponse
import app.extensions.loadImageInto
import app.ui.SpinnerDialog
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.welratec.manager.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import listener.PortSelectListener
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import tracking.BaseTracker
import app.binding.ActivityKycverificationBinding
import app.map.NetworkUtils
import welratec.jalsavo.models.KYCDetailItem
import welratec.jalsavo.models.KYCDetailItem.KYCData
import welratec.jalsavo.models.KYCProofCategoryItem
import welratec.jalsavo.models.SpinnerItem

/**
 * The binding inflater is passed to the camera base class, which supplies binding, the
 * image-source dialog, vtsService, session and the progress and message helpers used below.
 */
class KYCVerificationActivity : BaseCameraActivity<ActivityKycverificationBinding>(
    ActivityKycverificationBinding::inflate
) {
    private lateinit var singleChoiceDialog: SpinnerDialog
    /**
     * Tells the shared choice dialog which type field its selection belongs to: 0 for address, 1
     * for identity, 2 for vehicle. Any other value makes the selection do nothing.
     */
    private var pickerType = 0
    /**
     * Slot for the next picked image, using the same 0, 1, 2 order as pickerType. It also picks
     * the title of the image-source dialog.
     */
    private var proofIndex = 0
    private var addressProofFile: File? = null
    private var identityProofFile: File? = null
    private var vehicleProofFile: File? = null
    /**
     * These flags turn true only when a new image is shown for their slot. They decide whether the
     * attachment is sent and whether fullscreen shows the local file or the saved server image.
     */
    private var addressProofPicked: Boolean = false
    private var identityProofPicked: Boolean = false
    private var vehiclePicked: Boolean = false
    private var vehicleId = 0
    private var userId = 0
    private var editMode = false
    private var kycStatus = 0
    private var kycSkip = false
    private var kycData: KYCData? = null
    private lateinit var addressProofTypes: ArrayList<SpinnerItem>
    private lateinit var identityProofTypes: ArrayList<SpinnerItem>
    private lateinit var vehicleProofTypes: ArrayList<SpinnerItem>
    /**
     * Ids are kept as strings because the dialog passes them as strings. They are parsed with
     * toInt when validating and submitting, and any negative value counts as "not chosen".
     */
    private var addressProofId: String = "-1"
    private var identityProofId: String = "-1"
    private var vehicleProofId: String = "-1"

    /**
     * Only images with fromCamera false are stored and previewed here. A proofIndex outside 0 to 2
     * returns before showSelectedImage, so no flag is set.
     */
    override fun onFileSelected(file: File, fromCamera: Boolean) {
        if (!fromCamera) {
            when (proofIndex) {
                0 -> addressProofFile = file
                1 -> identityProofFile = file
                2 -> vehicleProofFile = file
                else -> return
            }
            showSelectedImage()
        }
    }

    private fun onSubmitClick(view: View) {
        validateAndSubmit()
    }

    override fun onBackPressed() {
        // If the fullscreen preview is open, back closes it and the activity stays open.
        if (binding.layoutFullscreen.visibility == View.VISIBLE) {
            closeFullscreen(binding.layoutFullscreen)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Scans the loaded address types for a matching numeric id and returns its label. It returns
     * an empty string when the list is empty or has no match, for example when a saved type id 7
     * is not among the loaded categories.
     */
    private fun getAddressProofText(id: Int): String {
        addressProofTypes.forEach {
            if (it.spinnerId.toInt() == id) {
                return it.spinnerText
            }
        }
        return ""
    }

    private fun getIdentityProofText(id: Int): String {
        identityProofTypes.forEach {
            if (it.spinnerId.toInt() == id) {
                return it.spinnerText
            }
        }
        return ""
    }

    private fun getVehicleProofText(id: Int): String {
        vehicleProofTypes.forEach {
            if (it.spinnerId.toInt() == id) {
                return it.spinnerText
            }
        }
        return ""
    }

    /**
     * path must be non-null because of the !! below. Both callbacks hide the progress bar that the
     * fullscreen openers show. Both return false, so Glide still handles the result itself,
     * placing the bitmap or its error image into view.
     */
    private fun loadImage(path: String?, view: AppCompatImageView) {
        view.loadImageInto(path!!, object : RequestListener<Bitmap> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Bitmap>,
                isFirstResource: Boolean
            ): Boolean {
                binding.progressBar.visibility = View.GONE
                return false
            }

            override fun onResourceReady(
                resource: Bitmap,
                model: Any,
                target: Target<Bitmap>?,
                dataSource: DataSource,
                isFirstResource: Boolean
            ): Boolean {
                binding.progressBar.visibility = View.GONE
                return false
            }
        })
    }

    /**
     * Fills the three type lists once from a single response. A null data field leaves them empty,
     * and the type labels then resolve to empty strings.
     */
    private fun loadProofCategories() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress()
            vtsService.getProofCategoryDropdownData(
                userId
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<KYCProofCategoryItem>>(this) {
                    override fun onSuccess(response: ApiResponse<KYCProofCategoryItem>) {
                        hideProgress()
                        val proofCategoryItem = response.data
                        proofCategoryItem?.apply {
                            addressProofTypes.addAll(this.addressProofType.map {
                                SpinnerItem(
                                    it.categoryId.toString(),
                                    it.type
                                )
                            })
                            identityProofTypes.addAll(this.identityProofType.map {
                                SpinnerItem(
                                    it.categoryId.toString(),
                                    it.type
                                )
                            })
                            vehicleProofTypes.addAll(this.vehicleProofType.map {
                                SpinnerItem(
                                    it.categoryId.toString(),
                                    it.type
                                )
                            })
                        }
                        // loadKycDetail is started only after the lists are filled, because
                        // showKycData turns saved ids into labels through those lists.
                        if (editMode) {
                            loadKycDetail()
                        }
                    }
                })
        } else {
            NetworkUtils.showNoNetworkDialog(this)
        }
    }

    private fun loadKycDetail() {
        // Unlike loadProofCategories, this method has no offline branch, so without a network it
        // neither shows a dialog nor loads anything.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress()
            vtsService.getVehicleKycData(
                userId, session.selectedProjectId, vehicleId
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<KYCDetailItem>>(this) {
                    override fun onSuccess(response: ApiResponse<KYCDetailItem>) {
                        hideProgress()
                        val kycDetailItem = response.data
                        kycData = kycDetailItem?.kycData
                        // Only when the launching screen passes kycStatus 3 is the remark row
                        // shown, filled from the saved record.
                        if (kycStatus == 3) {
                            binding.tvRemark.visibility = View.VISIBLE
                            binding.tvRemark.setValueText(kycData?.remark!!)
                        }
                        // Saved numeric type ids are stored as strings, for example 4 becomes "4".
                        // Validation then treats them as already chosen, and the dialog shows them
                        // as the current selection.
                        addressProofId = kycData?.addressProofType.toString()
                        identityProofId = kycData?.identityProofType.toString()
                        vehicleProofId = kycData?.vehicleProofType.toString()
                        showKycData(kycData!!)
                    }
                })
        }
    }

    /**
     * Fills the form from the server record and shows all three image views, even if no new image
     * is picked. The images come from the server attachment paths.
     */
    private fun showKycData(kycData: KYCData) {
        binding.tvAddressProofType.setValueText(getAddressProofText(kycData.addressProofType))
        binding.tvIdentityProofType.setValueText(getIdentityProofText(kycData.identityProofType))
        binding.tvVehicleProofType.setValueText(getVehicleProofText(kycData.vehicleProofType))
        binding.tvAddressProofNumber.setValueText(kycData.addressProofProofNo)
        binding.tvIdentityProofNumber.setValueText(kycData.identityProofProofNo)
        binding.tvVehicleProofNumber.setValueText(kycData.vehicleProofProofNo)
        binding.ivAddressProof.visibility = View.VISIBLE
        binding.ivIdentityProof.visibility = View.VISIBLE
        binding.ivVehicleProof.visibility = View.VISIBLE
        loadImage(kycData.addressProofAttachment, binding.ivAddressProof)
        loadImage(kycData.identityProofAttachment, binding.ivIdentityProof)
        loadImage(kycData.vehicleProofAttachment, binding.ivVehicleProof)
    }

    /**
     * Checks run in this order, so only the first failing rule is reported. The length check
     * counts trimmed text, the same text that submitKyc sends. In edit mode the attachment checks
     * are skipped.
     */
    private fun validateAndSubmit() {
        // Ids are checked before numbers, and numbers before attachments. For example, address id
        // "2" with number " AB12 " fails the number rule, because the trimmed text "AB12" has only
        // 4 characters.
        val messageId = if (addressProofId.toInt() < 0) {
            R.string.address_proof_type_validation_message
        } else if (identityProofId.toInt() < 0) {
            R.string.identity_proof_type_validation_message
        } else if (vehicleProofId.toInt() < 0) {
            R.string.vehicle_proof_type_validation_message
        } else if (binding.tvAddressProofNumber.getValueText()!!.trim().length < 5) {
            R.string.address_proof_number_validation_message
        } else if (binding.tvIdentityProofNumber.getValueText()!!.trim().length < 5) {
            R.string.identity_proof_number_validation_message
        } else if (binding.tvVehicleProofNumber.getValueText()!!.trim().length < 5) {
            R.string.vehicle_proof_number_validation_message
        } else if (editMode) {
            // Existing attachments are kept in edit mode, so new ones are optional
            submitKyc()
            null
        } else if (!addressProofPicked) {
            R.string.address_proof_attachment_validation_message
        } else if (!identityProofPicked) {
            R.string.identity_proof_attachment_validation_message
        } else if (!vehiclePicked) {
            R.string.vehicle_proof_attachment_validation_message
        } else {
            submitKyc()
            null
        }
        // A null messageId means submitKyc has already been called, so no message is shown.
        messageId?.let { showMessage(getString(it)) }
    }

    /**
     * Each number is trimmed and sent as a text/plain part. Each image becomes a form part named
     * by its field, with the file name taken from the file.
     */
    private fun submitKyc() {
        val addressNo = binding.tvAddressProofNumber.getValueText()!!.trim()
            .toRequestBody("text/plain".toMediaTypeOrNull())
        val identityNo = binding.tvIdentityProofNumber.getValueText()!!.trim()
            .toRequestBody("text/plain".toMediaTypeOrNull())
        val vehicleNo = binding.tvVehicleProofNumber.getValueText()!!.trim()
            .toRequestBody("text/plain".toMediaTypeOrNull())
        // asRequestBody only wraps the file, so a null file gives a null part, and that attachment
        // is left out of the request.
        val addressProofFileBody = addressProofFile?.asRequestBody("image/*".toMediaTypeOrNull())
        val addressProofAttachment = addressProofFileBody?.let {
            MultipartBody.Part.createFormData(
                "address_proof_attachment", addressProofFile?.name, it
            )
        }
        val identityProofFileBody = identityProofFile?.asRequestBody("image/*".toMediaTypeOrNull())
        val identityProofAttachment = identityProofFileBody?.let {
            MultipartBody.Part.createFormData(
                "identity_proof_attachment", identityProofFile?.name, it
            )
        }
        val vehicleProofFileBody = vehicleProofFile?.asRequestBody("image/*".toMediaTypeOrNull())
        val vehicleProofAttachment = vehicleProofFileBody?.let {
            MultipartBody.Part.createFormData(
                "vehicle_proof_attachment", vehicleProofFile?.name, it
            )
        }
        // The offline check comes after the request bodies are built, so offline taps build them
        // without sending anything.
        if (NetworkUtils.isNetworkAvailable(this)) {
            showProgress()
            vtsService.updateVehicleKycData(
                userId,
                session.selectedProjectId,
                vehicleId,
                addressProofId.toInt(),
                addressNo,
                identityProofId.toInt(),
                identityNo,
                vehicleProofId.toInt(),
                vehicleNo,
                addressProofAttachment.takeIf { addressProofPicked },
                identityProofAttachment.takeIf { identityProofPicked },
                vehicleProofAttachment.takeIf { vehiclePicked })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<Any>>(this) {
                    override fun onSuccess(response: ApiResponse<Any>) {
                        hideProgress()
                        val messageRes = if (response.isSuccess) {
                            // setResult is called before finish so that the launching screen
                            // receives RESULT_OK. The success message is still shown after finish
                            // has been called.
                            setResult(Activity.RESULT_OK)
                            finish()
                            R.string.kyc_data_updated_message
                        } else {
                            R.string.oops_something_wrong_server
                        }
                        showMessage(getString(messageRes))
                    }
                })
        } else {
            NetworkUtils.showNoNetworkDialog(this)
        }
    }

    /**
     * Maps proofIndex to the title shown on the image-source dialog. Unknown indexes fall back to
     * the default file label.
     */
    private fun getProofTitle(): String {
        return when (proofIndex) {
            0 -> getString(R.string.address_proof)
            1 -> getString(R.string.identity_proof)
            2 -> getString(R.string.vehicle_proof)
            else -> getString(R.string.default_file)
        }
    }

    /**
     * The !! calls rely on onFileSelected having stored the file for this proofIndex before
     * calling here. Setting the picked flag here is what lets validation and submit include this
     * attachment.
     */
    private fun showSelectedImage() {
        val filePath: String
        val ivProof: AppCompatImageView
        when (proofIndex) {
            0 -> {
                addressProofPicked = true
                filePath = addressProofFile!!.absolutePath
                ivProof = binding.ivAddressProof
                binding.ivAddressProof.visibility = View.VISIBLE
            }
            1 -> {
                identityProofPicked = true
                filePath = identityProofFile!!.absolutePath
                ivProof = binding.ivIdentityProof
                binding.ivIdentityProof.visibility = View.VISIBLE
            }
            2 -> {
                vehiclePicked = true
                filePath = vehicleProofFile!!.absolutePath
                ivProof = binding.ivVehicleProof
                binding.ivVehicleProof.visibility = View.VISIBLE
            }
            else -> return
        }
        loadImage(filePath, ivProof)
    }

    /**
     * The same dialog instance is reused for every type field. The list and current id passed in
     * let it mark the selected entry, and pickerType, set just before the call, routes the result.
     */
    private fun showChoiceDialog(itemList: ArrayList<SpinnerItem>, selectedId: String) {
        singleChoiceDialog.setToolbarTitle(getString(R.string.document_type_selection_hint))
        singleChoiceDialog.setItems(itemList, selectedId)
        singleChoiceDialog.show()
    }

    /**
     * Shows the overlay and its spinner before loading. The loadImage listener hides the spinner
     * when the load succeeds or fails. A newly picked file takes precedence over the saved server
     * attachment.
     */
    private fun openAddressProofFullscreen(view: View) {
        binding.layoutFullscreen.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        val filePath =
            if (addressProofPicked) addressProofFile!!.absolutePath else kycData?.addressProofAttachment
        loadImage(filePath, binding.ivFullscreen)
    }

    private fun openIdentityProofFullscreen(view: View) {
        binding.layoutFullscreen.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        val filePath =
            if (identityProofPicked) identityProofFile!!.absolutePath else kycData?.identityProofAttachment
        loadImage(filePath, binding.ivFullscreen)
    }

    private fun openVehicleProofFullscreen(view: View) {
        binding.layoutFullscreen.visibility = View.VISIBLE
        binding.progressBar.visibility = View.VISIBLE
        val filePath =
            if (vehiclePicked) vehicleProofFile!!.absolutePath else kycData?.vehicleProofAttachment
        loadImage(filePath, binding.ivFullscreen)
    }

    /**
     * Only hides the overlay, so the last image stays in ivFullscreen until it is replaced by the
     * next load.
     */
    private fun closeFullscreen(view: View?) {
        binding.layoutFullscreen.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setToolbarTitle(getString(R.string.kyc_attachment))
        // Missing extras fall back to 0 or false. With userId 0 and vehicleId 0, the requests are
        // still sent with those values.
        intent?.let {
            vehicleId = it.getIntExtra("vehicle_id", 0)
            userId = it.getIntExtra("userId", 0)
            editMode = it.getBooleanExtra("isEditMode", false)
            kycStatus = it.getIntExtra("kycStatus", 0)
            kycSkip = it.getBooleanExtra("kycSkip", false)
        }
        with(binding) {
            singleChoiceDialog = SpinnerDialog(this@KYCVerificationActivity, R.style.FullScreenDialogFilter)
            // The lists must exist before loadProofCategories runs, because its async response
            // calls addAll on these lateinit fields.
            addressProofTypes = arrayListOf()
            identityProofTypes = arrayListOf()
            vehicleProofTypes = arrayListOf()
            BaseTracker(this@KYCVerificationActivity)
            loadProofCategories()
            // The title rows show their label text in bold.
            tvAddressProofTitle.getLabelTextView()?.setTypeface(Typeface.DEFAULT_BOLD)
            tvIdentityProofTitle.getLabelTextView()?.setTypeface(Typeface.DEFAULT_BOLD)
            tvVehicleProofTitle.getLabelTextView()?.setTypeface(Typeface.DEFAULT_BOLD)
            // The image views stay hidden until a file is picked or saved KYC data arrives.
            ivAddressProof.visibility = View.GONE
            ivIdentityProof.visibility = View.GONE
            ivVehicleProof.visibility = View.GONE
            // Each type field first sets pickerType and then opens the dialog with its own list
            // and current id.
            tvAddressProofType.onValueTextViewClick = {
                pickerType = 0
                showChoiceDialog(addressProofTypes, addressProofId)
            }
            tvIdentityProofType.onValueTextViewClick = {
                pickerType = 1
                showChoiceDialog(identityProofTypes, identityProofId)
            }
            tvVehicleProofType.onValueTextViewClick = {
                pickerType = 2
                showChoiceDialog(vehicleProofTypes, vehicleProofId)
            }
            // Each attachment field sets proofIndex before the source dialog opens. onFileSelected
            // and getProofTitle both read this index.
            tvAddressProofAttachment.onValueTextViewClick = {
                proofIndex = 0
                showImageSourceDialog(getProofTitle())
            }
            tvIdentityProofAttachment.onValueTextViewClick = {
                proofIndex = 1
                showImageSourceDialog(getProofTitle())
            }
            tvVehicleProofAttachment.onValueTextViewClick = {
                proofIndex = 2
                showImageSourceDialog(getProofTitle())
            }
            ivAddressProof.setOnClickListener { openAddressProofFullscreen(it) }
            ivIdentityProof.setOnClickListener { openIdentityProofFullscreen(it) }
            ivVehicleProof.setOnClickListener { openVehicleProofFullscreen(it) }
            ivClose.setOnClickListener { closeFullscreen(it) }
            btnSubmit.setOnClickListener { onSubmitClick(it) }
            // The selected id and label are written to the field picked by pickerType. Validation
            // then sees a non-negative id.
            singleChoiceDialog.setIntegration(object :
                PortSelectListener {
                override fun onItemSelected(checkId: String, checkName: String) {
                    when (pickerType) {
                        0 -> {
                            addressProofId = checkId
                            tvAddressProofType.setValueText(checkName)
                        }
                        1 -> {
                            identityProofId = checkId
                            tvIdentityProofType.setValueText(checkName)
                        }
                        2 -> {
                            vehicleProofId = checkId
                            tvVehicleProofType.setValueText(checkName)
                        }
                        else -> return
                    }
                }
            })
        }
    }

    /**
     * The menu item is shown only when the caller passed kycSkip as true.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_kyc_verification, menu)
        menu?.findItem(R.id.menu_kyc_verification)?.let {
            it.isVisible = kycSkip
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Choosing that item finishes the screen without setting a result, unlike a successful
            // submit, which sets RESULT_OK.
            R.id.menu_kyc_verification -> finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
