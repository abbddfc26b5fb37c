/*
 * Wraps the views of lay_inactive_detail_card as typed fields, so callers don't look each one up
 * by ID. Both inflate overloads end in bind. bind resolves eleven child IDs in a fixed order and
 * passes them, with the CardView root, to the private constructor. The constructor is private and
 * every field is final, so an instance exists only when every lookup succeeded, and its references
 * never change afterwards. If the layout lacks any required ID, bind throws instead of returning a
 * partly filled binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/** Binds lay_inactive_detail_card. */
public final class LayInactiveDetailCardBinding implements ViewBinding {
  /**
   * Kept private and typed as CardView; getRoot hands it out with that narrower type, so callers
   * need no cast.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Like every view field below, this is set once in the constructor and is never null, because
   * bind throws before construction if a lookup fails.
   */
  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView inactiveNoText;

  @NonNull
  public final TextView startDateTimeText;

  @NonNull
  public final TextView endDateTimeText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView activeLocationText;

  @NonNull
  public final TextView inactiveDurationText;

  @NonNull
  public final TextView driverText;

  @NonNull
  public final ImageView mapImage;

  @NonNull
  public final FrameLayout mapLayout;

  /**
   * Only bind calls this, and only after all eleven lookups passed. The argument order must match
   * the call at the end of bind.
   */
  private LayInactiveDetailCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull LinearLayout headerLayout, @NonNull TextView inactiveNoText, @NonNull TextView startDateTimeText, @NonNull TextView endDateTimeText, @NonNull TextView locationText, @NonNull TextView activeLocationText, @NonNull TextView inactiveDurationText, @NonNull TextView driverText, @NonNull ImageView mapImage, @NonNull FrameLayout mapLayout) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.headerLayout = headerLayout;
    this.inactiveNoText = inactiveNoText;
    this.startDateTimeText = startDateTimeText;
    this.endDateTimeText = endDateTimeText;
    this.locationText = locationText;
    this.activeLocationText = activeLocationText;
    this.inactiveDurationText = inactiveDurationText;
    this.driverText = driverText;
    this.mapImage = mapImage;
    this.mapLayout = mapLayout;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayInactiveDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the card gets no layout params from a
    // container; the caller adds getRoot somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayInactiveDetailCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent still supplies layout params, and inflate
    // returns the card itself rather than the parent, which bind needs as its root. Attaching is
    // then done by hand below.
    View root = inflater.inflate(R.layout.lay_inactive_detail_card, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayInactiveDetailCardBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names exactly the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.constraintCard;
      // For example, if the layout had no headerLayout: this lookup succeeds, id becomes
      // R.id.headerLayout, the next lookup returns null, and the break skips to the throw with id
      // still naming headerLayout.
      ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.inactiveNoText;
      TextView inactiveNoText = ViewBindings.findChildViewById(rootView, id);
      if (inactiveNoText == null) {
        break missingId;
      }

      id = R.id.startDateTimeText;
      TextView startDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeText == null) {
        break missingId;
      }

      id = R.id.endDateTimeText;
      TextView endDateTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.activeLocationText;
      TextView activeLocationText = ViewBindings.findChildViewById(rootView, id);
      if (activeLocationText == null) {
        break missingId;
      }

      id = R.id.inactiveDurationText;
      TextView inactiveDurationText = ViewBindings.findChildViewById(rootView, id);
      if (inactiveDurationText == null) {
        break missingId;
      }

      id = R.id.driverText;
      TextView driverText = ViewBindings.findChildViewById(rootView, id);
      if (driverText == null) {
        break missingId;
      }

      id = R.id.mapImage;
      ImageView mapImage = ViewBindings.findChildViewById(rootView, id);
      if (mapImage == null) {
        break missingId;
      }

      id = R.id.mapLayout;
      FrameLayout mapLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapLayout == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a CardView; any other root makes this line
      // throw ClassCastException.
      return new LayInactiveDetailCardBinding((CardView) rootView, constraintCard, headerLayout, inactiveNoText, startDateTimeText, endDateTimeText, locationText, activeLocationText, inactiveDurationText, driverText, mapImage, mapLayout);
    }
    // getResourceName yields the full package:type/entry form, so the message ends in something
    // like :id/headerLayout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
