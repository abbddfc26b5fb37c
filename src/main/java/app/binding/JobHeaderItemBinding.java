/*
 * Gives typed access to the job header layout: a status icon, the job name and status, and four
 * count text views for total, visited, upcoming and missed. inflate builds the layout, attaches it
 * to the parent if asked, and passes the root to bind. bind checks fourteen required children in
 * order and either builds the binding or throws, naming the first missing id. Instances hold only
 * final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

/**
 * Stores the status icon and six text views; the four count icons, the label, the line and the
 * guideline must be present but are not kept.
 */
public final class JobHeaderItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivJobStatus;

  @NonNull
  public final AppCompatTextView tvJobName;

  @NonNull
  public final AppCompatTextView tvJobStatus;

  @NonNull
  public final AppCompatTextView tvMissed;

  @NonNull
  public final AppCompatTextView tvTotal;

  @NonNull
  public final AppCompatTextView tvUpcoming;

  @NonNull
  public final AppCompatTextView tvVisited;

  /**
   * Parameter order matches the call in bind; since many parameters share a type, a swapped order
   * would still compile but bind the wrong views to the stored fields.
   */
  private JobHeaderItemBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline guideline,
      @NonNull AppCompatImageView ivJobStatus, @NonNull AppCompatImageView ivMissed,
      @NonNull AppCompatImageView ivTotal, @NonNull AppCompatImageView ivUpcoming,
      @NonNull AppCompatImageView ivVisited, @NonNull AppCompatTextView labelJob,
      @NonNull View line, @NonNull AppCompatTextView tvJobName,
      @NonNull AppCompatTextView tvJobStatus, @NonNull AppCompatTextView tvMissed,
      @NonNull AppCompatTextView tvTotal, @NonNull AppCompatTextView tvUpcoming,
      @NonNull AppCompatTextView tvVisited) {
    this.rootView = rootView;
    this.ivJobStatus = ivJobStatus;
    this.tvJobName = tvJobName;
    this.tvJobStatus = tvJobStatus;
    this.tvMissed = tvMissed;
    this.tvTotal = tvTotal;
    this.tvUpcoming = tvUpcoming;
    this.tvVisited = tvVisited;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JobHeaderItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The layout is named through the fully qualified com.welratec.manager.R because the short name
    // R in this file refers to a different imported class.
    View root = inflater.inflate(com.welratec.manager.R.layout.lay_job_header_item, parent, false);
    // The layout was inflated without attaching, so this addView is the only place the root joins
    // parent; without the flag the caller must attach it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JobHeaderItemBinding bind(@NonNull View rootView) {
    // id holds the current lookup's id, so a break names the first missing child: with guideline
    // and ivJobStatus present but ivMissed absent, the message reports ivMissed.
    int id;
    missingId: {
      // The short R here resolves to the single-type import, which takes precedence over any
      // same-named class in the package, so this lookup and the fully qualified ones below read
      // the same class.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivJobStatus;
      AppCompatImageView ivJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivJobStatus == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivMissed;
      AppCompatImageView ivMissed = ViewBindings.findChildViewById(rootView, id);
      if (ivMissed == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivTotal;
      AppCompatImageView ivTotal = ViewBindings.findChildViewById(rootView, id);
      if (ivTotal == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivUpcoming;
      AppCompatImageView ivUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (ivUpcoming == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.ivVisited;
      AppCompatImageView ivVisited = ViewBindings.findChildViewById(rootView, id);
      if (ivVisited == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.labelJob;
      AppCompatTextView labelJob = ViewBindings.findChildViewById(rootView, id);
      if (labelJob == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvJobName;
      AppCompatTextView tvJobName = ViewBindings.findChildViewById(rootView, id);
      if (tvJobName == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvJobStatus;
      AppCompatTextView tvJobStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvJobStatus == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvMissed;
      AppCompatTextView tvMissed = ViewBindings.findChildViewById(rootView, id);
      if (tvMissed == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvTotal;
      AppCompatTextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvUpcoming;
      AppCompatTextView tvUpcoming = ViewBindings.findChildViewById(rootView, id);
      if (tvUpcoming == null) {
        break missingId;
      }

      id = com.welratec.manager.R.id.tvVisited;
      AppCompatTextView tvVisited = ViewBindings.findChildViewById(rootView, id);
      if (tvVisited == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all fourteen lookups succeed, so a missing
      // child is reported first.
      return new JobHeaderItemBinding((ConstraintLayout) rootView, guideline, ivJobStatus, ivMissed,
          ivTotal, ivUpcoming, ivVisited, labelJob, line, tvJobName, tvJobStatus, tvMissed, tvTotal,
          tvUpcoming, tvVisited);
    }
    // getResourceName turns the numeric id into its readable name; throwing keeps every @NonNull
    // field of a built binding non-null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
