/*
 * Binds the lay_job_item layout, which shows a job's name, status icon, status text and four count
 * text views. inflate creates the tree and bind checks thirteen child ids in a fixed order, then
 * builds the binding from them. The guideline, the four count icons and the line view must be
 * present, but they are not stored. Only the root, the status icon and the six text views are
 * kept. If any id is absent, bind throws a NullPointerException that names the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

public final class JobItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView jobStatusIcon;

  @NonNull
  public final AppCompatTextView jobName;

  @NonNull
  public final AppCompatTextView jobStatus;

  @NonNull
  public final AppCompatTextView missedCount;

  @NonNull
  public final AppCompatTextView totalCount;

  @NonNull
  public final AppCompatTextView upcomingCount;

  @NonNull
  public final AppCompatTextView visitedCount;

  /**
   * Takes all fourteen views in the same order that bind finds them. It stores eight of them: the
   * root, the status icon and the six text views.
   */
  private JobItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView jobStatusIcon, @NonNull AppCompatImageView missedIcon,
      @NonNull AppCompatImageView totalIcon, @NonNull AppCompatImageView upcomingIcon,
      @NonNull AppCompatImageView visitedIcon, @NonNull View line,
      @NonNull AppCompatTextView jobName, @NonNull AppCompatTextView jobStatus,
      @NonNull AppCompatTextView missedCount, @NonNull AppCompatTextView totalCount,
      @NonNull AppCompatTextView upcomingCount, @NonNull AppCompatTextView visitedCount) {
    this.rootView = rootView;
    this.jobStatusIcon = jobStatusIcon;
    this.jobName = jobName;
    this.jobStatus = jobStatus;
    this.missedCount = missedCount;
    this.totalCount = totalCount;
    this.upcomingCount = upcomingCount;
    this.visitedCount = visitedCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses attachToRoot false so that the returned view is the item root and not parent. It adds
    // the root by hand only when asked, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.lay_job_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobItemBinding bind(@NonNull View rootView) {
    int id;
    // The order is guideline, four ivs, line, then the tv ids. For example, if only tvUpcoming is
    // absent, eleven checks pass, id stays R.id.tvUpcoming, and the message ends with
    // :id/tvUpcoming.
    missingId: {
      id = R.id.guideline;
      // A Guideline is a ConstraintLayout helper view; it is looked up here only so that bind
      // fails if it is missing.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivJobStatus;
      AppCompatImageView jobStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (jobStatusIcon == null) {
        break missingId;
      }

      id = R.id.ivMissed;
      AppCompatImageView missedIcon = ViewBindings.findChildViewById(rootView, id);
      if (missedIcon == null) {
        break missingId;
      }

      id = R.id.ivTotal;
      AppCompatImageView totalIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalIcon == null) {
        break missingId;
      }

      id = R.id.ivUpcoming;
      AppCompatImageView upcomingIcon = ViewBindings.findChildViewById(rootView, id);
      if (upcomingIcon == null) {
        break missingId;
      }

      id = R.id.ivVisited;
      AppCompatImageView visitedIcon = ViewBindings.findChildViewById(rootView, id);
      if (visitedIcon == null) {
        break missingId;
      }

      id = R.id.line;
      // Looked up as a plain View, so a view of any type with this id passes the check.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tvJobName;
      AppCompatTextView jobName = ViewBindings.findChildViewById(rootView, id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.tvJobStatus;
      AppCompatTextView jobStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobStatus == null) {
        break missingId;
      }

      id = R.id.tvMissed;
      AppCompatTextView missedCount = ViewBindings.findChildViewById(rootView, id);
      if (missedCount == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      AppCompatTextView totalCount = ViewBindings.findChildViewById(rootView, id);
      if (totalCount == null) {
        break missingId;
      }

      id = R.id.tvUpcoming;
      AppCompatTextView upcomingCount = ViewBindings.findChildViewById(rootView, id);
      if (upcomingCount == null) {
        break missingId;
      }

      id = R.id.tvVisited;
      AppCompatTextView visitedCount = ViewBindings.findChildViewById(rootView, id);
      if (visitedCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other type throws ClassCastException once every
      // id has been found.
      return new JobItemBinding((ConstraintLayout) rootView, guideline, jobStatusIcon, missedIcon,
          totalIcon, upcomingIcon, visitedIcon, line, jobName, jobStatus, missedCount, totalCount,
          upcomingCount, visitedCount);
    }
    // getResourceName turns the failing id into its package:id/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
