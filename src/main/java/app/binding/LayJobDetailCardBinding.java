/*
 * Exposes the sixteen child views of lay_job_detail_card, plus its CardView root, as final typed
 * fields. A caller either inflates the layout through one of the two inflate overloads, both of
 * which delegate to bind, or hands an already inflated view straight to bind. bind looks the IDs
 * up in the order they appear below and stops at the first one it cannot find, throwing
 * NullPointerException with that resource's name. Otherwise it builds the binding through the
 * private constructor. A caller therefore never sees a binding with a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_job_detail_card: one run of a job: status, planned and actual times, checkpoints and distance.
 */
public final class LayJobDetailCardBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, which returns it as a CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView jobDuration;

  @NonNull
  public final TextView plannedStartTime;

  @NonNull
  public final TextView plannedEndTime;

  @NonNull
  public final TextView actualStartTime;

  @NonNull
  public final TextView actualEndTime;

  @NonNull
  public final TextView alerts;

  @NonNull
  public final TextView visitedPoints;

  @NonNull
  public final TextView missedPoints;

  @NonNull
  public final TextView earlyVisitedPoints;

  @NonNull
  public final TextView delayedVisitedPoints;

  @NonNull
  public final TextView visitedCount;

  /**
   * Typed as SeekBar despite its name, so the view with this ID in the layout has to be a SeekBar
   * or subclass. With any other widget type, the generic lookup in bind fails with
   * ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final SeekBar progressBar;

  @NonNull
  public final TextView checkpointsComplete;

  @NonNull
  public final TextView jobDistance;

  @NonNull
  public final TextView distanceCompleted;

  /**
   * Private so that bind, which checks every lookup for null first, is the only way to build an
   * instance; each argument fills the field of the same name.
   */
  private LayJobDetailCardBinding(@NonNull CardView rootView, @NonNull TextView tvStatus, @NonNull TextView jobDuration, @NonNull TextView plannedStartTime, @NonNull TextView plannedEndTime, @NonNull TextView actualStartTime, @NonNull TextView actualEndTime, @NonNull TextView alerts, @NonNull TextView visitedPoints, @NonNull TextView missedPoints, @NonNull TextView earlyVisitedPoints, @NonNull TextView delayedVisitedPoints, @NonNull TextView visitedCount, @NonNull SeekBar progressBar, @NonNull TextView checkpointsComplete, @NonNull TextView jobDistance, @NonNull TextView distanceCompleted) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.jobDuration = jobDuration;
    this.plannedStartTime = plannedStartTime;
    this.plannedEndTime = plannedEndTime;
    this.actualStartTime = actualStartTime;
    this.actualEndTime = actualEndTime;
    this.alerts = alerts;
    this.visitedPoints = visitedPoints;
    this.missedPoints = missedPoints;
    this.earlyVisitedPoints = earlyVisitedPoints;
    this.delayedVisitedPoints = delayedVisitedPoints;
    this.visitedCount = visitedCount;
    this.progressBar = progressBar;
    this.checkpointsComplete = checkpointsComplete;
    this.jobDistance = jobDistance;
    this.distanceCompleted = distanceCompleted;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayJobDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached card: no parent, so no layout params are taken from a container,
    // and nothing is added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayJobDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the card itself, which bind requires
    // as rootView. The parent, when given, is still used for layout params.
    View root = inflater.inflate(R.layout.lay_job_detail_card, parent, false);
    if (attachToParent) {
      // Adds the card by hand only when asked to. The parent must then be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayJobDetailCardBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so once the block is left by a break it holds the ID that was
    // not found.
    int id;
    // Any null lookup breaks out of this labeled block; only the final return inside it leaves
    // bind normally.
    missingId: {
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.jobDuration;
      TextView jobDuration = ViewBindings.findChildViewById(rootView, id);
      if (jobDuration == null) {
        break missingId;
      }

      id = R.id.plannedStartTime;
      TextView plannedStartTime = ViewBindings.findChildViewById(rootView, id);
      if (plannedStartTime == null) {
        break missingId;
      }

      id = R.id.plannedEndTime;
      TextView plannedEndTime = ViewBindings.findChildViewById(rootView, id);
      if (plannedEndTime == null) {
        break missingId;
      }

      id = R.id.actualStartTime;
      TextView actualStartTime = ViewBindings.findChildViewById(rootView, id);
      if (actualStartTime == null) {
        break missingId;
      }

      id = R.id.actualEndTime;
      TextView actualEndTime = ViewBindings.findChildViewById(rootView, id);
      if (actualEndTime == null) {
        break missingId;
      }

      id = R.id.alerts;
      TextView alerts = ViewBindings.findChildViewById(rootView, id);
      if (alerts == null) {
        break missingId;
      }

      id = R.id.visitedPoints;
      TextView visitedPoints = ViewBindings.findChildViewById(rootView, id);
      if (visitedPoints == null) {
        break missingId;
      }

      id = R.id.missedPoints;
      TextView missedPoints = ViewBindings.findChildViewById(rootView, id);
      if (missedPoints == null) {
        break missingId;
      }

      id = R.id.earlyVisitedPoints;
      TextView earlyVisitedPoints = ViewBindings.findChildViewById(rootView, id);
      if (earlyVisitedPoints == null) {
        break missingId;
      }

      id = R.id.delayedVisitedPoints;
      TextView delayedVisitedPoints = ViewBindings.findChildViewById(rootView, id);
      if (delayedVisitedPoints == null) {
        break missingId;
      }

      id = R.id.visitedCount;
      TextView visitedCount = ViewBindings.findChildViewById(rootView, id);
      if (visitedCount == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // For example, if only this SeekBar were absent, the first twelve lookups succeed, id is
      // R.id.progressBar, and the exception names progressBar. Lookups after it are never tried.
      SeekBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.checkpointsComplete;
      TextView checkpointsComplete = ViewBindings.findChildViewById(rootView, id);
      if (checkpointsComplete == null) {
        break missingId;
      }

      id = R.id.jobDistance;
      TextView jobDistance = ViewBindings.findChildViewById(rootView, id);
      if (jobDistance == null) {
        break missingId;
      }

      id = R.id.distanceCompleted;
      TextView distanceCompleted = ViewBindings.findChildViewById(rootView, id);
      if (distanceCompleted == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a CardView; otherwise this line throws
      // ClassCastException.
      return new LayJobDetailCardBinding((CardView) rootView, tvStatus, jobDuration, plannedStartTime, plannedEndTime, actualStartTime, actualEndTime, alerts, visitedPoints, missedPoints, earlyVisitedPoints, delayedVisitedPoints, visitedCount, progressBar, checkpointsComplete, jobDistance, distanceCompleted);
    }
    // Converts the failing numeric ID back to its full resource name so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
