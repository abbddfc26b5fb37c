/*
 * Holds direct references to the nine child views of the violation card under a private CardView
 * root, so callers can fill and toggle them without repeated id lookups. Inflation and binding
 * meet in bind, which finds the children one after another and constructs the holder only when all
 * of them exist. Fields are final and set once, so a binding stays tied to the view tree it was
 * built from.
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
 * Binds lay_violation_detail_card_item: one e-lock violation with its type, object status, time, place and duration, and a map that opens below.
 */
public final class LayViolationDetailCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final ImageView ivEventType;

  @NonNull
  public final TextView tvEventType;

  @NonNull
  public final ImageView ivObjectStatus;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final ImageView ivExpandMap;

  @NonNull
  public final FrameLayout flMap;

  /**
   * Private: bind is the only caller, and it passes each view only after that view's null check.
   */
  private LayViolationDetailCardItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull ImageView ivEventType, @NonNull TextView tvEventType, @NonNull ImageView ivObjectStatus, @NonNull TextView tvDateTime, @NonNull TextView tvLocation, @NonNull TextView tvDuration, @NonNull ImageView ivExpandMap, @NonNull FrameLayout flMap) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.ivEventType = ivEventType;
    this.tvEventType = tvEventType;
    this.ivObjectStatus = ivObjectStatus;
    this.tvDateTime = tvDateTime;
    this.tvLocation = tvLocation;
    this.tvDuration = tvDuration;
    this.ivExpandMap = ivExpandMap;
    this.flMap = flMap;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayViolationDetailCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayViolationDetailCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build the card's layout params from it. Attachment is done
    // separately, so that bind always receives the card's own root rather than the parent, which
    // the inflater would return if asked to attach.
    View root = inflater.inflate(R.layout.lay_violation_detail_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayViolationDetailCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookups go in a fixed order and each one sets id first, so when one fails, id names
    // exactly that view and the later lookups are never tried.
    missingId: {
      id = R.id.constraintCard;
      // constraintCard is found by id under the card root, so it must carry this id in the layout.
      // The root CardView itself is taken from the argument, not looked up.
      ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.ivEventType;
      ImageView ivEventType = ViewBindings.findChildViewById(rootView, id);
      if (ivEventType == null) {
        break missingId;
      }

      id = R.id.tvEventType;
      TextView tvEventType = ViewBindings.findChildViewById(rootView, id);
      if (tvEventType == null) {
        break missingId;
      }

      id = R.id.ivObjectStatus;
      ImageView ivObjectStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivObjectStatus == null) {
        break missingId;
      }

      id = R.id.tvDateTime;
      TextView tvDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.ivExpandMap;
      ImageView ivExpandMap = ViewBindings.findChildViewById(rootView, id);
      if (ivExpandMap == null) {
        break missingId;
      }

      id = R.id.flMap;
      // flMap is typed FrameLayout, so the view with this id must be a FrameLayout or a subclass,
      // or the assignment fails with ClassCastException.
      FrameLayout flMap = ViewBindings.findChildViewById(rootView, id);
      if (flMap == null) {
        break missingId;
      }

      // Casting the argument to CardView means bind accepts only a card root. Any other view type
      // throws ClassCastException here, after all nine children were found.
      return new LayViolationDetailCardItemBinding((CardView) rootView, constraintCard, ivEventType, tvEventType, ivObjectStatus, tvDateTime, tvLocation, tvDuration, ivExpandMap, flMap);
    }
    // Resolves the id left by the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
