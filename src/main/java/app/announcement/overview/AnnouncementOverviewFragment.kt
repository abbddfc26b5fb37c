/*
 * Shows announcement overview items in a sortable, searchable table and lets the user filter them
 * by priority, read a message, list its receivers, or create and edit announcements. onViewReady
 * builds the dialogs and table adapter, wires their callbacks, requests data and observes the view
 * model's overviewList. Each Success replaces the table rows and the cached announcements list
 * that priority filtering reads from. When the add or edit activity returns RESULT_OK, a fresh
 * fetch runs and the observer refreshes the table again.
 */
package app.announcement.overview

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.util.Linkify
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.AnnouncementDialogBinding
import app.binding.FragmentMasterReportMainBinding
import app.extensions.showRequestError
import app.ui.BaseBindingFragment
import app.ui.FilterDialog3
import app.ui2.AnnouncementOverviewTable
import app.ui2.StringListAdapter
import app.map.AppHelper as CommonUtils
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welratec.manager.R
import viewmodel.AnnouncementViewModel
import table.BaseTableAdapter
import welratec.jalsavo.models.AnnouncementOverViewItem
import welratec.jalsavo.models.SaveAnnouncementItem
import welratec.jalsavo.reports.addannouncement.AddAnnouncementActivity
import welratec.jalsavo.widget.MySearchView
import androidx.lifecycle.ViewModelProvider
import api.DataState
import androidx.appcompat.app.AlertDialog

/**
 * Implementing FilterIntegration lets the filter dialog call onPriorityChosen, and
 * AnnouncementClickListener lets the table call onAnnouncementClick.
 */
internal class AnnouncementOverviewFragment :
    BaseBindingFragment<FragmentMasterReportMainBinding>(FragmentInflater),
    FilterDialog3.FilterIntegration, AnnouncementOverviewTable.AnnouncementClickListener {

    private var searchView: MySearchView? = null
    private lateinit var adapter: AnnouncementOverviewTable
    /**
     * Unfiltered copy of the last successful load, so choosing a second priority filters the full
     * set rather than the rows already on screen.
     */
    private var announcements: ArrayList<AnnouncementOverViewItem> = ArrayList()
    private lateinit var filterDialog: FilterDialog3
    private lateinit var mAnnouncement: AnnouncementViewModel
    private lateinit var bottomSheetDialog: BottomSheetDialog
    private var bottomSheetBinding: AnnouncementDialogBinding? = null
    /**
     * Kept so the previous callback can be removed before a new one is added; without it each
     * showing would stack another callback on the same behavior.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    override val screenName: String get() = "announcement_overview"

    /**
     * Registered in a property initializer, before the fragment is created, as the Activity Result
     * API requires; both the add and edit flows share this launcher.
     */
    private val addAnnouncementLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                getAnnouncementData2()
            }
        }

    companion object {
        /**
         * Passed to the base class constructor so it can inflate the screen's binding.
         */
        internal object FragmentInflater : (
            LayoutInflater, ViewGroup?, Boolean
        ) -> FragmentMasterReportMainBinding {
            override fun invoke(
                inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean
            ) = FragmentMasterReportMainBinding.inflate(inflater, container, attachToRoot)
        }
    }

    override fun onViewReady(rootView: View, savedInstanceState: Bundle?) {
        setTitle2(requireActivity().getString(R.string.drawer_2910))
        binding.tvDateFilterTitle.visibility = View.GONE
        binding.btnDateFilter.visibility = View.GONE
        // Scoped to the activity, so the same view model instance and its overviewList outlive
        // this fragment's view.
        mAnnouncement =
            ViewModelProvider(requireActivity()).get(AnnouncementViewModel::class.java)

        filterDialog = FilterDialog3(requireActivity(), R.style.FullScreenDialogFilter)
        filterDialog.setIntegration(this)

        // bottomSheetDialog is lateinit and assigned only here, so the lines below need a non-null
        // context.
        context?.let {
            bottomSheetDialog = BottomSheetDialog(it, R.style.CustomBottomSheetDialogTheme)
        }
        bottomSheetBinding = AnnouncementDialogBinding.inflate(layoutInflater)
        bottomSheetDialog.setContentView(bottomSheetBinding!!.root)
        // A peek height of Int.MAX_VALUE makes the sheet open at full content height instead of a
        // partial peek.
        bottomSheetDialog.behavior.peekHeight = Int.MAX_VALUE

        adapter = AnnouncementOverviewTable(
            binding.fixTableLayout,
            AnnouncementOverViewItem.getTitleItems(requireActivity()),
            ArrayList(),
            requireActivity().getString(R.string.announcement_time),
            this
        )
        adapter.addFilterConsumers(AdapterListener())
        // Columns 0 to 4 compare the matching text field case-insensitively; any other index
        // returns -1 for every pair.
        adapter.setTitleClickListener { index, _, _ ->
            adapter.sortByColumn(index) { o1, o2 ->
                when (index) {
                    0 -> o1.announcementTime.compareTo(o2.announcementTime, ignoreCase = true)
                    1 -> o1.message.compareTo(o2.message, ignoreCase = true)
                    2 -> o1.announcementVia.compareTo(o2.announcementVia, ignoreCase = true)
                    3 -> o1.priority.compareTo(o2.priority, ignoreCase = true)
                    4 -> o1.receiverUserLevel.compareTo(o2.receiverUserLevel, ignoreCase = true)
                    else -> -1
                }
            }
        }
        getAnnouncementData2()
        // Loading is dismissed for every state; on Success the table and selected filter are
        // reset, then the rows are cached and shown.
        mAnnouncement.overviewList.observe(viewLifecycleOwner) {
            dismissLoading()
            when (it) {
                is DataState.Success -> {
                    adapter.clearData()
                    helper.setSelectedFilter("")
                    announcements = ArrayList<AnnouncementOverViewItem>().apply {
                        addAll(it.value)
                    }
                    adapter.appendData(it.value)
                }

                is DataState.Failure -> {
                    it.showRequestError(requireActivity())
                    Log.e("TAG", "getAnnouncement: err" + it.exception.message)
                }
            }
        }

        // Opens the add activity in edit mode with the tapped item; a RESULT_OK return reloads the
        // list through addAnnouncementLauncher.
        adapter.editCallback = {
            addAnnouncementLauncher.launch(
                Intent(
                    requireActivity(),
                    AddAnnouncementActivity::class.java
                ).putExtra("announcementData", it).putExtra("isEditMode", true)
            )
        }
        adapter.nameCallback = { showMessageBottomSheet(it) }
    }

    /**
     * Shows the tapped item's message in the shared bottom sheet, with web links made tappable.
     */
    private fun showMessageBottomSheet(item: AnnouncementOverViewItem?) {
        // Restored on each showing because a drag sets it to 0.
        bottomSheetDialog.behavior.peekHeight = Int.MAX_VALUE
        bottomSheetDialog.show()
        sheetCallback?.let { bottomSheetDialog.behavior.removeBottomSheetCallback(it) }
        sheetCallback = object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Dropping the peek height to 0 while dragging lets a downward drag collapse
                    // the sheet fully, and reaching STATE_COLLAPSED then dismisses it.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        bottomSheetDialog.behavior.peekHeight = 0
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        bottomSheetDialog.dismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        }
        sheetCallback?.let { bottomSheetDialog.behavior.addBottomSheetCallback(it) }
        // The binding is null after onDestroyView, in which case the text is left unchanged.
        bottomSheetBinding?.let { sheetBinding ->
            sheetBinding.messageText.apply {
                text = item?.message
                movementMethod = LinkMovementMethod.getInstance()
            }
            // Runs after the text is set, turning web URLs into spans that LinkMovementMethod
            // makes respond to taps.
            Linkify.addLinks(sheetBinding.messageText, Linkify.WEB_URLS)
        }
    }

    /**
     * Lists the item's receiver names in a dialog titled with their count, for example "… : 3" for
     * three names; does nothing when the list is empty.
     */
    override fun onAnnouncementClick(item: AnnouncementOverViewItem) {
        if (item.receiverNames.isNotEmpty()) {
            val builder = AlertDialog.Builder(requireActivity(), R.style.MyDialogStyle)
            val customLayout: View = LayoutInflater.from(requireActivity())
                .inflate(R.layout.lay_missing_contact_list, null)
            builder.setView(customLayout)
            builder.setTitle(getString(R.string.receiver) + " : " + item.receiverNames.size)
            // Not cancelable, so only the OK button closes the dialog.
            builder.setCancelable(false)
            val rvMissingContactList = customLayout.findViewById<View>(R.id.rvMissingContactList) as RecyclerView
            val adapter = StringListAdapter()
            rvMissingContactList.layoutManager = LinearLayoutManager(requireActivity())
            rvMissingContactList.adapter = adapter
            adapter.updateData(item.receiverNames)
            builder.setPositiveButton(
                getString(R.string.ok)
            ) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            val dialog: Dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Called by the filter dialog; the options menu is invalidated, rows are filtered, and the
     * filter use is recorded under this screen's name.
     */
    override fun onPriorityChosen(selectedPriority: String?) {
        requireActivity().invalidateOptionsMenu()
        filterByPriority(selectedPriority)
        setFeature("report_filter", screenName)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_search_and_fliter_and_plus, menu)
        val item = menu.findItem(R.id.menu_search)
        searchView = item?.actionView as MySearchView
        // Gives the search view this table adapter so searching acts on the shown rows.
        searchView!!.adapter = adapter
    }

    override fun onDestroy() {
        // Unregisters the launcher when the fragment is destroyed.
        addAnnouncementLauncher.unregister()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the sheet binding with the view; showMessageBottomSheet checks for null before
        // using it.
        bottomSheetBinding = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menu_filter -> {
                CommonUtils.hideKeyboard(requireActivity(), binding.root)
                filterDialog.show()
            }
            R.id.menu_add -> {
                // Offline, the add activity is not opened and only the progress HUD is hidden.
                if (isConnected()) {
                    addAnnouncementLauncher.launch(
                        Intent(
                            requireActivity(),
                            AddAnnouncementActivity::class.java
                        )
                    )
                } else hideProgressHud()
            }
        }
        // The superclass result is returned even for the items handled above.
        return super.onOptionsItemSelected(item)
    }

    /**
     * Sends the overview request through the view model and shows loading; the result reaches the
     * table only through the overviewList observer. Offline, no request is made.
     */
    private fun getAnnouncementData2() {
        if (isConnected()) {
            val item: SaveAnnouncementItem = SaveAnnouncementItem()
            // The request carries the helper's user level.
            item.userLevelId = helper.userLevel
            item.mode = 3 // getOverView data
            mAnnouncement.getAnnouncement(item)
            showLoading()
        } else hideProgressHud()
    }

    /**
     * "all" keeps every cached row; any other value keeps rows whose priority equals it ignoring
     * case, so "HIGH" keeps an item with "high". A null priority matches no row and empties the
     * table.
     */
    private fun filterByPriority(priority: String?) {
        val filtered = ArrayList<AnnouncementOverViewItem>()
        if (priority == "all") {
            filtered.addAll(announcements)
        } else {
            for (item in announcements) {
                if (item.priority.equals(
                        priority, true
                    )
                ) filtered.add(item)
            }
        }
        adapter.clearData()
        adapter.appendData(filtered)
    }

    /**
     * Registered through addFilterConsumers in onViewReady; it declares no members of its own.
     */
    class AdapterListener : BaseTableAdapter.FilterConsumer<AnnouncementOverViewItem>
}
