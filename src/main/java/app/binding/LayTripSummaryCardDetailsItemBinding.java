/*
 * Holds typed references to the views of a trip summary card whose root is a CardView: a
 * ConstraintLayout, eleven text views and two FrameLayouts. inflate inflates the layout and passes
 * the root to bind, and bind can also wrap a tree inflated elsewhere, such as a list item view.
 * bind finds each view by id in a fixed order and returns a binding only when all thirteen exist;
 * otherwise it throws with the name of the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/** Binds lay_trip_summary_card_details_item. */
public final class LayTripSummaryCardDetailsItemBinding implements ViewBinding {
  /**
   * Unlike the tooltip bindings, the root here is a CardView, so getRoot returns that type and
   * bind casts to it.
   */
  @NonNull
  private final CardView rootView;

  /**
   * The card's inner ConstraintLayout is bound alongside the text views it holds, and bind finds
   * those text views from the root, not from this container.
   */
  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final TextView tvTripNo;

  @NonNull
  public final TextView tvDriverName;

  @NonNull
  public final TextView tvStartDateTime;

  @NonNull
  public final TextView tvStartLocation;

  /**
   * Distance is split into a value view and a unit view, so the number and its unit can be set
   * apart.
   */
  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvDistanceUnit;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvAlerts;

  @NonNull
  public final TextView tvEndDateTime;

  @NonNull
  public final TextView tvEndLocation;

  /**
   * Both FrameLayouts are bound as plain containers; nothing here adds children to them or sets
   * their content.
   */
  @NonNull
  public final FrameLayout mapBg;

  @NonNull
  public final FrameLayout mapContainer;

  /**
   * Reached only from bind after every lookup succeeds; since eleven parameters are TextView,
   * arguments swapped in the call would still compile and bind fields to the wrong views.
   */
  private LayTripSummaryCardDetailsItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull TextView tvTripNo, @NonNull TextView tvDriverName, @NonNull TextView tvStartDateTime, @NonNull TextView tvStartLocation, @NonNull TextView tvDistance, @NonNull TextView tvDistanceUnit, @NonNull TextView tvDuration, @NonNull TextView tvAlerts, @NonNull TextView tvEndDateTime, @NonNull TextView tvEndLocation, @NonNull FrameLayout mapBg, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.tvTripNo = tvTripNo;
    this.tvDriverName = tvDriverName;
    this.tvStartDateTime = tvStartDateTime;
    this.tvStartLocation = tvStartLocation;
    this.tvDistance = tvDistance;
    this.tvDistanceUnit = tvDistanceUnit;
    this.tvDuration = tvDuration;
    this.tvAlerts = tvAlerts;
    this.tvEndDateTime = tvEndDateTime;
    this.tvEndLocation = tvEndLocation;
    this.mapBg = mapBg;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayTripSummaryCardDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root without container layout parameters until a caller adds it to
    // a view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayTripSummaryCardDetailsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout parameters; attaching is a separate step, and
    // attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.lay_trip_summary_card_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayTripSummaryCardDetailsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the missing view; the order runs
    // from constraintCard to mapContainer, and only the first missing view is reported.
    missingId: {
      id = R.id.constraintCard;
      ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.tvTripNo;
      TextView tvTripNo = ViewBindings.findChildViewById(rootView, id);
      if (tvTripNo == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tvStartDateTime;
      TextView tvStartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateTime == null) {
        break missingId;
      }

      id = R.id.tvStartLocation;
      TextView tvStartLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvStartLocation == null) {
        break missingId;
      }

      id = R.id.tvDistance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceUnit;
      TextView tvDistanceUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceUnit == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvAlerts;
      TextView tvAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvAlerts == null) {
        break missingId;
      }

      id = R.id.tvEndDateTime;
      TextView tvEndDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateTime == null) {
        break missingId;
      }

      id = R.id.tvEndLocation;
      TextView tvEndLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvEndLocation == null) {
        break missingId;
      }

      id = R.id.mapBg;
      FrameLayout mapBg = ViewBindings.findChildViewById(rootView, id);
      if (mapBg == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // The CardView cast runs only after all thirteen lookups succeed and throws
      // ClassCastException if the root is another view type.
      return new LayTripSummaryCardDetailsItemBinding((CardView) rootView, constraintCard, tvTripNo, tvDriverName, tvStartDateTime, tvStartLocation, tvDistance, tvDistanceUnit, tvDuration, tvAlerts, tvEndDateTime, tvEndLocation, mapBg, mapContainer);
    }
    // The int id becomes its full resource name so the exception message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
