package app.ui

import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.SpinnerDialogBinding
import listener.PortSelectListener
import app.map.AppHelper
import app.ui2.SpinnerAdapter
import com.welratec.manager.R
import welratec.jalsavo.models.SpinnerItem
import java.util.ArrayList
import java.util.Hashtable
import java.util.Locale

/**
 * Dialog for selecting items from a spinner-like list with optional QR scanning and audio controls.
 */
class SpinnerDialog(private val appContext: Context, themeResId: Int) : AppCompatDialog(appContext, themeResId) {
    
    private val binding = SpinnerDialogBinding.inflate(LayoutInflater.from(appContext))
    private val adapter = SpinnerAdapter(appContext)
    
    private var integration: PortSelectListener? = null
    private var selectedId: String? = ""
    private var qrCodeListener: QrCodeScanListener? = null
    
    private var mediaPlayer: MediaPlayer? = null
    
    var checkIdMap = Hashtable<Int, Int>()
    /**
     * Maps id to display text. setItems adds entries and nothing clears them, so ids from earlier
     * lists still resolve. Lookups are exact-case.
     */
    private val spinnerTexts = Hashtable<String, String>()
    var scannedCode: String? = null

    /**
     * Interface for handling QR code scan button clicks.
     */
    interface QrCodeScanListener {
        fun onScanButtonClicked()
    }

    init {
        // Outside taps and the back key do not cancel. Closing goes through the toolbar, the back
        // handler or a selection.
        setCancelable(false)
        setupUI()
    }

    constructor(context: Context, themeResId: Int, qrCodeScanButtonClickListener: QrCodeScanListener) : this(context, themeResId) {
        this.qrCodeListener = qrCodeScanButtonClickListener
    }
    /**
     * Sets up the UI components and listeners.
     */
    private fun setupUI() = with(binding) {
        setContentView(root)
        
        // Setup toolbar
        toolbarLayout.toolbar.setNavigationOnClickListener {
            // Leaving without a choice puts the adapter back on the last committed id, since
            // selectedId changes only on submit or through the setters.
            selectedId?.let { adapter.setSelectedIdOnly(it) }
            dismiss()
        }
        
        // Setup RecyclerView
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(appContext)
        
        // Setup search
        searchView.setOnQueryTextListener(SearchQueryListener())
        
        // Setup adapter
        adapter.addFilters(SpinnerTextMapper())
        adapter.setOnItemClickListener(object : SpinnerAdapter.OnItemClickListener {
            override fun onItemClick(selectedValue: String) {
                // selectedValue must parse as an Int here. checkIdMap holds one value per key, and
                // a value already held by a key other than scannedCode is refused as a duplicate.
                // With {1→5, 2→7} and scannedCode "2", choosing "7" submits and choosing "5" shows
                // the toast.
                if (checkIdMap.isNotEmpty() && checkIdMap.containsValue(selectedValue.toInt())) {
                    // Find the key already mapped to the selected value
                    val existingPort = checkIdMap.entries.find { (_, value) ->
                        selectedValue == value.toString()
                    }?.key ?: 0

                    // scannedCode must be set and numeric whenever this branch is reached.
                    if (existingPort != scannedCode!!.toInt()) {
                        AppHelper.showToast(appContext, appContext.getString(R.string.duplicate_sensor))
                    } else {
                        submitSelection()
                    }
                } else {
                    submitSelection()
                }
            }
        })
        
        // Setup QR code button
        btnQrScan.setOnClickListener {
            qrCodeListener?.onScanButtonClicked()
        }
    }

    /**
     * Sets the items to be displayed in the spinner with the specified selected ID.
     */
    fun setItems(items: ArrayList<SpinnerItem>, checkId: String) {
        selectedId = checkId
        adapter.setItemsWithSelection(items, checkId)
        
        // Find and scroll to the selected item
        for (i in items.indices) {
            // Scrolls to the first id that matches when case is ignored.
            if (items[i].spinnerId.equals(checkId, true)) {
                binding.recyclerView.smoothScrollToPosition(i)
                break
            }
        }
        
        // Build spinner text map
        items.forEach { item ->
            spinnerTexts[item.spinnerId] = item.spinnerText
        }
    }
    /**
     * Handles completion of media playback.
     */
    private fun onPlaybackComplete(mp: MediaPlayer) {
        // A clip that ends on its own clears the playing marker. The player itself is released on
        // the next stop.
        adapter.clearPlayingId()
    }
    /**
     * Returns the currently selected item's text, or empty string if none.
     */
    fun getSelectedText(): String {
        val id = selectedId
        return if (spinnerTexts.isEmpty() || 
                   id == null || 
                   id.equals("", true) ||
                   !spinnerTexts.containsKey(id)) {
            ""
        } else {
            spinnerTexts[id].toString()
        }
    }

    /** Stops playback and clears the playing item. */
    fun reset() {
        stopPlayback()
        adapter.playingId = "-1"
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets the toolbar title.
     */
    fun setToolbarTitle(title: String) {
        binding.toolbarLayout.toolbar.title = title
    }

    /**
     * Shows or hides the QR code scan button.
     */
    fun setBackVisible(visible: Boolean) {
        binding.btnQrScan.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
    }

    /** Toggles sound playback support. */
    fun setSoundEnabled(enabled: Boolean) {
        adapter.showPlayPause = enabled
        adapter.setOnPlayPauseClickListener(object : SpinnerAdapter.OnPlayPauseClickListener {
            override fun onPlayPauseClick(selectedId: String, selectedValue: String, shouldPlay: Boolean) {
                val packageName = appContext.packageName
                val fileName = selectedValue.lowercase(Locale.getDefault())
                val uri = Uri.parse("android.resource://$packageName/raw/$fileName")

                if (shouldPlay) {
                    // Any running clip is stopped and released first, so at most one player
                    // exists.
                    stopPlayback()
                    startPlayback(uri)
                } else {
                    stopPlayback()
                }
            }
        })
    }

    /**
     * Hides the search view in the dialog.
     */
    fun hideSearch() {
        binding.searchView.visibility = android.view.View.GONE
    }

    /**
     * Returns the currently selected ID, or empty string if none or not found.
     */
    fun getValidSelectedId(): String {
        val id = selectedId
        return if (spinnerTexts.isEmpty() || 
                   id == null || 
                   id.equals("", true) ||
                   !spinnerTexts.containsKey(id)) {
            ""
        } else {
            id
        }
    }
    /**
     * Sets the currently selected item by its ID.
     */
    fun setSelectedId(checkId: String) {
        selectedId = checkId
        adapter.setSelectedIdOnly(checkId)
    }

    /**
     * Custom listener for search queries in the spinner.
     */
    private inner class SearchQueryListener : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean {
            adapter.filter.filter(query)
            binding.searchView.clearFocus()
            return true
        }

        override fun onQueryTextChange(newText: String): Boolean {
            // Filtering errors while typing are logged and do not propagate out of the listener.
            try {
                adapter.filter.filter(newText)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return true
        }
    }

    /**
     * Helper class to provide text for filtering spinner items.
     */
    internal class SpinnerTextMapper : BaseRecyclerAdapter.FilterPredicate<SpinnerItem> {
        override fun apply(item: SpinnerItem): String {
            return item.spinnerText
        }
    }

    /**
     * Returns the RecyclerView adapter used by the dialog.
     */
    fun getAdapter(): SpinnerAdapter = adapter

    /**
     * Sets the listener for port selection events.
     */
    fun setIntegration(integration: PortSelectListener) {
        this.integration = integration
    }

    /** Starts audio playback for the provided uri. */
    private fun startPlayback(uri: Uri) {
        // create returns null when the resource cannot be loaded. Then nothing plays and no
        // completion listener is set.
        mediaPlayer = MediaPlayer.create(appContext, uri)
        mediaPlayer?.let { player ->
            player.start()
            player.setOnCompletionListener { onPlaybackComplete(it) }
        }
    }

    /** Stops current playback and releases player resources. */
    private fun stopPlayback() {
        mediaPlayer?.apply {
            stop()
            release()
        }
        // Cleared so that a second stop or a later start never touches a released player.
        mediaPlayer = null
    }

    /** Finishes the dialog and returns selection to the caller. */
    private fun submitSelection() {
        if (integration != null) {
            // The adapter's pick becomes the committed id and is reported only when a listener is
            // set. The dialog closes either way, and adapter.selectedId must be non-null here.
            selectedId = adapter.selectedId
            adapter.setSelectedIdOnly(selectedId!!)
            integration!!.onItemSelected(selectedId!!, adapter.selectedText)
        }
        dismiss()
    }

    override fun dismiss() {
        // Clear search and hide keyboard
        binding.searchView.setQuery("", false)
        binding.searchView.clearFocus()
        AppHelper.hideKeyboard(context, binding.recyclerView)
        
        super.dismiss()
    }

    override fun onBackPressed() {
        // The dialog is not cancelable, so the base call does not cancel. The committed selection
        // is restored in the adapter and the dialog is closed here instead.
        super.onBackPressed()
        selectedId?.let { adapter.setSelectedIdOnly(it) }
        dismiss()
    }
}
