/*
 * Binds the lay_driver_rating_detail_card_item layout, rooted in a ConstraintLayout, and exposes
 * six of its text views as public fields for filling in a rating detail row. inflate builds the
 * view tree and hands its root to bind. bind looks up eleven child ids in a fixed order and builds
 * the object only once every one is found; otherwise it throws a NullPointerException that names
 * the first missing id. There is no inflate overload without a parent, so callers always state
 * whether the row is attached.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DriverRatingDetailCardItemBinding implements ViewBinding {
  /**
   * The ConstraintLayout that getRoot returns, and the view every lookup in bind searches under.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvDateTime;

  @NonNull
  public final AppCompatTextView tvDuration;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvPenaltyPointValue;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final AppCompatTextView tvTypeValue;

  private DriverRatingDetailCardItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvDriverAlert, @NonNull AppCompatImageView ivArrow,
      @NonNull AppCompatTextView tvDateTime, @NonNull AppCompatTextView tvDuration,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvPenaltyPoint,
      @NonNull AppCompatTextView tvPenaltyPointValue, @NonNull AppCompatTextView tvTime,
      @NonNull AppCompatTextView tvType, @NonNull AppCompatTextView tvTypeValue,
      @NonNull View viewBottomDivider) {
    this.rootView = rootView;
    this.tvDateTime = tvDateTime;
    this.tvDuration = tvDuration;
    this.tvLocation = tvLocation;
    this.tvPenaltyPointValue = tvPenaltyPointValue;
    this.tvTime = tvTime;
    this.tvTypeValue = tvTypeValue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DriverRatingDetailCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the inflated root instead of parent, which bind needs;
    // the manual addView then attaches it, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_driver_rating_detail_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DriverRatingDetailCardItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Example: if cvDriverAlert, ivArrow, tvDateTime and tvDuration are found but tvLocation is
    // not, id still holds R.id.tvLocation when the break runs, the remaining lookups are skipped,
    // and the message ends in ":id/tvLocation".
    missingId: {
      // id is set before each lookup so that a break leaves it holding exactly the id that failed.
      id = R.id.cvDriverAlert;CardView cvDriverAlert = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvDriverAlert == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      // A view that exists under this id but is not an AppCompatTextView fails the cast with
      // ClassCastException rather than with the missing-view error.
      AppCompatTextView tvDateTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      AppCompatTextView tvDuration = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvPenaltyPoint;
      AppCompatTextView tvPenaltyPoint = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyPoint == null) {
        break missingId;
      }

      id = R.id.tvPenaltyPointValue;
      AppCompatTextView tvPenaltyPointValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPenaltyPointValue == null) {
        break missingId;
      }

      id = R.id.tvTime;
      AppCompatTextView tvTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      AppCompatTextView tvType = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      id = R.id.tvTypeValue;
      AppCompatTextView tvTypeValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTypeValue == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      // Kept as a plain View with no cast, so any view class under viewBottomDivider is accepted.
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // Arguments are positional and several share the type AppCompatTextView, so swapping two of
      // them still compiles but wires the wrong text view into a field.
      return new DriverRatingDetailCardItemBinding((ConstraintLayout) rootView, cvDriverAlert,
          ivArrow, tvDateTime, tvDuration, tvLocation, tvPenaltyPoint, tvPenaltyPointValue, tvTime,
          tvType, tvTypeValue, viewBottomDivider);
    }
    // Reached only through a break, so id names the first required view that was not found under
    // rootView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
