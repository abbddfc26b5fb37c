/*
 * Wraps a LinearLayout card holding eight text views and a rating bar, each exposed as a final
 * field. inflate creates the tree from its layout resource and passes the root to bind. bind
 * resolves the nine ids in a fixed sequence and returns a holder only when all of them exist. It
 * throws NullPointerException naming the first absent id otherwise, so a holder never carries a
 * null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds lay_driver_rating_card_item: one driver's eco-driving card, name, distance, running time, violations (tap for them), speeding, harsh driving, idling and rating.
 */
public final class LayDriverRatingCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView driverName;

  @NonNull
  public final AppCompatTextView distance;

  @NonNull
  public final AppCompatTextView running;

  @NonNull
  public final AppCompatTextView violation;

  @NonNull
  public final AppCompatTextView speeding;

  @NonNull
  public final AppCompatTextView harshDriving;

  @NonNull
  public final AppCompatTextView idling;

  @NonNull
  public final AppCompatTextView rating;

  /**
   * The only non-text child; its value is set on the bar itself, separate from the rating text
   * view above.
   */
  @NonNull
  public final AppCompatRatingBar ratingBar;

  private LayDriverRatingCardItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView driverName, @NonNull AppCompatTextView distance, @NonNull AppCompatTextView running, @NonNull AppCompatTextView violation, @NonNull AppCompatTextView speeding, @NonNull AppCompatTextView harshDriving, @NonNull AppCompatTextView idling, @NonNull AppCompatTextView rating, @NonNull AppCompatRatingBar ratingBar) {
    this.rootView = rootView;
    this.driverName = driverName;
    this.distance = distance;
    this.running = running;
    this.violation = violation;
    this.speeding = speeding;
    this.harshDriving = harshDriving;
    this.idling = idling;
    this.rating = rating;
    this.ratingBar = ratingBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the root passed to bind, so the holder and the view tree stay tied one to one.
    return rootView;
  }

  @NonNull
  public static LayDriverRatingCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout parameters, for callers that will add or measure
    // the root themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayDriverRatingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the root is added by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.lay_driver_rating_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayDriverRatingCardItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss; id is overwritten before each one, so
    // the value left after a break is the id that failed.
    missingId: {
      id = R.id.driverName;
      AppCompatTextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.distance;
      AppCompatTextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.running;
      AppCompatTextView running = ViewBindings.findChildViewById(rootView, id);
      if (running == null) {
        break missingId;
      }

      id = R.id.violation;
      AppCompatTextView violation = ViewBindings.findChildViewById(rootView, id);
      if (violation == null) {
        break missingId;
      }

      id = R.id.speeding;
      AppCompatTextView speeding = ViewBindings.findChildViewById(rootView, id);
      if (speeding == null) {
        break missingId;
      }

      id = R.id.harshDriving;
      AppCompatTextView harshDriving = ViewBindings.findChildViewById(rootView, id);
      if (harshDriving == null) {
        break missingId;
      }

      id = R.id.idling;
      AppCompatTextView idling = ViewBindings.findChildViewById(rootView, id);
      if (idling == null) {
        break missingId;
      }

      id = R.id.rating;
      AppCompatTextView rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      // Last lookup: if the eight text views are present but ratingBar is not, id is
      // R.id.ratingBar when the break jumps to the error path.
      id = R.id.ratingBar;
      AppCompatRatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here, which throws ClassCastException for a root of
      // another type.
      return new LayDriverRatingCardItemBinding((LinearLayout) rootView, driverName, distance, running, violation, speeding, harshDriving, idling, rating, ratingBar);
    }
    // getResourceName gives the resource name for the message and throws
    // Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
