package welratec.jalsavo.reports.addobject

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.method.DigitsKeyListener
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.webkit.URLUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityAddObjectDetailOverviewBinding
import app.ui.BaseActivity
import app.ui.SpinnerDialog
import com.welratec.manager.R
import ef.IoScheduler
import app.map.AppHelper
import app.evrero.AddObjectFragment
import app.evrero.EvreRoFragment
import java.util.Hashtable
import nb.BarcodeScanBuilder
import oe.MainScheduler
import viewmodel.AddEditObjectViewModel
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.AddEditObjectItem
import welratec.jalsavo.models.AdminItem
import welratec.jalsavo.models.PortSpecificationItem
import api.BaseObserver
import app.api.ApiResponse

class AddObjectDetailOverView : BaseActivity<ActivityAddObjectDetailOverviewBinding>(),
    View.OnClickListener, SpinnerDialog.QrCodeScanListener {
    private var saveMenuItem: MenuItem? = null
    private var saveMenuItem2: MenuItem? = null
    private var editObjectId: Int = 0
    private var isProfileTab: Boolean = false
    private lateinit var portList: ArrayList<PortSpecificationItem>
    private var helpUrl: String = ""
    private lateinit var addObjectViewModel: AddEditObjectViewModel
    private lateinit var addEditObjectItem: AddEditObjectItem
    private var adminItems: Hashtable<String, AdminItem>? = null

    private var adminId: String? = null
    private var resellerId: String? = null
    private var companyId: String? = null

    companion object {
        fun validateIMEI(value: String): Boolean {
            // Whole-string match of exactly 15 characters from 0-9, so a 14- or 16-digit value, or
            // one with spaces or dashes, is rejected.
            return "\\d{15}".toRegex().matches(value)
        }
    }

    private var searchMenuItem: MenuItem? = null

    private fun loadPortSpecifications() {
        // Ports are fetched only with location enabled; otherwise permission is requested and
        // nothing is loaded.
        if (isLocationEnabled()) {
            showProgress()
            vtsService.portSpecification(session.getUserId(), branchName)
                .subscribeOn(IoScheduler.io()).observeOn(MainScheduler.mainThread())
                .subscribe(object :
                    BaseObserver<ApiResponse<java.util.ArrayList<PortSpecificationItem>>>(this) {
                    override fun onSuccess(value: ApiResponse<java.util.ArrayList<PortSpecificationItem>>) {
                        if (value.isSuccess()) {
                            val list = value.data
                            if (list != null) {
                                // On failure or null data the previous list is kept, which is the
                                // empty list from onCreate on the first load.
                                portList = list
                                addObjectViewModel.setPortSpecifications(list)
                            }
                        }
                    }
                })
        } else {
            requestLocationPermission()
        }
    }

    private val documentLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    private var isBarcodeScanRequested: Boolean = false
    private val barcodeLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    override fun onScanButtonClicked() {
        isBarcodeScanRequested = true
        val builder = BarcodeScanBuilder(this)
        builder.setPrompt("Scan a barcode")
        builder.setBeepEnabled(true)
        builder.setOrientationLocked(true)
        builder.setContinuous(true)
        barcodeLauncher.launch(builder.build())
    }

    override fun onBackPressed() {
        // The keyboard is hidden first so it does not stay open over the previous screen.
        AppHelper.hideKeyboard(this@AddObjectDetailOverView, binding.root)
        handleBackPress()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.viewProfile -> {
                // Profile is added on top and sensors replaces the container; both go on the back
                // stack, so back returns to the overview.
                isProfileTab = true
                setActionBarTitle(getString(R.string.profile))
                setTitleRes(R.drawable.ic_back)
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_from_left)
                    .add(R.id.fragment, AddObjectFragment(), getString(R.string.profile))
                    .addToBackStack(null).commit()
                addObjectViewModel.setAddEditObject(addEditObjectItem)
            }
            R.id.viewSensors -> {
                // portList starts empty and is filled only by a successful port load, so until
                // then the sensors tab shows no_port_found instead of opening.
                val isEnableSensor = portList.size > 0
                if (!isEnableSensor) {
                    showMessage(getString(R.string.no_port_found))
                    return
                }
                isProfileTab = false
                setActionBarTitle(getString(R.string.sensors))
                setTitleRes(R.drawable.ic_back)
                supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.slide_from_right, R.anim.slide_from_left)
                    .replace(R.id.fragment, EvreRoFragment()).addToBackStack(null).commit()
                addObjectViewModel.setAddEditObject(addEditObjectItem)
            }
            R.id.viewDocument -> {
                isProfileTab = false
                setTitleRes(R.drawable.ic_back)
                addObjectViewModel.setAddEditObject(addEditObjectItem)
                openDocuments()
            }
            R.id.viewDeviceActivation -> {
                val intent = Intent(this, DeviceActivationActivity::class.java)
                intent.putExtra("simNumber", binding.c.h.valueText)
                // These use !!, so the ids must be set before this tile is tapped or the tap
                // throws.
                intent.putExtra("adminId", adminId!!)
                intent.putExtra("resellerId", resellerId!!)
                intent.putExtra("companyId", companyId!!)
                intent.putExtra("gpsDeviceModelTypeId ", branchName!!)
                startActivity(intent)
            }
        }
    }

    private var branchName: String? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        binding.g.setOnClickListener(this)
        binding.h.setOnClickListener(this)
        binding.e.setOnClickListener(this)
        binding.f.setOnClickListener(this)

        setTitleRes(R.drawable.ic_close_new)
        // Registration number accepts only digits and dots.
        binding.c.f.valueEditText?.keyListener =
            DigitsKeyListener.getInstance("0123456789.")
        // The id arrives as a string; if it is missing or not a number it becomes 0, which means
        // add mode below.
        editObjectId = try {
            intent.getStringExtra("vehicle_id")?.toInt() ?: 0
        } catch (e: Exception) {
            0
        }
        if (editObjectId == 0) {
            setActionBarTitle(getString(R.string.add_object))
            binding.c.s.visibility = View.VISIBLE
            binding.d.text = getString(R.string.documents) + " (0)"
        } else {
            setActionBarTitle(getString(R.string.edit_object))
        }
        // portList is lateinit and onClick reads its size, so it must be set here before any tab
        // can be tapped.
        portList = ArrayList()
        addEditObjectItem = AddEditObjectItem()
        init()
        addObjectViewModel = ViewModelProvider(this).get(AddEditObjectViewModel::class.java)
        // Each posted item replaces addEditObjectItem, so edits made in the tab fragments through
        // the shared ViewModel are what later gets passed on.
        addObjectViewModel.addEditObject.observe(this) {
            it?.let {
                addEditObjectItem = it
                binding.c.e.setTextWithLen(it.vehicleName, 30)
                binding.c.f.setText(it.registrationNumber)
                binding.c.c.valueEditText?.setText(it.imeiNo)
                binding.c.k.setText(it.mobileNo)
                binding.c.h.setText(it.simNumber)
                binding.c.d.setText(it.sim2Number)
                binding.c.j.setText(it.sim2Number1)
                binding.c.n.setText(it.model)
                binding.c.v.setText(it.maxSpeed.toString())
                binding.c.b.text = it.assetSubTypeName

                // 0 means no installation date, so the date field is left as it is.
                if (it.installationDate != 0L)
                    binding.c.m.setInputText(it.installationDate.toDate())
                // itemInfo is dereferenced with !!, so the posted item must carry a non-null list.
                // An empty list shows the plain label and the upload button; otherwise the count
                // is shown, e.g. "Documents (3)".
                if (it.itemInfo!!.isEmpty()) {
                    binding.d.text = getString(R.string.documents)
                    binding.btnEviDocument.visibility = View.VISIBLE
                } else {
                    if (it.itemInfo?.isNotEmpty() == true)
                        binding.d.text =
                            "${getString(R.string.documents)} (${it.itemInfo!!.size})"
                }
            }
        }
        addObjectViewModel.saved.observe(this) {
            // Only a true value closes the screen; false keeps the form open.
            if (it!!) {
                finish()
            }
        }
        binding.c.b.setOnClickListener {
            val adapterList = resources.getStringArray(R.array.assetSubTypeName).toMutableList()
            SpinnerDialog.withData(
                requireNotNull(this),
                adapterList as ArrayList<String>,
                getString(R.string.select_asset_sub_type),
                object : SpinnerDialog.OnClickListener {
                    override fun onClick(item: String?, position: Int) {
                        binding.c.b.text = adapterList[position]
                        // The same position indexes both the string array and
                        // AssetSubTypeId.values(), so the order of R.array.assetSubTypeName must
                        // match the enum order.
                        addEditObjectItem.assetSubType = AssetSubTypeId.values()[position]
                    }
                }).show()
                .showScanButton(this)
        }
        // The IMEI is checked only when the field loses focus. An empty field is skipped, and only
        // a valid 15-digit value goes to the asset check.
        binding.c.c.valueEditText?.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                if (!hasFocus) {
                    binding.c.c.valueEditText.let {
                        if (!it!!.text.isNullOrEmpty()) {
                            if (validateIMEI(it.text.toString())) {
                                checkAssetImei()
                            } else {
                                showError(getString(R.string.invalid_imei_no))
                            }
                        }
                    }
                }
            }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_add_object, menu)
        this.searchMenuItem = menu?.findItem(R.id.menu_help)
        this.saveMenuItem = menu?.findItem(R.id.menu_apply)
        this.saveMenuItem2 = menu?.findItem(R.id.menu_save)
        menu?.findItem(R.id.menu_add)?.isVisible = false
        // Save is shown only when the second value of this screen's rights pair is true; apply is
        // always hidden.
        saveMenuItem2?.isVisible = getScreenRights("2253").second
        saveMenuItem?.isVisible = false
        return true
    }

    override fun onDestroy() {
        // Clears the shared item store so its entries do not carry over to the next screen.
        AppStore.items.clear()
        documentLauncher.unregister()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
            R.id.menu_help -> {
                // Only http and https help links are opened; anything else shows invalid_url.
                if (URLUtil.isHttpsUrl(helpUrl) || URLUtil.isHttpUrl(helpUrl)) {
                    openUrl(helpUrl)
                } else {
                    showMessage(getString(R.string.invalid_url))
                }
            }
            R.id.menu_save -> {
                setResult(Activity.RESULT_OK)
                AppHelper.hideKeyboard(this@AddObjectDetailOverView, binding.root)
                validateForm()
            }
        }
        return true
    }

}
