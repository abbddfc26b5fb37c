/*
 * Binds the lay_stoppage_detail_card layout to typed fields for its card container, map views and
 * stoppage time, location and count text views. inflate inflates the layout, optionally adds it to
 * a parent, and passes the root to bind. bind finds twelve required children in order and builds
 * the binding only if all are present. A missing child makes bind throw a NullPointerException
 * naming its resource ID; otherwise the final fields never change for the instance's life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StoppageDetailCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final AppCompatImageView ivMap;

  /**
   * Typed as LinearLayout; the cast in bind must match the element in the layout, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final LinearLayout map;

  @NonNull
  public final AppCompatTextView tvEndStoppageTime;

  @NonNull
  public final AppCompatTextView tvLocation;

  @NonNull
  public final AppCompatTextView tvStartStoppageTime;

  @NonNull
  public final AppCompatTextView tvStopCount;

  @NonNull
  public final AppCompatTextView tvStoppageCount;

  /**
   * Private; it receives all twelve children from bind but stores only the root and the eight
   * views exposed as fields.
   */
  private StoppageDetailCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintCard, @NonNull CardView cvStoppageCard,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivMap,
      @NonNull ConstraintLayout layVehicleName, @NonNull LinearLayout map,
      @NonNull AppCompatTextView tvEndStoppageTime, @NonNull AppCompatTextView tvKmsLabel,
      @NonNull AppCompatTextView tvLocation, @NonNull AppCompatTextView tvStartStoppageTime,
      @NonNull AppCompatTextView tvStopCount, @NonNull AppCompatTextView tvStoppageCount) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.ivMap = ivMap;
    this.map = map;
    this.tvEndStoppageTime = tvEndStoppageTime;
    this.tvLocation = tvLocation;
    this.tvStartStoppageTime = tvStartStoppageTime;
    this.tvStopCount = tvStopCount;
    this.tvStoppageCount = tvStoppageCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returned as ConstraintLayout, so callers can use it as one without casting.
    return rootView;
  }

  @NonNull
  public static StoppageDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the card layout params from parent without attaching
    // it; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.lay_stoppage_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StoppageDetailCardBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of this block skips the constructor call and reaches the throw, so an instance
    // exists only when all twelve lookups succeeded.
    missingId: {
      // Order decides the message: if constraintCard and tvLocation were both absent, the error
      // names constraintCard, the earlier lookup.
      id = R.id.constraintCard;
      ConstraintLayout constraintCard = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.cvStoppageCard;
      CardView cvStoppageCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cvStoppageCard == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivMap;
      AppCompatImageView ivMap = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivMap == null) {
        break missingId;
      }

      id = R.id.layVehicleName;
      ConstraintLayout layVehicleName = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layVehicleName == null) {
        break missingId;
      }

      id = R.id.map;
      LinearLayout map = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.tvEndStoppageTime;
      AppCompatTextView tvEndStoppageTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEndStoppageTime == null) {
        break missingId;
      }

      id = R.id.tvKmsLabel;
      AppCompatTextView tvKmsLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKmsLabel == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      AppCompatTextView tvLocation = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvStartStoppageTime;
      AppCompatTextView tvStartStoppageTime = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStartStoppageTime == null) {
        break missingId;
      }

      id = R.id.tvStopCount;
      AppCompatTextView tvStopCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStopCount == null) {
        break missingId;
      }

      id = R.id.tvStoppageCount;
      AppCompatTextView tvStoppageCount = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tvStoppageCount == null) {
        break missingId;
      }

      // The root cast runs last, after every child was found; a root of another type throws
      // ClassCastException instead of the missing-view error.
      return new StoppageDetailCardBinding((ConstraintLayout) rootView, constraintCard,
          cvStoppageCard, ivArrow, ivMap, layVehicleName, map, tvEndStoppageTime, tvKmsLabel,
          tvLocation, tvStartStoppageTime, tvStopCount, tvStoppageCount);
    }
    // id keeps the value from the failed step, for example R.id.tvKmsLabel if that view was
    // absent, and getResourceName renders it as a name ending in id/tvKmsLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
