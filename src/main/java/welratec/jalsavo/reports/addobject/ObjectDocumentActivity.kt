/*
 * Lists the document attachments kept in the shared AppStore.items for the object passed in the
 * launching intent, shown as a two-column grid, and lets the user add, remove and download them.
 * The add menu opens ObjectDocumentDialogActivity; when it returns OK, the unverified entries of
 * AppStore.items are rebuilt as new attachments stamped with the object's ids and then replace the
 * store. Entries flagged isVerified are hidden from the grid, and every refresh reads the store
 * again. onCreate must run init before any refresh, because the adapter is created there.
 */
package welratec.jalsavo.reports.addobject

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import app.binding.ActivityObjectDocumentBinding
import app.map.AppHelper
import app.ui.BaseActivity
import app.ui.helpers.DialogHelper
import app.ui2.DocumentAdapter
import com.welratec.manager.R
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import welratec.jalsavo.extra.AppStore
import welratec.jalsavo.models.AddEditObjectItem
import vehicle.document.DocumentAttachment
import viewmodel.AddEditObjectViewModel as AddObjectViewModel

class ObjectDocumentActivity :
    BaseActivity<ActivityObjectDocumentBinding>(ActivityObjectDocumentBinding::inflate),
    DocumentAdapter.DocumentDownloadListener {

    private lateinit var addEditObjectItem: AddEditObjectItem
    private lateinit var mAdapter: DocumentAdapter
    /**
     * Document type of the store entry being rebuilt. It is set inside the map before
     * getObjectDocumentAttachment reads it, so the two steps must stay in that order.
     */
    private var mAttachmentType: Int = 0

    private val attachmentLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ::handleAttachmentResult)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()

        ViewModelProvider(this)[AddObjectViewModel::class.java]

        // Without extras, init is skipped and mAdapter stays uninitialised, which is what the
        // onResume guard checks for.
        if (intent.extras == null) return
        addEditObjectItem = intent.getSerializableExtra("objectItem") as AddEditObjectItem
        init()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_add_object, menu)
        // Only the add action is shown on this screen; apply and save are hidden.
        menu.findItem(R.id.menu_apply)?.isVisible = false
        menu.findItem(R.id.menu_save)?.isVisible = false
        menu.findItem(R.id.menu_add)?.isVisible = true

        menu.findItem(R.id.menu_add).setOnMenuItemClickListener { onAddMenuClicked(it) }
        return true
    }

    private fun init() {
        mAdapter = DocumentAdapter(this, this)
        binding.rvDocuments.layoutManager = GridLayoutManager(this, 2)
        binding.rvDocuments.adapter = mAdapter

        // Tapping a tile asks whether to delete it rather than opening it.
        mAdapter.itemClickListener = { item, position ->
            showDeleteConfirmation(item, position)
        }
    }

    private fun onAddMenuClicked(item: MenuItem): Boolean {
        attachmentLauncher.launch(Intent(this, ObjectDocumentDialogActivity::class.java))
        return true
    }

    private fun handleAttachmentResult(result: ActivityResult) {
        // A cancelled dialog or an empty store leaves the list unchanged.
        if (result.resultCode != Activity.RESULT_OK) return
        if (AppStore.items.isEmpty()) return

        // Entries flagged isVerified are dropped here for good. For example, a store holding an
        // unverified A and a verified B becomes a store with one new attachment built from A.
        val updated = AppStore.items
            .filter { !it.isVerified }
            .map { source ->
                mAttachmentType = source.documentTypeId
                // image type stays 0, every other type is stored as PDF (1)
                getObjectDocumentAttachment(
                    attachmentPath = source.path,
                    attachmentDocumentType = if (source.fileSize != 0) 1 else 0
                ).apply {
                    documentName = source.documentName
                    issueDate = source.issueDate
                    expiryDate = source.expiryDate
                    isUploaded = source.isUploaded
                }
            }

        // The store now holds the freshly built objects, not the entries that were read.
        AppStore.items = ArrayList(updated)
        addDataInAdapter()
    }

    private fun getObjectDocumentAttachment(attachmentPath: String, attachmentDocumentType: Int): DocumentAttachment {
        val item = DocumentAttachment()
        item.count = addEditObjectItem.vehicleId
        item.status = addEditObjectItem.companyId
        item.documentTypeId = mAttachmentType
        item.attachmentId = session.userId
        item.fileSize = attachmentDocumentType
        // For vehicleId 12, companyId 3 and type 5 this gives "12_3_5_" followed by the current
        // time in milliseconds.
        item.description = "${addEditObjectItem.vehicleId}_${addEditObjectItem.companyId}_${mAttachmentType}_${System.currentTimeMillis()}"
        item.path = attachmentPath
        return item
    }

    private fun addDataInAdapter(deleteProcess: Boolean = false, position: Int = -1) {
        // Only unverified entries are shown, so flagged items disappear from the grid even though
        // they are still in the store.
        val unverifiedItems = ArrayList(AppStore.items.filter { !it.isVerified })
        binding.tvNoData.isVisible = unverifiedItems.isEmpty()

        if (deleteProcess) {
            // The adapter gets the already filtered list together with the clicked position, so it
            // can remove that single tile.
            mAdapter.removeDocument(unverifiedItems, position)
        } else {
            mAdapter.updateDocuments(unverifiedItems)
        }
        // The title shows the visible count, for example the documents label followed by " (3)"
        // for three entries.
        setActionBarTitle(getString(R.string.documents) + " (${unverifiedItems.size})")
    }

    private fun showDeleteConfirmation(item: DocumentAttachment, position: Int) {
        DialogHelper.showCancelableConfirmDialog(
            this@ObjectDocumentActivity,
            getString(R.string.delete),
            getString(R.string.do_you_want_to_delete_this_record),
            getString(R.string.yes),
            getString(R.string.no),
            true,
            object : DialogHelper.DualClickListener {
                override fun onNegativeClicked() {}
                override fun onPositiveClicked() {
                    // The item is only flagged here and stays in AppStore.items; it is
                    // dropped when the next dialog result rebuilds the list.
                    item.isVerified = true
                    // The position is the one the adapter reported when the tile was clicked.
                    addDataInAdapter(true, position)
                }
            }
        )
    }

    private fun downloadDocument(attachmentPath: String) {
        // requestEach emits one Permission result for each requested permission, and only one is
        // requested here.
        RxPermissions(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(object : Observer<Permission> {
                override fun onSubscribe(d: Disposable) {}
                override fun onError(e: Throwable) {}
                override fun onComplete() {}
                override fun onNext(permission: Permission) {
                    if (permission.granted) {
                        AppHelper.downloadFile(this@ObjectDocumentActivity, attachmentPath)
                    } else if (!permission.shouldShowRequestPermissionRationale) {
                        showConfirmDialog(
                            getString(R.string.storage_permission),
                            getString(R.string.storage_permission_document_download),
                            getString(R.string.go_to_settings),
                            getString(R.string.cancel)
                        )
                    }
                }
            })
    }

    override fun onDownload(attachmentPath: String) {
        // From Android Q onward, the download skips the storage permission check entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        ) {
            AppHelper.downloadFile(this, attachmentPath)
            return
        }

        // Otherwise the app explains why it needs the permission first, and the system request is
        // made only after the button is pressed.
        DialogHelper.showSingleButtonDialog(
            this,
            getString(R.string.storage_permission),
            getString(R.string.storage_permission_document_pick),
            getString(R.string.enable),
            true,
            object : DialogHelper.SingleClickListener {
                override fun onClicked() {
                    downloadDocument(attachmentPath)
                }
            }
        )
    }

    override fun onDestroy() {
        // Unregisters the result launcher before the activity is torn down.
        attachmentLauncher.unregister()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // onResume also runs right after onCreate, so this call fills the grid the first time; the
        // guard covers the case where init never ran.
        if (!::mAdapter.isInitialized) return
        addDataInAdapter()
    }
}
