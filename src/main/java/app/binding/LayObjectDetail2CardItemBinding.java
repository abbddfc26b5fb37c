/*
 * Binds the job run card layout and hands out thirteen child views as typed public fields. Both
 * inflate overloads delegate to bind, which looks up each child by id in a fixed order. The first
 * missing child stops the process and is reported by resource name. The private constructor is
 * reached only when all thirteen lookups succeed, so every field is non-null for the life of the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_object_detail2_card_item: one job run of an object: status, date, driver, distances, checkpoints and alerts.
 */
public final class LayObjectDetail2CardItemBinding implements ViewBinding {
  /**
   * The card itself; getRoot returns it typed as CardView, so bind requires the inflated root to
   * be one.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Twelve of the thirteen child fields are TextViews. That matters when editing the constructor
   * call in bind, because swapping two of them still compiles.
   */
  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvNameDriver;

  @NonNull
  public final TextView tvValueDistance;

  @NonNull
  public final TextView tvValueJobDuration;

  @NonNull
  public final TextView tvValueJobDistance;

  @NonNull
  public final TextView tvValueUnAuthorizedDistance;

  @NonNull
  public final TextView tvValueCheckPoint;

  @NonNull
  public final TextView tvValueVisitedPoints;

  @NonNull
  public final TextView tvValueEarlyVisitedPoints;

  @NonNull
  public final TextView tvValueDelayedVisitedPoints;

  @NonNull
  public final TextView tvAlerts;

  /**
   * The only non-text child, and the last one bind looks up.
   */
  @NonNull
  public final ImageView ivAlertIcon;

  /**
   * Private, so bind is the only caller. Its twelve TextView parameters must stay in the same
   * order as the arguments in bind.
   */
  private LayObjectDetail2CardItemBinding(@NonNull CardView rootView, @NonNull TextView tvStatus, @NonNull TextView tvDate, @NonNull TextView tvNameDriver, @NonNull TextView tvValueDistance, @NonNull TextView tvValueJobDuration, @NonNull TextView tvValueJobDistance, @NonNull TextView tvValueUnAuthorizedDistance, @NonNull TextView tvValueCheckPoint, @NonNull TextView tvValueVisitedPoints, @NonNull TextView tvValueEarlyVisitedPoints, @NonNull TextView tvValueDelayedVisitedPoints, @NonNull TextView tvAlerts, @NonNull ImageView ivAlertIcon) {
    this.rootView = rootView;
    this.tvStatus = tvStatus;
    this.tvDate = tvDate;
    this.tvNameDriver = tvNameDriver;
    this.tvValueDistance = tvValueDistance;
    this.tvValueJobDuration = tvValueJobDuration;
    this.tvValueJobDistance = tvValueJobDistance;
    this.tvValueUnAuthorizedDistance = tvValueUnAuthorizedDistance;
    this.tvValueCheckPoint = tvValueCheckPoint;
    this.tvValueVisitedPoints = tvValueVisitedPoints;
    this.tvValueEarlyVisitedPoints = tvValueEarlyVisitedPoints;
    this.tvValueDelayedVisitedPoints = tvValueDelayedVisitedPoints;
    this.tvAlerts = tvAlerts;
    this.ivAlertIcon = ivAlertIcon;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayObjectDetail2CardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params come from a container and the card is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayObjectDetail2CardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attachment is done by the explicit addView branch.
    View root = inflater.inflate(R.layout.lay_object_detail2_card_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayObjectDetail2CardItemBinding bind(@NonNull View rootView) {
    int id;
    // id always carries the id of the current lookup, so breaking out reports exactly the view
    // that was absent.
    missingId: {
      // Lookups start with tvStatus and follow field order. A card missing tvStatus reports
      // tvStatus even if later views are also gone.
      id = R.id.tvStatus;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvNameDriver;
      TextView tvNameDriver = ViewBindings.findChildViewById(rootView, id);
      if (tvNameDriver == null) {
        break missingId;
      }

      id = R.id.tvValueDistance;
      TextView tvValueDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDistance == null) {
        break missingId;
      }

      id = R.id.tvValueJobDuration;
      TextView tvValueJobDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvValueJobDuration == null) {
        break missingId;
      }

      id = R.id.tvValueJobDistance;
      TextView tvValueJobDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvValueJobDistance == null) {
        break missingId;
      }

      id = R.id.tvValueUnAuthorizedDistance;
      TextView tvValueUnAuthorizedDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnAuthorizedDistance == null) {
        break missingId;
      }

      // The point counts come next, and each one is checked before the alerts text.
      id = R.id.tvValueCheckPoint;
      TextView tvValueCheckPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvValueCheckPoint == null) {
        break missingId;
      }

      id = R.id.tvValueVisitedPoints;
      TextView tvValueVisitedPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvValueVisitedPoints == null) {
        break missingId;
      }

      id = R.id.tvValueEarlyVisitedPoints;
      TextView tvValueEarlyVisitedPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvValueEarlyVisitedPoints == null) {
        break missingId;
      }

      id = R.id.tvValueDelayedVisitedPoints;
      TextView tvValueDelayedVisitedPoints = ViewBindings.findChildViewById(rootView, id);
      if (tvValueDelayedVisitedPoints == null) {
        break missingId;
      }

      id = R.id.tvAlerts;
      TextView tvAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvAlerts == null) {
        break missingId;
      }

      // Checked last, so a missing ivAlertIcon is reported only when all twelve TextViews were
      // found.
      id = R.id.ivAlertIcon;
      ImageView ivAlertIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAlertIcon == null) {
        break missingId;
      }

      // The argument order mirrors the constructor's parameters one for one. The root cast throws
      // ClassCastException if the card root is not a CardView.
      return new LayObjectDetail2CardItemBinding((CardView) rootView, tvStatus, tvDate, tvNameDriver, tvValueDistance, tvValueJobDuration, tvValueJobDistance, tvValueUnAuthorizedDistance, tvValueCheckPoint, tvValueVisitedPoints, tvValueEarlyVisitedPoints, tvValueDelayedVisitedPoints, tvAlerts, ivAlertIcon);
    }
    // getResourceName yields the id's package:id/name form, which is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
