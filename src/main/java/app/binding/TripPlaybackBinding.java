/*
 * Binds a CoordinatorLayout root that holds image views, a CollapsingToolbarLayout,
 * ConstraintLayout panels, an AppBarLayout, three ProgressBars, a RecyclerView, a TabLayout and
 * many AppCompatTextViews. Callers pass an already-built view to bind. bind performs twenty-eight
 * child lookups by ID in a fixed order, each nested inside the previous success, and casts the
 * root partway through. The first missing ID ends the chain with an exception naming it. Only when
 * every lookup succeeds is the binding built: twenty-two found views plus the root are kept as
 * public fields, and the other six are checked and then dropped.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welratec.manager.R;

public final class TripPlaybackBinding implements ViewBinding {
    /**
     * The same object as appRoot; both are the cast rootView.
     */
    private final CoordinatorLayout root;
    /**
     * Found by R.id.btnTripPlay.
     */
    public final AppCompatImageView playButton;
    /**
     * Found by R.id.ivEndDateTimeArrow; startDateTimeArrow below comes from
     * R.id.ivStartDateTimeArrow.
     */
    public final AppCompatImageView endDateTimeArrow;
    public final AppCompatImageView startDateTimeArrow;
    /**
     * Found by R.id.panelBottomSheet.
     */
    public final CollapsingToolbarLayout bottomSheet;
    /**
     * Found by R.id.panelEndDate; startDatePanel below comes from R.id.panelStartDate.
     */
    public final ConstraintLayout endDatePanel;
    /**
     * Not looked up by ID: it is rootView itself, cast during bind, so appRoot and getRoot()
     * return the same instance.
     */
    public final CoordinatorLayout appRoot;
    public final ConstraintLayout startDatePanel;
    /**
     * Found by R.id.panelUpper.
     */
    public final AppBarLayout upperPanel;
    /**
     * The three ProgressBars come from R.id.pbIdle, R.id.pbRunning and R.id.pbStop, in that lookup
     * order.
     */
    public final ProgressBar idleProgress;
    public final ProgressBar runningProgress;
    public final ProgressBar stopProgress;
    /**
     * Found by R.id.rvPlaybackTrips.
     */
    public final RecyclerView playbackTrips;
    /**
     * Found by R.id.tabTripStatus.
     */
    public final TabLayout tripStatusTabs;
    /**
     * Each text view field from here on is found by the ID of the same name. The matching
     * tvIdleLabel, tvRunningLabel and tvStopLabel are looked up as well but have no field.
     */
    public final AppCompatTextView tvEndDate;
    public final AppCompatTextView tvEndTime;
    public final AppCompatTextView tvIdle;
    public final AppCompatTextView tvNotTripFound;
    public final AppCompatTextView tvRunning;
    public final AppCompatTextView tvStartDate;
    public final AppCompatTextView tvStartTime;
    public final AppCompatTextView tvStop;
    public final AppCompatTextView tvTripAlerts;
    public final AppCompatTextView tvTripDistance;

    // Flags, labels and view4 are only required to be present; they are not kept.
    private TripPlaybackBinding(
            CoordinatorLayout rootView,
            AppCompatImageView playButton,
            AppCompatImageView endDateTimeArrow,
            AppCompatImageView endFlag,
            AppCompatImageView startDateTimeArrow,
            AppCompatImageView startFlag,
            CollapsingToolbarLayout bottomSheet,
            ConstraintLayout endDatePanel,
            CoordinatorLayout appRoot,
            ConstraintLayout startDatePanel,
            AppBarLayout upperPanel,
            ProgressBar idleProgress,
            ProgressBar runningProgress,
            ProgressBar stopProgress,
            RecyclerView playbackTrips,
            TabLayout tripStatusTabs,
            AppCompatTextView tvEndDate,
            AppCompatTextView tvEndTime,
            AppCompatTextView tvIdle,
            AppCompatTextView tvIdleLabel,
            AppCompatTextView tvNotTripFound,
            AppCompatTextView tvRunning,
            AppCompatTextView tvRunningLabel,
            AppCompatTextView tvStartDate,
            AppCompatTextView tvStartTime,
            AppCompatTextView tvStop,
            AppCompatTextView tvStopLabel,
            AppCompatTextView tvTripAlerts,
            AppCompatTextView tvTripDistance,
            View view4) {
        // The parameter order must match the argument list in bind exactly. Many adjacent
        // parameters share a type, such as endDateTimeArrow and endFlag, or tvIdle and
        // tvIdleLabel, so a swapped pair would still compile and quietly store the wrong view in a
        // field.
        this.root = rootView;
        this.playButton = playButton;
        this.endDateTimeArrow = endDateTimeArrow;
        this.startDateTimeArrow = startDateTimeArrow;
        this.bottomSheet = bottomSheet;
        this.endDatePanel = endDatePanel;
        this.appRoot = appRoot;
        this.startDatePanel = startDatePanel;
        this.upperPanel = upperPanel;
        this.idleProgress = idleProgress;
        this.runningProgress = runningProgress;
        this.stopProgress = stopProgress;
        this.playbackTrips = playbackTrips;
        this.tripStatusTabs = tripStatusTabs;
        this.tvEndDate = tvEndDate;
        this.tvEndTime = tvEndTime;
        this.tvIdle = tvIdle;
        this.tvNotTripFound = tvNotTripFound;
        this.tvRunning = tvRunning;
        this.tvStartDate = tvStartDate;
        this.tvStartTime = tvStartTime;
        this.tvStop = tvStop;
        this.tvTripAlerts = tvTripAlerts;
        this.tvTripDistance = tvTripDistance;
    }

    /**
     * Each lookup sits inside the previous one's null check, so the first absent ID in this order
     * stops the search and is the one reported, even if later IDs are also absent. For example,
     * with btnTripPlay present but both ivEndDateTimeArrow and view4 absent, the exception names
     * ivEndDateTimeArrow.
     */
    public static TripPlaybackBinding bind(View rootView) {
        // viewId is updated before every lookup and is read only on the failure path at the bottom
        // of the method.
        int viewId = R.id.btnTripPlay;
        // findChildViewById returns a generic type that is cast to the declared type at this
        // assignment. A view with the right ID but another class therefore fails with
        // ClassCastException here, not with the missing-ID message, and the same holds for every
        // lookup below.
        AppCompatImageView playButton = ViewBindings.findChildViewById(rootView, viewId);
        if (playButton != null) {
            viewId = R.id.ivEndDateTimeArrow;
            AppCompatImageView endDateTimeArrow = ViewBindings.findChildViewById(rootView, viewId);
            if (endDateTimeArrow != null) {
                // ivEndFlag is checked between the two arrow lookups. It must exist for binding to
                // succeed, although the constructor discards it; ivStartFlag below is handled the
                // same way.
                viewId = R.id.ivEndFlag;
                AppCompatImageView endFlag = ViewBindings.findChildViewById(rootView, viewId);
                if (endFlag != null) {
                    viewId = R.id.ivStartDateTimeArrow;
                    AppCompatImageView startDateTimeArrow = ViewBindings.findChildViewById(rootView, viewId);
                    if (startDateTimeArrow != null) {
                        viewId = R.id.ivStartFlag;
                        AppCompatImageView startFlag = ViewBindings.findChildViewById(rootView, viewId);
                        if (startFlag != null) {
                            viewId = R.id.panelBottomSheet;
                            // The bottom sheet must be a CollapsingToolbarLayout, and it is found
                            // before either date panel.
                            CollapsingToolbarLayout bottomSheet = ViewBindings.findChildViewById(rootView, viewId);
                            if (bottomSheet != null) {
                                viewId = R.id.panelEndDate;
                                ConstraintLayout endDatePanel = ViewBindings.findChildViewById(rootView, viewId);
                                if (endDatePanel != null) {
                                    // The root cast happens here, after seven successful lookups,
                                    // not at the start. A root of the wrong type with all seven
                                    // children present throws ClassCastException at this line,
                                    // while a root missing any of them reaches the missing-ID
                                    // exception first.
                                    CoordinatorLayout appRoot = (CoordinatorLayout) rootView;
                                    viewId = R.id.panelStartDate;
                                    ConstraintLayout startDatePanel = ViewBindings.findChildViewById(rootView, viewId);
                                    if (startDatePanel != null) {
                                        // The AppBarLayout is checked after both date panels, so a
                                        // layout lacking it and a start panel reports
                                        // panelStartDate.
                                        viewId = R.id.panelUpper;
                                        AppBarLayout upperPanel = ViewBindings.findChildViewById(rootView, viewId);
                                        if (upperPanel != null) {
                                            // The three progress bars are checked idle, running,
                                            // stop, while their matching text views come much
                                            // later, after the tab layout and the end date and
                                            // time views.
                                            viewId = R.id.pbIdle;
                                            ProgressBar idleProgress = ViewBindings.findChildViewById(rootView, viewId);
                                            if (idleProgress != null) {
                                                viewId = R.id.pbRunning;
                                                ProgressBar runningProgress = ViewBindings.findChildViewById(rootView, viewId);
                                                if (runningProgress != null) {
                                                    viewId = R.id.pbStop;
                                                    ProgressBar stopProgress = ViewBindings.findChildViewById(rootView, viewId);
                                                    if (stopProgress != null) {
                                                        viewId = R.id.rvPlaybackTrips;
                                                        RecyclerView playbackTrips = ViewBindings.findChildViewById(rootView, viewId);
                                                        if (playbackTrips != null) {
                                                            // The TabLayout is the last non-text lookup before
                                                            // the text views, apart from view4 at the very end.
                                                            viewId = R.id.tabTripStatus;
                                                            TabLayout tripStatusTabs = ViewBindings.findChildViewById(rootView, viewId);
                                                            if (tripStatusTabs != null) {
                                                                // From here every lookup expects an
                                                                // AppCompatTextView, in alphabetical order of ID,
                                                                // until the final view4 lookup.
                                                                viewId = R.id.tvEndDate;
                                                                AppCompatTextView tvEndDate = ViewBindings.findChildViewById(rootView, viewId);
                                                                if (tvEndDate != null) {
                                                                    viewId = R.id.tvEndTime;
                                                                    AppCompatTextView tvEndTime = ViewBindings.findChildViewById(rootView, viewId);
                                                                    if (tvEndTime != null) {
                                                                        viewId = R.id.tvIdle;
                                                                        AppCompatTextView tvIdle = ViewBindings.findChildViewById(rootView, viewId);
                                                                        if (tvIdle != null) {
                                                                            // tvIdleLabel is checked right after tvIdle and then
                                                                            // dropped; tvRunningLabel and tvStopLabel follow the
                                                                            // same pattern after their own counters.
                                                                            viewId = R.id.tvIdleLabel;
                                                                            AppCompatTextView tvIdleLabel = ViewBindings.findChildViewById(rootView, viewId);
                                                                            if (tvIdleLabel != null) {
                                                                                // tvNotTripFound is checked between the idle pair
                                                                                // and the running pair, so a missing tvNotTripFound
                                                                                // hides any missing running or stop views.
                                                                                viewId = R.id.tvNotTripFound;
                                                                                AppCompatTextView tvNotTripFound = ViewBindings.findChildViewById(rootView, viewId);
                                                                                if (tvNotTripFound != null) {
                                                                                    viewId = R.id.tvRunning;
                                                                                    AppCompatTextView tvRunning = ViewBindings.findChildViewById(rootView, viewId);
                                                                                    if (tvRunning != null) {
                                                                                        viewId = R.id.tvRunningLabel;
                                                                                        AppCompatTextView tvRunningLabel = ViewBindings.findChildViewById(rootView, viewId);
                                                                                        if (tvRunningLabel != null) {
                                                                                            viewId = R.id.tvStartDate;
                                                                                            AppCompatTextView tvStartDate = ViewBindings.findChildViewById(rootView, viewId);
                                                                                            if (tvStartDate != null) {
                                                                                                viewId = R.id.tvStartTime;
                                                                                                AppCompatTextView tvStartTime = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                if (tvStartTime != null) {
                                                                                                    viewId = R.id.tvStop;
                                                                                                    AppCompatTextView tvStop = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                    if (tvStop != null) {
                                                                                                        viewId = R.id.tvStopLabel;
                                                                                                        AppCompatTextView tvStopLabel = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                        if (tvStopLabel != null) {
                                                                                                            // tvTripAlerts and tvTripDistance are the last two
                                                                                                            // kept views to be checked.
                                                                                                            viewId = R.id.tvTripAlerts;
                                                                                                            AppCompatTextView tvTripAlerts = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                            if (tvTripAlerts != null) {
                                                                                                                viewId = R.id.tvTripDistance;
                                                                                                                AppCompatTextView tvTripDistance = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                if (tvTripDistance != null) {
                                                                                                                    // view4 is a plain View and the last check. If it
                                                                                                                    // alone is missing, every earlier view has already
                                                                                                                    // been found, yet no binding is built and the
                                                                                                                    // message names view4.
                                                                                                                    viewId = R.id.view4;
                                                                                                                    View view4 = ViewBindings.findChildViewById(rootView, viewId);
                                                                                                                    if (view4 != null) {
                                                                                                                        // appRoot fills both the rootView and appRoot slots,
                                                                                                                        // so the two fields always hold one object; all
                                                                                                                        // twenty-eight found views are passed, including the
                                                                                                                        // six the constructor drops.
                                                                                                                        return new TripPlaybackBinding(
                                                                                                                                appRoot,
                                                                                                                                playButton,
                                                                                                                                endDateTimeArrow,
                                                                                                                                endFlag,
                                                                                                                                startDateTimeArrow,
                                                                                                                                startFlag,
                                                                                                                                bottomSheet,
                                                                                                                                endDatePanel,
                                                                                                                                appRoot,
                                                                                                                                startDatePanel,
                                                                                                                                upperPanel,
                                                                                                                                idleProgress,
                                                                                                                                runningProgress,
                                                                                                                                stopProgress,
                                                                                                                                playbackTrips,
                                                                                                                                tripStatusTabs,
                                                                                                                                tvEndDate,
                                                                                                                                tvEndTime,
                                                                                                                                tvIdle,
                                                                                                                                tvIdleLabel,
                                                                                                                                tvNotTripFound,
                                                                                                                                tvRunning,
                                                                                                                                tvRunningLabel,
                                                                                                                                tvStartDate,
                                                                                                                                tvStartTime,
                                                                                                                                tvStop,
                                                                                                                                tvStopLabel,
                                                                                                                                tvTripAlerts,
                                                                                                                                tvTripDistance,
                                                                                                                                view4);
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when some null check failed; viewId then holds the failing ID. For example,
        // with panelUpper absent, the last assignment before falling out was R.id.panelUpper, so
        // the message ends with its resource name in package:type/entry form.
        String missingId = rootView.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    public CoordinatorLayout getRoot() {
        return root;
    }
}
