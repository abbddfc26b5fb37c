/*
 * Wraps a LinearLayout card of six text views, a name, two labels and three values, each held in a
 * final field. inflate creates the tree and hands it to bind. bind checks the six ids in order and
 * returns the holder once all are found. Otherwise it throws NullPointerException with the first
 * missing id's name. All fields are fixed at construction, so one holder stays bound to one view
 * tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_driver_rating_violation_card_item: one kind of a driver's violations, its name, count and penalties.
 */
public final class LayDriverRatingViolationCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The labels and values are separate views, so text for a label and its figure is set on
   * different fields.
   */
  @NonNull
  public final AppCompatTextView tvViolationName;

  @NonNull
  public final AppCompatTextView tvViolationLabel;

  @NonNull
  public final AppCompatTextView tvTotalViolation;

  @NonNull
  public final AppCompatTextView tvPenaltyLabel;

  @NonNull
  public final AppCompatTextView tvTotalPenalty;

  @NonNull
  public final AppCompatTextView tvAveragePenalty;

  private LayDriverRatingViolationCardItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView tvViolationName, @NonNull AppCompatTextView tvViolationLabel, @NonNull AppCompatTextView tvTotalViolation, @NonNull AppCompatTextView tvPenaltyLabel, @NonNull AppCompatTextView tvTotalPenalty, @NonNull AppCompatTextView tvAveragePenalty) {
    this.rootView = rootView;
    this.tvViolationName = tvViolationName;
    this.tvViolationLabel = tvViolationLabel;
    this.tvTotalViolation = tvTotalViolation;
    this.tvPenaltyLabel = tvPenaltyLabel;
    this.tvTotalPenalty = tvTotalPenalty;
    this.tvAveragePenalty = tvAveragePenalty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayDriverRatingViolationCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDriverRatingViolationCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; parent only provides layout parameters unless
    // attachToParent triggers addView below.
    View root = inflater.inflate(R.layout.lay_driver_rating_violation_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDriverRatingViolationCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup shares one break target; id records which lookup ran last, so the exception
    // reports the first missing view only, not every missing one.
    missingId: {
      id = R.id.tvViolationName;
      AppCompatTextView tvViolationName = ViewBindings.findChildViewById(rootView, id);
      if (tvViolationName == null) {
        break missingId;
      }

      id = R.id.tvViolationLabel;
      AppCompatTextView tvViolationLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvViolationLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalViolation;
      AppCompatTextView tvTotalViolation = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalViolation == null) {
        break missingId;
      }

      id = R.id.tvPenaltyLabel;
      AppCompatTextView tvPenaltyLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyLabel == null) {
        break missingId;
      }

      id = R.id.tvTotalPenalty;
      AppCompatTextView tvTotalPenalty = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPenalty == null) {
        break missingId;
      }

      id = R.id.tvAveragePenalty;
      AppCompatTextView tvAveragePenalty = ViewBindings.findChildViewById(rootView, id);
      if (tvAveragePenalty == null) {
        break missingId;
      }

      // Runs only after all six lookups pass; the cast throws ClassCastException when the root is
      // not a LinearLayout.
      return new LayDriverRatingViolationCardItemBinding((LinearLayout) rootView, tvViolationName, tvViolationLabel, tvTotalViolation, tvPenaltyLabel, tvTotalPenalty, tvAveragePenalty);
    }
    // Translates the failing int id into its resource name so the message identifies the view; an
    // unknown id makes getResourceName throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
