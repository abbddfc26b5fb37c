/*
 * Builds and submits the announcement form through AnnouncementViewModel, whose LiveData streams
 * drive the screen: forList fills the receiver level spinner, addList holds the receivers, and
 * saveResult ends the screen. Both lists are requested at start, and send reads whatever has
 * arrived by then. In edit mode the form is prefilled and the announcement's id is kept, so the
 * save edits rather than adds.
 */
package welratec.jalsavo.reports.addannouncement

import android.app.Activity
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.lifecycle.ViewModelProvider
import api.DataState
import app.binding.ActivityAddAnnouncementBinding
import app.extensions.showRequestError
import app.ui.BaseActivity
import com.welratec.manager.R
import viewmodel.AnnouncementViewModel
import welratec.jalsavo.models.AddAnnouncementItemNew
import welratec.jalsavo.models.AnnouncementForItem
import welratec.jalsavo.models.AnnouncementOverViewItem
import welratec.jalsavo.models.AnnouncementReceiver
import welratec.jalsavo.models.SaveAnnouncementItem

/**
 * Writes a new announcement, or edits a scheduled one ("isEditMode" with its "announcementData"),
 * and sends it through setAnnouncementData: the message, its priority and channel, and every
 * receiver (getAnnouncementDropdownData) of the level chosen among getAnnouncementFor's. The
 * overview reloads when this screen returns RESULT_OK, which it does once the server has saved it.
 */
class AddAnnouncementActivity :
    BaseActivity<ActivityAddAnnouncementBinding>(AddAnnouncementBindingInflater) {
    private lateinit var viewModel: AnnouncementViewModel
    private var levels = ArrayList<AnnouncementForItem>()
    private var receivers = ArrayList<AddAnnouncementItemNew>()
    /**
     * 0 means a new announcement; only edit mode with an item sets it.
     */
    private var announcementId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupToolbar()
        setToolbarTitle(getString(R.string.announcement))
        viewModel = ViewModelProvider(this)[AnnouncementViewModel::class.java]
        // "All" is a filter choice only: an announcement has one of the other priorities.
        val priorities = resources.getStringArray(R.array.announcement_priority_type).drop(1)
        val channels = resources.getStringArray(R.array.announcement_via_type).toList()
        binding.spPriority.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, priorities)
        binding.spAnnouncementVia.adapter =
            ArrayAdapter(this, android.R.layout.simple_spinner_dropdown_item, channels)
        val item = intent.getSerializableExtra("announcementData") as AnnouncementOverViewItem?
        if (intent.getBooleanExtra("isEditMode", false) && item != null) {
            announcementId = item.announcementId
            binding.etMessage.setText(item.message)
            // Names match ignoring case. A value not in the list gives -1, which maxOf turns into
            // the first entry.
            binding.spPriority.setSelection(maxOf(0, priorities.indexOfFirst { it.equals(item.priority, true) }))
            binding.spAnnouncementVia.setSelection(maxOf(0, channels.indexOfFirst { it.equals(item.announcementVia, true) }))
        }
        // Each success replaces both the levels and the spinner's adapter, so the selected
        // position always indexes the current levels.
        viewModel.forList.observe(this) {
            if (it is DataState.Success) {
                levels = it.value
                binding.spReceiver.adapter = ArrayAdapter(
                    this, android.R.layout.simple_spinner_dropdown_item, levels.map { level -> level.name }
                )
            } else if (it is DataState.Failure) it.showRequestError(this)
        }
        viewModel.addList.observe(this) {
            // Only a success is handled; any other state leaves the receivers as they were.
            if (it is DataState.Success) receivers = it.value
        }
        viewModel.saveResult.observe(this) {
            // Loading is dismissed for any state, so a failed save hides it too.
            dismissLoading()
            when (it) {
                is DataState.Success -> {
                    showToast(it.value)
                    setResult(Activity.RESULT_OK)
                    finish()
                }
                is DataState.Failure -> it.showRequestError(this)
            }
        }
        binding.btnSend.setOnClickListener { send() }
        viewModel.getAnnouncementFor()
        viewModel.getAnnouncementDropDownData()
    }

    private fun send() {
        val message = binding.etMessage.text.toString().trim()
        val level = levels.getOrNull(binding.spReceiver.selectedItemPosition)
        // An empty message and a missing level show the same prompt.
        if (message.isEmpty() || level == null) {
            showMessage(getString(R.string.enter_message))
            return
        }
        val item = SaveAnnouncementItem().apply {
            // 1 adds, 2 edits the announcement of announcementId; 3 is the overview's read.
            mode = if (this@AddAnnouncementActivity.announcementId == 0) 1 else 2
            userLevelId = helper.userLevel
            priority = binding.spPriority.selectedItem.toString()
            announcementVia = binding.spAnnouncementVia.selectedItem.toString()
            this.message = message
            announcementId = this@AddAnnouncementActivity.announcementId
            // Sends one receiver entry: the chosen level's name and the comma-joined ids of the
            // receivers under that name. With receivers 3 and 8 under Driver and 5 under Manager,
            // choosing Driver gives "3,8"; if no receiver matches, the ids are an empty string.
            receiverData = arrayListOf(
                AnnouncementReceiver(
                    level.name,
                    receivers.filter { it.receiver == level.name }.joinToString(",") { it.id.toString() }
                )
            )
        }
        showLoading()
        viewModel.saveAnnouncement(this, item)
    }
}
