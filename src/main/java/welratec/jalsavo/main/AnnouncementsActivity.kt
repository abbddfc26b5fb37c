/*
 * Lists announcements in a paged RecyclerView and opens a tapped one in a bottom sheet, and both
 * actions first check isLocationEnabled. onCreate runs init, which builds the adapter, the view
 * model and one reusable BottomSheetDialog, observes the view model's list and requests the first
 * page. Whenever a scroll brings the last item fully into view, another page is requested, and
 * isLoading blocks further requests until handleResult runs. handleResult appends the delivered
 * items to the adapter and toggles the empty view, or shows the failure's message.
 */
package welratec.jalsavo.main

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui2.AnnouncementAdapter
import api.DataState
import app.ui.BaseActivity
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welratec.manager.R
import app.binding.ActivityAnnouncementsBinding
import welratec.jalsavo.models.AnnouncementItem
import viewmodel.AnnouncementViewModel

class AnnouncementsActivity :
    BaseActivity<ActivityAnnouncementsBinding>(AnnouncementsBindingInflater) {
    private lateinit var adapter: AnnouncementAdapter
    private lateinit var viewModel: AnnouncementViewModel
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var bottomSheetDialog: BottomSheetDialog
    /**
     * Set when a scroll triggers a page request. It is cleared by handleResult, or by
     * loadAnnouncements when location is off.
     */
    private var isLoading = false
    private lateinit var bottomSheetView: View
    /**
     * Holds the callback added by the last showBottomSheet, so the next call can remove it before
     * adding its own. Without that, callbacks would pile up on the shared behavior.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    private fun setupAdapterClickListener() {
        // While location is off, a tap requests permission instead of opening the sheet. A null
        // item does nothing.
        adapter.setItemClickListener { _, item ->
            if (isLocationEnabled()) item?.let { showBottomSheet(it) } else requestLocationPermission()
        }
    }

    private fun showBottomSheet(item: AnnouncementItem?) {
        // Peek is reset to full height before every show, because the previous drag left it at 0.
        bottomSheetDialog.behavior.setPeekHeight(Integer.MAX_VALUE)
        bottomSheetDialog.show()
        sheetCallback?.let { bottomSheetDialog.behavior.removeBottomSheetCallback(it) }
        sheetCallback = object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // Once the user drags, the peek is set to 0. Reaching the collapsed state then
                    // dismisses the sheet.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        bottomSheetDialog.behavior.setPeekHeight(0)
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
        bottomSheetView.findViewById<TextView>(R.id.tvDescription).text =  item?.desc
        val imageView: AppCompatImageView = bottomSheetView.findViewById(R.id.ivBottomSheet)
        // The image is hidden only when the URL is exactly empty, and a null URL leaves the view
        // visible.
        imageView.visibility = if (item?.imageUrl == "") View.GONE else View.VISIBLE
        Glide.with(this)
            .load(item?.imageUrl)
            .error(R.drawable.ic_error_image)
            .into(imageView)
        val closeButton = bottomSheetView.findViewById<AppCompatButton>(R.id.btnClose)
        // The listener is replaced on every show, so the reused button keeps just one.
        closeButton.setOnClickListener {
            bottomSheetDialog.dismiss()
        }
    }


    /**
     * Runs for every emission of the observed list. Items are appended and never replaced, so 10
     * shown items plus a page of 10 gives 20, and the empty view is hidden. A success that leaves
     * 0 items shows the empty view.
     */
    private fun handleResult(result: DataState<ArrayList<AnnouncementItem>>) {
        hideProgress()
        // Cleared before the result is checked, so a failed page still lets the next scroll try
        // again.
        isLoading = false
        binding.loadMoreProgress.visibility = View.GONE
        if (result is DataState.Success) {
            result.value.forEach {
                adapter.addItem(it)
            }
            if (adapter.items.size <= 0) {
                binding.noDataLayout.noDataView.visibility = View.VISIBLE
            } else {
                binding.noDataLayout.noDataView.visibility = View.GONE
            }
        } else if (result is DataState.Failure) {
            showMessage(result.exception.message)
        }
    }

    private fun init() {
        setupToolbar()
        setToolbarTitle(getString(R.string.announcement))

        adapter = AnnouncementAdapter()
        binding.rvAnnouncements.layoutManager = LinearLayoutManager(this)
        binding.rvAnnouncements.adapter = adapter
        viewModel = ViewModelProvider(this).get(AnnouncementViewModel::class.java)

        bottomSheetDialog = BottomSheetDialog(this, R.style.CustomBottomSheetDialogTheme)
        bottomSheetView = layoutInflater.inflate(R.layout.announcemet_bottom_sheet_dialog, null)
        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.behavior.setPeekHeight(Integer.MAX_VALUE)

        linearLayoutManager = binding.rvAnnouncements.layoutManager as LinearLayoutManager

        // The observer is bound to this activity's lifecycle, so results reach handleResult only
        // while it is active.
        viewModel.getAnnouncementList().observe(this) {
            handleResult(it)
        }
        loadAnnouncements()
        setupAdapterClickListener()
        binding.rvAnnouncements.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Load the next page once the last item is fully visible
                val lastVisiblePosition = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                val itemCount = adapter.itemCount
                // With 20 items, a last fully visible position of 19 matches itemCount - 1 and
                // starts a load, and further scrolls are ignored while isLoading is true. With 0
                // items, both sides are -1, so any scroll callback also requests a page.
                if (!isLoading && lastVisiblePosition == itemCount - 1) {
                    isLoading = true
                    loadAnnouncements()
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
    }

    /**
     * Shows the full-screen progress when viewModel.page is 1 and the inline loader otherwise,
     * then asks the view model for data.
     */
    fun loadAnnouncements() {
        if (isLocationEnabled()) {
            if (viewModel.page == 1) {
                showProgress()
            } else {
                binding.loadMoreProgress.visibility = View.VISIBLE
            }
            viewModel.getAnnouncementData()
        } else {
            // Reset so that a later scroll can retry once permission has been granted.
            isLoading = false
            requestLocationPermission()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }
}
