/*
 * Holds typed references to the views of one AC misuse card. inflate builds the card from its
 * layout and hands the root to bind, which looks up each required child by id in field order and
 * throws a NullPointerException naming the first one it cannot find. The fields are set once, by
 * the private constructor, and are never reassigned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds ac_misused_card_details_item: one AC misuse, whose map opens below it.
 */
public final class AcMisusedCardDetailsItemBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; bind casts the given root to CardView, so a root of any
   * other type fails there with a ClassCastException.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final TextView serialNumberText;

  @NonNull
  public final TextView fromTimeText;

  @NonNull
  public final TextView toTimeText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final ImageView expandArrow;

  @NonNull
  public final FrameLayout detailContainer;

  /**
   * Private, so instances come only from bind, and only once every view has been found.
   */
  private AcMisusedCardDetailsItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull TextView serialNumberText, @NonNull TextView fromTimeText, @NonNull TextView toTimeText, @NonNull TextView durationText, @NonNull TextView locationText, @NonNull ImageView expandArrow, @NonNull FrameLayout detailContainer) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.serialNumberText = serialNumberText;
    this.fromTimeText = fromTimeText;
    this.toTimeText = toTimeText;
    this.durationText = durationText;
    this.locationText = locationText;
    this.expandArrow = expandArrow;
    this.detailContainer = detailContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AcMisusedCardDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card takes no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcMisusedCardDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached, so the parent's layout params still apply, then added by hand;
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.ac_misused_card_details_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcMisusedCardDetailsItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.constraintCard;
      ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.serialNumberText;
      TextView serialNumberText = ViewBindings.findChildViewById(rootView, id);
      if (serialNumberText == null) {
        break missingId;
      }

      id = R.id.fromTimeText;
      TextView fromTimeText = ViewBindings.findChildViewById(rootView, id);
      if (fromTimeText == null) {
        break missingId;
      }

      id = R.id.toTimeText;
      TextView toTimeText = ViewBindings.findChildViewById(rootView, id);
      if (toTimeText == null) {
        break missingId;
      }

      id = R.id.durationText;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.expandArrow;
      ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
      if (expandArrow == null) {
        break missingId;
      }

      id = R.id.detailContainer;
      FrameLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missingId;
      }

      // Reached only when all eight children were found.
      return new AcMisusedCardDetailsItemBinding((CardView) rootView, constraintCard, serialNumberText, fromTimeText, toTimeText, durationText, locationText, expandArrow, detailContainer);
    }
    // Example: if the layout lacks expandArrow, the six lookups before it succeed, id is
    // R.id.expandArrow, and the message ends with that resource's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
