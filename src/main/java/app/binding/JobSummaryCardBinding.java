/*
 * Wraps an already-inflated job summary card, whose root must be a ConstraintLayout, in typed
 * references to the views callers update. bind looks up twenty child views by id in a fixed order,
 * and every one is required. The first that is missing stops the search and produces a
 * NullPointerException naming its resource. When all are found, the private constructor keeps the
 * root plus two panels and four value text views. The guideline, icons, divider lines and label
 * views must be present but are not exposed.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.TooltipLabelTextView;

public final class JobSummaryCardBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the root. A root of any other class fails with
   * ClassCastException, but only after all twenty lookups have succeeded.
   */
  private final ConstraintLayout rootView;

  /**
   * The two panels are typed as plain View, so only View methods are available on them without a
   * cast.
   */
  public final View panelUpcomingJob;

  public final View panelVisitedJob;

  /**
   * Bound from tvCheckPointsValue. The value and name fields drop the tv prefix of their ids, so
   * match layout and code by the id names used in bind.
   */
  public final AppCompatTextView checkPointsValue;

  public final AppCompatTextView jobName;

  public final AppCompatTextView upComingJobValue;

  public final AppCompatTextView visitedJobValue;

  /**
   * Receives the root and all twenty looked-up views but stores only the root and six of them. The
   * others reach this constructor only after bind has confirmed they exist.
   */
  private JobSummaryCardBinding(ConstraintLayout rootView, Guideline guideline,
      AppCompatImageView ivCheckpoints, AppCompatImageView ivJobStatus,
      AppCompatImageView ivUpComingJob, AppCompatImageView ivUpComingJobNavigateIcon,
      AppCompatImageView ivVisitedJob, AppCompatImageView ivVisitedJobNavigateIcon, View line1,
      View line2, View line3, View panelUpcomingJob, View panelVisitedJob,
      TooltipLabelTextView tvCheckPointsLabel, AppCompatTextView checkPointsValue,
      AppCompatTextView jobName, TooltipLabelTextView tvJobStatus,
      TooltipLabelTextView tvUpComingJobLabel, AppCompatTextView upComingJobValue,
      TooltipLabelTextView tvVisitedJobLabel, AppCompatTextView visitedJobValue) {
    this.rootView = rootView;
    this.panelUpcomingJob = panelUpcomingJob;
    this.panelVisitedJob = panelVisitedJob;
    this.checkPointsValue = checkPointsValue;
    this.jobName = jobName;
    this.upComingJobValue = upComingJobValue;
    this.visitedJobValue = visitedJobValue;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static JobSummaryCardBinding bind(View rootView) {
    int id;
    // The order of these blocks decides which id is reported when several are absent. With line2
    // and tvJobName both missing, id is still line2 at the break, so the message names line2.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // The fully qualified R is the same class as the imported R, so both forms used in this
      // method give the same ids.
      id = com.welratec.manager.R.id.ivCheckpoints;
      AppCompatImageView ivCheckpoints = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckpoints == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivJobStatus;
      AppCompatImageView ivJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivJobStatus == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivUpComingJob;
      AppCompatImageView ivUpComingJob = ViewBindings.findChildViewById(rootView, id);
      if (ivUpComingJob == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivUpComingJobNavigateIcon;
      AppCompatImageView ivUpComingJobNavigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUpComingJobNavigateIcon == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivVisitedJob;
      AppCompatImageView ivVisitedJob = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitedJob == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivVisitedJobNavigateIcon;
      AppCompatImageView ivVisitedJobNavigateIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVisitedJobNavigateIcon == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.line3;
      View line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      // The two panels are looked up after the three lines, so a card missing a line fails before
      // the panel checks run.
      id = com.welratec.manager.R.id.panelUpcomingJob;
      View panelUpcomingJob = ViewBindings.findChildViewById(rootView, id);
      if (panelUpcomingJob == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.panelVisitedJob;
      View panelVisitedJob = ViewBindings.findChildViewById(rootView, id);
      if (panelVisitedJob == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvCheckPointsLabel;
      TooltipLabelTextView tvCheckPointsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCheckPointsLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvCheckPointsValue;
      AppCompatTextView checkPointsValue = ViewBindings.findChildViewById(rootView, id);
      if (checkPointsValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvJobName;
      AppCompatTextView jobName = ViewBindings.findChildViewById(rootView, id);
      if (jobName == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvJobStatus;
      TooltipLabelTextView tvJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJobStatus == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvUpComingJobLabel;
      TooltipLabelTextView tvUpComingJobLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvUpComingJobLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvUpComingJobValue;
      AppCompatTextView upComingJobValue = ViewBindings.findChildViewById(rootView, id);
      if (upComingJobValue == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVisitedJobLabel;
      TooltipLabelTextView tvVisitedJobLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvVisitedJobLabel == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVisitedJobValue;
      AppCompatTextView visitedJobValue = ViewBindings.findChildViewById(rootView, id);
      if (visitedJobValue == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it only has to be a ConstraintLayout, or this
      // cast throws instead of the missing-view error.
      return new JobSummaryCardBinding((ConstraintLayout) rootView, guideline, ivCheckpoints,
          ivJobStatus, ivUpComingJob, ivUpComingJobNavigateIcon, ivVisitedJob,
          ivVisitedJobNavigateIcon, line1, line2, line3, panelUpcomingJob, panelVisitedJob,
          tvCheckPointsLabel, checkPointsValue, jobName, tvJobStatus, tvUpComingJobLabel,
          upComingJobValue, tvVisitedJobLabel, visitedJobValue);
    }
    // getResourceName yields package:id/entry, so the message ends with the layout id of the
    // missing view, such as id/tvJobName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
