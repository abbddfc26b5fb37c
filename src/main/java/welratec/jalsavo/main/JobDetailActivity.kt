/*
 * Shows one job on a map: a bottom sheet with the job's details and checkpoint list, a marker per
 * checkpoint, the route polyline, and a checkpoint pager for single-checkpoint viewing. Once the
 * map is ready, timer ticks request fresh job data through TooltipViewModel. The answer comes back
 * through the jobDetailItemData observer, which draws the first result and redraws on later ones.
 * tooltipPending allows only one request in flight. detailOpen switches between the overview
 * layout (toolbar, peeking sheet) and the checkpoint layout (back button, pager, sheet peek 0).
 * Tapping a marker or list row enters the checkpoint layout, and back leaves it.
 */
package welratec.jalsavo.main

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.ui2.CheckpointClickAdapter
import app.ui2.CheckpointListAdapter
import api.BaseMapActivity
import api.DataState
import api.MapHelper
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welratec.manager.R
import app.extensions.setVisible
import app.extensions.showRequestError
import welratec.jalsavo.extra.AppStore
import apilog.TimerViewModel
import app.singlevehicle.TooltipViewModel
import app.binding.ActivityJobDetailBinding
import welratec.jalsavo.models.JobDetailItem
import welratec.jalsavo.models.JobTrackingModel
import app.map.AppHelper
import app.map.DateFormatter
import app.map.IconLoader

class JobDetailActivity : BaseMapActivity<ActivityJobDetailBinding>(ActivityJobDetailBinding::inflate),
    CheckpointClickAdapter.OnCheckpointClickListener {

    /**
     * Read from the launching intent in onCreate and sent with every refresh request; stays 0
     * until then.
     */
    private var jobId = 0
    /**
     * Null until the first successful response with data; handleTooltipState uses null to tell the
     * first draw from a refresh.
     */
    private var jobDetailItem: JobDetailItem? = null
    /**
     * Handles from the latest draw, kept so a refresh can pass them back to the map before drawing
     * new ones.
     */
    private var pathPolyline: Any? = null
    private var checkpointMarkers: ArrayList<Any>? = null

    private lateinit var mTooltipViewModel: TooltipViewModel
    private lateinit var mTimerViewModel: TimerViewModel

    private lateinit var mJobCheckpointListAdapter: CheckpointClickAdapter
    private lateinit var mJobCheckpointListViewpagerAdapter: CheckpointListAdapter

    // Whether the next timer tick may request fresh job detail data
    private var tooltipPending = true
    /**
     * True while the checkpoint layout is shown; onBackPressed reads it to leave that layout
     * instead of closing the activity.
     */
    private var detailOpen = false

    private lateinit var mBottomSheetBehavior: BottomSheetBehavior<View>

    override fun getFragmentContainerId(): Int = R.id.map_container

    override fun onMapSetupComplete() {
        // Start 30-second timer refresh
        mTimerViewModel.startTimer(0, 30000)

        // Starts in the overview layout, with the toolbar shown and the pager hidden.
        updateLayoutForMode(true)

        // Set marker tap listener (opens job detail on checkpoint tap)
        setMarkerTapListener { _, data ->
            jobDetailItem?.let { jobDetail ->
                if (data is JobDetailItem.Checkpoint) {
                    // Gives the checkpoint's index in the current list, which matches the pager's
                    // page order because both adapters receive the same list in bindJobDetail.
                    val position = jobDetail.checkpoints.indexOf(data)
                    detailOpen = true
                    // Peek 0 drops the sheet out of view so the pager and map take the screen.
                    animatePanelState(0)
                    updateLayoutForMode(false)
                    // Posted because the pager was only just made visible, so the page change
                    // waits until it is laid out.
                    binding.viewpagerCheckpoints.post { scrollToCheckpoint(this, position) }
                }
            }
        }

        mTooltipViewModel.jobDetailItemData.observe(this) { handleTooltipState(this, it) }
        mTimerViewModel.timerLiveData.observe(this) { handleTimerTick(this, it) }
    }

    companion object {
        private fun scrollToCheckpoint(activity: JobDetailActivity, position: Int) {
            activity.binding.viewpagerCheckpoints.setCurrentItem(position, true)
        }

        private fun handleTooltipState(
            activity: JobDetailActivity,
            state: DataState<JobDetailItem?>,
        ) {
            // Any response, success or failure, lets the next tick ask again, so a failed request
            // is retried about one tick later.
            activity.tooltipPending = true
            when (state) {
                is DataState.Success -> {
                    // jobDetailItem is first set through showJobDetail, so the first successful
                    // response takes the run branch below. Later ones go here, storing the new
                    // item and removing the previous polyline and markers before redrawing so they
                    // do not pile up on the map.
                    activity.jobDetailItem?.also { previousItem ->
                        val jobDetailItem = state.data ?: previousItem
                        // A refresh that returns null data keeps the previous item, so the screen
                        // is redrawn with unchanged data.
                        activity.jobDetailItem = jobDetailItem
                        activity.pathPolyline?.let { activity.onPolylineRemove(it) }
                        activity.checkpointMarkers?.forEach { activity.onMarkerIconClick(it) }
                        activity.bindJobDetail(jobDetailItem)
                        activity.drawCheckpointMarkers(jobDetailItem.checkpoints)
                        activity.drawPathPolyline(jobDetailItem.path)
                    } ?: run {
                        // Reached whenever no item is stored yet; if this success carries null,
                        // jobDetailItem stays null and the next success comes here again.
                        activity.showTooltipContent()
                        activity.showJobDetail(state.data)
                    }
                }
                is DataState.Failure -> state.showRequestError(activity)
            }
        }

        /**
         * The check on tick skips the null that this method writes back to timerLiveData, which
         * the observer receives again.
         */
        private fun handleTimerTick(
            activity: JobDetailActivity,
            tick: Long?,
        ) {
            tick?.also {
                if (AppStore.canRefresh) {
                    // A tick that arrives while a request is still unanswered sends nothing.
                    if (activity.tooltipPending) {
                        activity.mTooltipViewModel.getJobCheckpointDetailData(activity.jobId)
                        activity.tooltipPending = false
                    }
                    // Clears the tick only while refresh is allowed; otherwise the last tick stays
                    // in the LiveData.
                    activity.mTimerViewModel.timerLiveData.value = null
                }
            }
        }

        /**
         * In the checkpoint layout the toolbar is hidden, so top padding is 0 and the bottom
         * padding is the pager's height.
         */
        private fun updateMapPaddingPost(activity: JobDetailActivity) {
            activity.setMapPadding(
                0,
                0,
                0,
                activity.binding.viewpagerCheckpoints.height,
            )
        }

        /**
         * Clearing detailOpen first makes onBackPressed go straight to the default back handling.
         */
        private fun onToolbarBackClick(
            activity: JobDetailActivity,
            view: View,
        ) {
            activity.detailOpen = false
            activity.onBackPressed()
        }

        private fun onBackButtonClick(
            activity: JobDetailActivity,
            view: View,
        ) {
            activity.onBackPressed()
        }

        /**
         * Peek height is taken from the measured panel height, so this has to run after layout,
         * which is why callers post it.
         */
        private fun updateProgressPanelHeight(activity: JobDetailActivity) {
            activity.applyPanelState(
                activity.binding.panelJobDetails.shimmerJobDetail.height,
            )
        }

        private fun updateContentPanelHeight(activity: JobDetailActivity) {
            activity.applyPanelState(
                activity.binding.panelJobDetails.panelJobDetailContent.height,
            )
        }
    }

    /**
     * In the checkpoint layout, back animates the sheet to the content panel height, restores the
     * overview controls and fits the camera to the whole path with 150 padding, animated.
     * Otherwise back is left to the default handling.
     */
    override fun onBackPressed() {
        if (detailOpen) {
            animatePanelState(binding.panelJobDetails.panelJobDetailContent.height)
            updateLayoutForMode(true)
            jobDetailItem?.also { jobDetail ->
                onBoundsRequested(150, ArrayList(jobDetail.path.map {
                    LatLng(it.lat, it.lng)
                }), true)
            }
            detailOpen = false
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Extract input data
        if (intent != null) {
            // Precondition: the intent must carry a JobTrackingModel under this key, because the
            // cast runs before jobId is read.
            jobId = intent.getSerializableExtra("openTooltipModel").let { it as JobTrackingModel }.jobId
        }

        // The activity is both the context and the listener, so row taps arrive in
        // onCheckpointClick.
        mJobCheckpointListAdapter = CheckpointClickAdapter(this, this)
        mJobCheckpointListViewpagerAdapter = CheckpointListAdapter(this)
        mTooltipViewModel = ViewModelProvider(this).get(TooltipViewModel::class.java)
        mTimerViewModel = ViewModelProvider(this).get(TimerViewModel::class.java)

        // Set tooltips data adapter
        binding.panelJobDetails.rvCheckpoints.setAdapter(mJobCheckpointListAdapter)

        mBottomSheetBehavior = BottomSheetBehavior.from(binding.panelJobDetails.panelJobDetailTooltip)
        mBottomSheetBehavior.addBottomSheetCallback(PanelBottomSheetCallback())

        // The shimmer placeholder stays visible, and sets the first peek height, until the first
        // successful response calls showTooltipContent.
        showTooltipProgress()

        binding.panelVehicleToolbar.ivBack.setOnClickListener { v: View -> onToolbarBackClick(this, v) }
        binding.btnBackDetail.setOnClickListener { v: View -> onBackButtonClick(this, v) }

        // Swiping the pager moves the camera to that checkpoint, so map and pager stay in step in
        // the checkpoint layout.
        binding.viewpagerCheckpoints.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                jobDetailItem?.also {    // call only jobDetail item not null
                    // The empty check keeps the indexing below from running when the job has no
                    // checkpoints.
                    if (!it.checkpoints.isEmpty()) {
                        animateCameraTo(
                            LatLng(
                                it.checkpoints[position].lat,
                                it.checkpoints[position].lon
                            )
                        )
                    }
                }
            }
        })
    }

    /**
     * Sets the sheet peek to panelHeight, then lifts the map buttons above it. For example, with a
     * 16 px margin and a 300 px peek, the buttons get 16 px right and 316 px bottom margins. The
     * map padding is set to the toolbar height on top and the peek on the bottom.
     */
    private fun applyPanelState(panelHeight: Int) {
        mBottomSheetBehavior.setPeekHeight(panelHeight)

        val marginBottom =
            resources.getDimension(R.dimen.tooltip_playback_button_margin).toInt()

        val params = binding.panelMapButtons.layoutParams as ConstraintLayout.LayoutParams
        params.setMargins(
            0,
            0,
            marginBottom,
            marginBottom + mBottomSheetBehavior.peekHeight
        )
        binding.panelMapButtons.layoutParams = params

        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)

        setMapPadding(
            0,
            binding.panelVehicleToolbar.root.height,
            0,
            mBottomSheetBehavior.peekHeight
        )
    }

    /**
     * Unlike applyPanelState, this only animates the peek and leaves button margins and map
     * padding to updateLayoutForMode.
     */
    private fun animatePanelState(panelHeight: Int) {
        mBottomSheetBehavior.setPeekHeight(panelHeight, true)

        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
    }

    /**
     * Runs on the first successful data only; the pager adapter, pager setup and the camera fit in
     * drawRoutePath are not repeated on refresh.
     */
    private fun showJobDetail(jobDetail: JobDetailItem?) {
        jobDetailItem = jobDetail
        jobDetailItem?.also { jobDetail ->
            bindJobDetail(jobDetail)

            binding.viewpagerCheckpoints.setAdapter(
                mJobCheckpointListViewpagerAdapter
            )
            // Turning off clipping lets neighbouring pages show at the pager's edges.
            binding.viewpagerCheckpoints.setClipToPadding(false)
            binding.viewpagerCheckpoints.setClipChildren(false)
            binding.viewpagerCheckpoints.offscreenPageLimit = 3

            drawCheckpointMarkers(jobDetail.checkpoints)
            drawPathPolyline(jobDetail.path)
            drawRoutePath(jobDetail.path)
        }
    }

    /**
     * true gives the overview layout (toolbar), false the checkpoint layout (back button and
     * pager). The if expression sets the map padding as a side effect and yields the dimension
     * resource for the map fragment's top padding.
     */
    private fun updateLayoutForMode(multipleDetailsMode: Boolean) {
        binding.panelVehicleToolbar.root.setVisible(multipleDetailsMode)
        binding.btnBackDetail.setVisible(!multipleDetailsMode)
        binding.viewpagerCheckpoints.setVisible(!multipleDetailsMode)

        val paddingTop =
            if (multipleDetailsMode) {
                // Uses the current peek height, so the sheet's peek must already be set before
                // this runs.
                setMapPadding(
                    0,
                    binding.panelVehicleToolbar.root.height,
                    0,
                    mBottomSheetBehavior.peekHeight
                )
                R.dimen.multiple_map_scale_top_margin
            } else {
                // The pager has just become visible and may still report height 0, so its height
                // is read after the next layout.
                binding.viewpagerCheckpoints.post { updateMapPaddingPost(this) }
                R.dimen.job_detail_map_scale_top_margin
            }

        updateMapFragmentPadding(// Update scale margin as well
            0,
            resources.getDimensionPixelSize(paddingTop),
            0,
            0
        )
    }

    private fun showTooltipProgress() {
        binding.panelJobDetails.shimmerJobDetail.visibility =
            View.VISIBLE
        binding.panelJobDetails.panelJobDetailContent.visibility =
            View.GONE
        // Peek height follows the measured height of the visible panel
        binding.panelJobDetails.shimmerJobDetail.post { updateProgressPanelHeight(this) }
        binding.panelJobDetails.shimmerJobDetail.startShimmer()
    }

    private fun showTooltipContent() {
        binding.panelJobDetails.shimmerJobDetail.visibility =
            View.GONE
        binding.panelJobDetails.panelJobDetailContent.visibility =
            View.VISIBLE
        // Peek height follows the measured height of the visible panel
        binding.panelJobDetails.panelJobDetailContent.post { updateContentPanelHeight(this) }
        binding.panelJobDetails.shimmerJobDetail.stopShimmer()
    }

    /**
     * status 2 gives the square toolbar background with the darker sub-detail strip shown. Any
     * other status gives the rounded toolbar with the strip hidden. The two tints come from the
     * status colour lookups, e.g. status 0 gives colorJobFailed and colorDarkJobFailed.
     */
    private fun bindJobDetail(jobDetail: JobDetailItem) {
        jobDetail.jobDetail?.also { jobDetailData ->
            // Bind toolbar data
            binding.panelVehicleToolbar.tvJobName.text = jobDetailData.name
            binding.panelVehicleToolbar.tvJobStatus.text = jobDetailData.statusLabel

            binding.panelVehicleToolbar.panelJobToolbar.setBackgroundResource(
                if (jobDetailData.status == 2) {
                    R.drawable.bg_job_detail_toolbar
                } else {
                    R.drawable.bg_job_detail_toolbar_round
                }
            )

            binding.panelVehicleToolbar.panelJobSubDetail.setBackgroundResource(R.drawable.bg_job_toolbar_sub_detail)
            binding.panelVehicleToolbar.panelJobSubDetail.setVisible(
                jobDetailData.status == 2
            )

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                binding.panelVehicleToolbar.panelJobToolbar.background.setTint(
                    ContextCompat.getColor(this, getCheckpointColor(jobDetailData.status))
                )
                binding.panelVehicleToolbar.panelJobSubDetail.background.setTint(
                    ContextCompat.getColor(this, getCheckpointDarkColor(jobDetailData.status))
                )
            }
            binding.panelVehicleToolbar.tvVisitedPercentage.text = jobDetailData.checkpointVisitedPercentage

            // Bind sub details data
            binding.panelJobDetails.tvStartTime.text = DateFormatter.formatDate(
                helper.userDateFormat + " " + AppHelper.getTimePattern(
                    helper.serverTimeFormat == "24 hour"
                ), jobDetailData.startTime
            )
            binding.panelJobDetails.tvEndTime.text = DateFormatter.formatDate(
                helper.userDateFormat + " " + AppHelper.getTimePattern(
                    helper.serverTimeFormat == "24 hour"
                ), jobDetailData.endTime
            )
            binding.panelJobDetails.tvCheckpointsLabel.text = jobDetailData.checkpointsLabel
            binding.panelJobDetails.tvCheckpoints.text = jobDetailData.checkpoints.toString()
            binding.panelJobDetails.tvVisitedLabel.text = jobDetailData.visitedLabel
            binding.panelJobDetails.tvVisited.text = jobDetailData.visited.toString()
            binding.panelJobDetails.tvUpcomingLabel.text = jobDetailData.upcomingLabel
            binding.panelJobDetails.tvUpcoming.text = jobDetailData.upcoming.toString()
            binding.panelJobDetails.tvMissedLabel.text = jobDetailData.missedLabel
            binding.panelJobDetails.tvMissed.text = jobDetailData.missed.toString()
            binding.panelJobDetails.tvZoneLabel.text = jobDetailData.zoneLabel
            binding.panelJobDetails.tvZone.text = jobDetailData.zone
            binding.panelJobDetails.tvWardLabel.text = jobDetailData.wardLabel
            binding.panelJobDetails.tvWard.text = jobDetailData.ward
        }
        // Both checkpoint adapters are refreshed even when the job's own detail block is null.
        mJobCheckpointListAdapter.setCheckpoints(jobDetail.checkpoints)
        mJobCheckpointListViewpagerAdapter.setCheckpoints(jobDetail.checkpoints)
    }

    private fun drawCheckpointMarkers(checkpoints: ArrayList<JobDetailItem.Checkpoint>) {
        // A fresh list each draw, so checkpointMarkers holds only the markers from the latest
        // draw.
        checkpointMarkers = ArrayList()
        // Each marker is created with its checkpoint as the final argument.
        checkpoints.mapTo(checkpointMarkers!!) { chk ->
            MapHelper.addMarker(
                this,
                LatLng(chk.lat, chk.lon),
                IconLoader.getMarkerIcon(this, getCheckpointIcon(chk.status)),
                0F, 0F, 0F, chk
            )
        }
    }

    private fun drawRoutePath(list: ArrayList<JobDetailItem.Path>) {
        // Fits the camera to the path with 150 padding and no animation.
        onBoundsRequested(150, ArrayList(list.map {
            LatLng(it.lat, it.lng)
        }), false)
    }

    private fun drawPathPolyline(path: ArrayList<JobDetailItem.Path>) {
        // Keeps the returned handle in pathPolyline for removal on the next refresh.
        pathPolyline = drawRoutePolyline(R.color.colorJobPath, 20, ArrayList(path.map {
            LatLng(it.lat, it.lng)
        }))
    }

    /**
     * Checkpoint status codes: 1 visited, 2 upcoming, 0 missed; any other value gets the generic
     * icon.
     */
    private fun getCheckpointIcon(status: Int): Int {
        return when (status) {
            1 -> R.drawable.ic_job_checkpoint_visited
            2 -> R.drawable.ic_job_checkpoint_upcoming
            0 -> R.drawable.ic_job_checkpoint_missed
            else -> R.drawable.ic_job_checkpoints
        }
    }

    /**
     * Also applied to the job's status in bindJobDetail: 1 completed, 2 in progress, 0 failed,
     * anything else upcoming.
     */
    private fun getCheckpointColor(status: Int): Int {
        return when (status) {
            1 -> R.color.colorJobCompleted
            2 -> R.color.colorJobInProgress
            0 -> R.color.colorJobFailed
            else -> R.color.colorJobUpcoming
        }
    }

    /**
     * Darker shade for the same status codes; it tints the toolbar sub-detail strip.
     */
    private fun getCheckpointDarkColor(status: Int): Int {
        return when (status) {
            1 -> R.color.colorDarkJobCompleted
            2 -> R.color.colorDarkJobInProgress
            0 -> R.color.colorDarkJobFailed
            else -> R.color.colorDarkJobUpcoming
        }
    }

    /**
     * A row tap in the sheet's list enters the checkpoint layout and opens the pager at that row,
     * in the same steps as a marker tap.
     */
    override fun onCheckpointClick(
        position: Int,
        checkpoint: JobDetailItem.Checkpoint,
    ) {
        detailOpen = true
        animatePanelState(0)
        updateLayoutForMode(false)
        binding.viewpagerCheckpoints.post { scrollToCheckpoint(this, position) }
    }

    inner class PanelBottomSheetCallback : BottomSheetBehavior.BottomSheetCallback() {

        override fun onStateChanged(
            bottomSheetView: View,
            newState: Int,
        ) {
            // Scrolls the details back to the top on collapse, so the next expansion starts from
            // the top.
            if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                binding.panelJobDetails.scrollJobDetail.scrollTo(0, 0)
            }
        }

        override fun onSlide(
            bottomSheetView: View,
            slideOffset: Float,
        ) {
            // not used...
        }
    }
}
