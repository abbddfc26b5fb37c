/*
 * Holds typed references to the five text views of lay_job_summary_card_item and to its CardView
 * root. Both inflate overloads delegate to bind. bind checks the five IDs in field order, throws
 * NullPointerException naming the first absent one, and otherwise passes all five to the private
 * constructor. Fields are final and never null once a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_job_summary_card_item: a job summary card with the job and its completed, failed and total counts.
 */
public final class LayJobSummaryCardItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a CardView, so callers can use card methods without a cast.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView jobName;

  @NonNull
  public final TextView completedWithoutIssue;

  @NonNull
  public final TextView completedWithIssue;

  @NonNull
  public final TextView failed;

  @NonNull
  public final TextView totalJobs;

  /**
   * Reached only from bind after every lookup passed, so no argument is null.
   */
  private LayJobSummaryCardItemBinding(@NonNull CardView rootView, @NonNull TextView jobName, @NonNull TextView completedWithoutIssue, @NonNull TextView completedWithIssue, @NonNull TextView failed, @NonNull TextView totalJobs) {
    this.rootView = rootView;
    this.jobName = jobName;
    this.completedWithoutIssue = completedWithoutIssue;
    this.completedWithIssue = completedWithIssue;
    this.failed = failed;
    this.totalJobs = totalJobs;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayJobSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attachment; the caller places getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayJobSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the card rather than the parent; bind needs
    // the card as its root.
    View root = inflater.inflate(R.layout.lay_job_summary_card_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayJobSummaryCardItemBinding bind(@NonNull View rootView) {
    // After a break, this still holds the ID whose lookup returned null.
    int id;
    missingId: {
      id = R.id.jobName;
      TextView jobName = ViewBindings.findChildViewById(rootView, id);
      if (jobName == null) {
        break missingId;
      }

      id = R.id.completedWithoutIssue;
      TextView completedWithoutIssue = ViewBindings.findChildViewById(rootView, id);
      if (completedWithoutIssue == null) {
        break missingId;
      }

      id = R.id.completedWithIssue;
      TextView completedWithIssue = ViewBindings.findChildViewById(rootView, id);
      if (completedWithIssue == null) {
        break missingId;
      }

      id = R.id.failed;
      TextView failed = ViewBindings.findChildViewById(rootView, id);
      if (failed == null) {
        break missingId;
      }

      id = R.id.totalJobs;
      TextView totalJobs = ViewBindings.findChildViewById(rootView, id);
      if (totalJobs == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root element is not a CardView.
      return new LayJobSummaryCardItemBinding((CardView) rootView, jobName, completedWithoutIssue, completedWithIssue, failed, totalJobs);
    }
    // For example, a layout without totalJobs passes the first four lookups and throws with the
    // full resource name ending in :id/totalJobs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
