/*
 * Binds lay_tire_event_summary_card, a ConstraintLayout holding a CardView, an arrow image, a
 * nested ConstraintLayout and seven text views. inflate builds the tree and passes the root to
 * bind. bind looks up ten ids in a fixed order and throws a NullPointerException that names the
 * first one missing. Four text views are exposed as fields whose names drop the tv prefix of their
 * ids.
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

public final class VelraTroSummaryCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under tvEventDateValue, which is a different view from tvEventDate.
   */
  @NonNull
  public final AppCompatTextView eventDateValue;

  /**
   * Found under tvEvents, not tvEventLabel.
   */
  @NonNull
  public final AppCompatTextView events;

  /**
   * Found under tvSerialValue, not tvSerialNo.
   */
  @NonNull
  public final AppCompatTextView serialValue;

  /**
   * Found under tvTireBrand, a text view separate from the layTireBrand layout.
   */
  @NonNull
  public final AppCompatTextView tireBrand;

  private VelraTroSummaryCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivArrow, @NonNull ConstraintLayout layTireBrand,
      @NonNull CardView tireCard, @NonNull AppCompatTextView eventDate,
      @NonNull AppCompatTextView eventDateValue, @NonNull AppCompatTextView eventLabel,
      @NonNull AppCompatTextView events, @NonNull AppCompatTextView serialNo,
      @NonNull AppCompatTextView serialValue, @NonNull AppCompatTextView tireBrand) {
    this.rootView = rootView;
    this.eventDateValue = eventDateValue;
    this.events = events;
    this.serialValue = serialValue;
    this.tireBrand = tireBrand;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VelraTroSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps inflate returning the card root that bind needs; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.lay_tire_event_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelraTroSummaryCardBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Example: if ivArrow, layTireBrand and tireCard are found but tvEventDate is not, id equals
    // R.id.tvEventDate at the break and the message ends in ":id/tvEventDate".
    missingId: {
      id = R.id.ivArrow;
      AppCompatImageView ivArrow = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layTireBrand;
      // A view under layTireBrand that is not a ConstraintLayout fails this cast with
      // ClassCastException.
      ConstraintLayout layTireBrand = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layTireBrand == null) {
        break missingId;
      }

      id = R.id.tireCard;
      CardView tireCard = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (tireCard == null) {
        break missingId;
      }

      id = R.id.tvEventDate;
      AppCompatTextView eventDate = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.tvEventDateValue;
      AppCompatTextView eventDateValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventDateValue == null) {
        break missingId;
      }

      id = R.id.tvEventLabel;
      AppCompatTextView eventLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (eventLabel == null) {
        break missingId;
      }

      id = R.id.tvEvents;
      AppCompatTextView events = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (events == null) {
        break missingId;
      }

      id = R.id.tvSerialNo;
      AppCompatTextView serialNo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (serialNo == null) {
        break missingId;
      }

      id = R.id.tvSerialValue;
      AppCompatTextView serialValue = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (serialValue == null) {
        break missingId;
      }

      id = R.id.tvTireBrand;
      AppCompatTextView tireBrand = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (tireBrand == null) {
        break missingId;
      }

      // Seven of the arguments share the type AppCompatTextView and are matched by position, so a
      // swap still compiles but wires the wrong view into a field.
      return new VelraTroSummaryCardBinding((ConstraintLayout) rootView, ivArrow, layTireBrand,
          tireCard, eventDate, eventDateValue, eventLabel, events, serialNo, serialValue, tireBrand);
    }
    // id holds the first id in lookup order that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
