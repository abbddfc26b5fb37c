/*
 * Screen for adding or editing one document entry: a document type, a name, issue and expiry
 * dates, and picked files. onCreate sets the mode from the intent extras, loads an edited entry's
 * dates into the two Calendars, and wires the date pickers; in add mode it also wires the type
 * dialog and the file chooser. Files come back through onFileSelected and are kept in
 * selectedFiles. On apply, onOptionsItemSelected validates the fields, appends one
 * DocumentAttachment per selected file to AppStore.items, and writes the edited entry in place. It
 * then closes through onBackPressed, which in add mode asks before discarding input.
 */
package welratec.jalsavo.reports.addobject

import android.app.Activity
import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.lifecycle.ViewModelProvider
import app.binding.ActivityObjectDocumentDialogBinding
import app.map.AppHelper
import app.map.DateFormatter
import app.valritec.ValriTecDialog
import app.ui.helpers.DialogHelper
import api.BaseCameraFragment
import com.welratec.manager.R
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import tracking.BaseTracker
import welratec.jalsavo.extra.AppStore
import vehicle.document.DocumentAttachment
import viewmodel.AddEditObjectViewModel as AddObjectViewModel

class ObjectDocumentDialogActivity : BaseCameraFragment<ActivityObjectDocumentDialogBinding>(ActivityInflater) {
    /**
     * The default instance is used in add mode. In edit mode it is replaced by the AppStore.items
     * element itself, so the assignments made on apply change that shared list entry.
     */
    private var editAttachment = DocumentAttachment()
    /**
     * Set to false when extras are present, and again on apply so that onBackPressed closes
     * without the discard prompt.
     */
    private var isAddMode = true
    /**
     * Both Calendars start at the current time and keep it unless a stored date parses; the date
     * pickers read them and write back into them.
     */
    private lateinit var issueDate: Calendar
    private lateinit var expiryDate: Calendar
    private var issueDatePicking = false
    /**
     * Kept as a field so the expiry handler can set minDate on the dialog before showing it.
     */
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Used as is only when session.documentTypes is empty in add mode; otherwise the first type, a
     * selection or the edited entry overwrites it.
     */
    private var documentTypeId = 4489
    private var documentTypeName = ""
    private lateinit var documentTypeDialog: ValriTecDialog
    /**
     * Keyed by absolute path, so picking the same file twice keeps a single entry and the shown
     * count stays the map size; the value is 1 for images and 0 otherwise.
     */
    val selectedFiles = hashMapOf<String, Int>()
    /**
     * "--" and "" mean no date and give null. When session.dateFormat is empty or a single space,
     * the fixed dd-MM-yyyy pattern is used. Text that does not match the pattern makes
     * SimpleDateFormat.parse throw ParseException.
     */
    private fun parseDate(date: String): Date? {
        return if (date != "--" && date.isNotEmpty()) SimpleDateFormat(
            if (session.dateFormat != "" && session.dateFormat != " ") session.dateFormat else "dd-MM-yyyy",
            Locale.getDefault()
        ).parse(date)
        else null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        enableHomeButton()
        issueDate = Calendar.getInstance()
        expiryDate = Calendar.getInstance()
        BaseTracker(this)
        ViewModelProvider(this)[AddObjectViewModel::class.java]
        val documentTypes = session.documentTypes
        val extras = intent.extras
        // Any extras at all switch the screen to edit mode. "attachmentPosition" must then index
        // an existing DocumentAttachment in AppStore.items.
        extras.run {
            if (this != null) {
                isAddMode = false
                val position = intent.getIntExtra("attachmentPosition", -1)
                editAttachment = AppStore.items[position]
                issueDate.run {
                    // When parseDate returns null, the Calendar keeps its own current time
                    // instead.
                    time = parseDate(editAttachment.issueDate) ?: issueDate.time
                }
                expiryDate.run {
                    time = parseDate(editAttachment.expiryDate) ?: expiryDate.time
                }
            }
        }

        // Hides the keyboard and opens a picker preset to issueDate; the chosen day is written
        // into issueDate and shown in session.dateFormat.
        binding.issueDateView.setOnValueTextViewClick {
            AppHelper.hideKeyboard(this, binding.documentNameView)
            issueDatePicking = true
            val year = issueDate[Calendar.YEAR]
            val month = issueDate[Calendar.MONTH]
            val day = issueDate[Calendar.DAY_OF_MONTH]
            // DatePicker months are 0-based like Calendar.MONTH, so monthOfYear passes straight
            // into the Calendar; setting year, month and day leaves the time of day unchanged.
            datePickerDialog = DatePickerDialog(this, { _, year1, monthOfYear, dayOfMonth ->
                issueDate[year1, monthOfYear] = dayOfMonth
                binding.issueDateView.valueText =
                    DateFormatter.formatMillis(session.dateFormat, issueDate.timeInMillis)
            }, year, month, day)
            datePickerDialog?.show()
        }
        binding.expiryDateView.setOnValueTextViewClick {
            AppHelper.hideKeyboard(this, binding.documentNameView)
            issueDatePicking = false
            val year = expiryDate[Calendar.YEAR]
            val month = expiryDate[Calendar.MONTH]
            val day = expiryDate[Calendar.DAY_OF_MONTH]
            datePickerDialog = DatePickerDialog(this, { _, year1, monthOfYear, dayOfMonth ->
                expiryDate[year1, monthOfYear] = dayOfMonth
                binding.expiryDateView.valueText =
                    DateFormatter.formatMillis(session.dateFormat, expiryDate.timeInMillis)
            }, year, month, day)
            // The expiry picker cannot go earlier than issueDate, but only once the issue field
            // shows text; an edited entry with no stored issue date has no lower bound.
            if (!binding.issueDateView.valueText.isNullOrEmpty())
                datePickerDialog?.datePicker?.minDate = issueDate.timeInMillis
            datePickerDialog?.show()
        }

        documentTypeDialog = ValriTecDialog(this, R.style.FullScreenDialogFilter)
        documentTypeDialog.setToolbarTitle(getString(R.string.document_type))
        AppHelper.hideKeyboard(this, binding.documentNameView)
        if (isAddMode) {
            setTitle3(getString(R.string.add_document))
            // Default select first document type if available
            if (documentTypes.isNotEmpty()) {
                // Preselects the first type so the type field and the name field are filled before
                // the dialog is ever opened.
                documentTypeId = documentTypes[0].id
                documentTypeName = documentTypes[0].name
                binding.documentNameView.valueText = documentTypeName
            }
            // A selection updates the id and name and copies the type name into the document name
            // as a default; for id 4606 the name field is emptied instead.
            documentTypeDialog.setSelectionListener { id, checkName ->
                documentTypeId = id
                documentTypeName = checkName
                binding.documentNameView.valueText = checkName
                if (documentTypeId == 4606) {
                    binding.documentNameView.valueText = ""
                }

                binding.documentTypeView.valueTextView?.text = documentTypeName

            }

            binding.documentTypeView.setOnValueTextViewClick {
                documentTypeDialog.show()
            }
            // Opens the base class's file chooser with the PDF MIME type and the storage path that
            // AppHelper returns for "object".
            binding.attachmentsView.setOnValueTextViewClick {
                showFileTypeDialog(
                    "application/pdf",
                    AppHelper.getStoragePath("object")
                )
            }
        } else {
            // No click handlers are set for type or attachments here, so neither can be changed in
            // edit mode; attachments shows "1" for the existing file.
            setTitle3(getString(R.string.edit_document))
            documentTypeId = editAttachment.documentTypeId
            if (documentTypes.isNotEmpty())
                // A documentTypeId with no matching entry gives an empty name.
                documentTypeName =
                    documentTypes.firstOrNull { it.id == documentTypeId }?.name
                        .orEmpty()

            binding.documentNameView.valueText = editAttachment.documentName
            // A date field is filled only for a real stored value; an empty issue field later
            // skips the date-order check on apply.
            if (editAttachment.issueDate.isNotEmpty() && editAttachment.issueDate != "--")
                binding.issueDateView.valueText =
                    DateFormatter.formatDate(session.dateFormat, issueDate.time)
            if (editAttachment.expiryDate.isNotEmpty() && editAttachment.expiryDate != "--")
                binding.expiryDateView.valueText =
                    DateFormatter.formatDate(session.dateFormat, expiryDate.time)
            binding.attachmentsView.valueText = "1"
        }
        // Passes the current id so the dialog starts with that type selected.
        documentTypeDialog.setItems(documentTypes, documentTypeId)
        binding.documentTypeView.valueText = documentTypeName
        // Both flags are true only in edit mode.
        binding.documentTypeView.applyHighlight(!isAddMode, !isAddMode)
        binding.attachmentsView.applyHighlight(!isAddMode, !isAddMode)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_filter_apply, menu)
        return true
    }

    override fun onFileSelected(file: File, isImage: Boolean) {
        // Runs for each picked file and refreshes the shown count from the map size. For example,
        // picking two different PDFs shows "2".
        selectedFiles[file.absolutePath] = if (isImage) 1 else 0
        binding.attachmentsView.valueText = selectedFiles.size.toString()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_apply) {
            // after() compares full timestamps including time of day; this check runs only when an
            // issue date is shown.
            if (binding.issueDateView.valueText != "") {
                if (issueDate.after(expiryDate)) {
                    showMessage(getString(R.string.expiry_date_greater_issue_date))
                    return true
                }
            }
            if (binding.documentNameView.valueText.isNullOrBlank()) {
                showMessage(getString(R.string.please_enter_document_name))
                return true
            }
            // The !! requires the expiry view to return non-null text; an expiry date is mandatory
            // in both modes.
            if (binding.expiryDateView.valueText!!.isBlank()) {
                showMessage(getString(R.string.please_enter_expiry_date))
                return true
            }

            // Validate attachments for add mode
            if (isAddMode && binding.attachmentsView.valueText!!.toInt() <= 0) {
                showMessage(getString(R.string.please_select_attachment))
                return true
            }

            // Add selected files to the shared attachment list
            for ((filePath, isImage) in selectedFiles) {
                val documentAttachment = DocumentAttachment()
                documentAttachment.path = filePath
                // The 1/0 image flag from selectedFiles is stored in fileSize.
                documentAttachment.fileSize = isImage
                documentAttachment.documentTypeId = documentTypeId
                documentAttachment.documentName = binding.documentNameView.valueText ?: ""
                // The dates are stored as the displayed strings in session.dateFormat, which
                // parseDate reads back when the entry is edited.
                documentAttachment.issueDate = binding.issueDateView.valueText ?: ""
                documentAttachment.expiryDate = binding.expiryDateView.valueText ?: ""
                AppStore.items.add(documentAttachment)
            }

            // These assignments change the AppStore.items element directly, since editAttachment
            // refers to it; an already uploaded entry also gets isExpired set.
            if (!isAddMode) {
                // Update existing attachment properties
                editAttachment.documentName = binding.documentNameView.valueText ?: ""
                editAttachment.issueDate = binding.issueDateView.valueText ?: ""
                editAttachment.expiryDate = binding.expiryDateView.valueText ?: ""
                if (editAttachment.isUploaded)
                    editAttachment.isExpired = true
            }
        }
        // Apply closes the screen without the discard prompt; other menu actions go through the
        // back handling.
        if (item.itemId == R.id.menu_apply) {
            // With isAddMode false, both add-mode branches of onBackPressed fail and
            // super.onBackPressed closes the screen.
            isAddMode = false
            // OK is returned only for apply.
            setResult(Activity.RESULT_OK)
        }
        // The back handling closes the screen itself; the base's Up handling would finish it even
        // while the discard prompt shows.
        onBackPressed()
        return true
    }


    /**
     * In add mode the discard prompt appears when an expiry date is shown or the attachment count
     * is above 0. For example, with only a name typed, expiry empty and count "0", the screen
     * closes directly.
     */
    override fun onBackPressed() {
        when {
            isAddMode && !binding.expiryDateView.valueText!!.isBlank() -> showDiscardDialog()
            isAddMode && binding.attachmentsView.valueText!!.toInt() > 0 -> showDiscardDialog()
            else -> super.onBackPressed()
        }
    }

    private fun showDiscardDialog() {
        DialogHelper.showCancelableConfirmDialog(
            this,
            getString(R.string.discard_changes),
            getString(R.string.add_object_discard_changes_label),
            getString(R.string.yes),
            getString(R.string.no),
            true,
            object : DialogHelper.DualClickListener {
                override fun onPositiveClicked() {
                    // Clearing the files and fields and setting the count to "0" makes the
                    // re-entered onBackPressed find both conditions false, so it reaches
                    // super.onBackPressed and closes.
                    selectedFiles.clear()
                    binding.documentNameView.valueText = ""
                    binding.issueDateView.valueText = ""
                    binding.expiryDateView.valueText = ""
                    binding.attachmentsView.valueText = "0"
                    onBackPressed()
                }

                // Declining only dismisses the prompt; the screen and its input stay as they were.
                override fun onNegativeClicked() = Unit
            }
        )
    }
}
