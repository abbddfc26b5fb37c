/*
 * Exposes the views of an idle-period summary card: a number, a duration, a location, start and
 * end times, a nested CardView and a FrameLayout container. The root is itself a CardView, so
 * getRoot is typed CardView rather than LinearLayout. inflate builds the card and passes it to
 * bind, which looks up all eight children in order and throws on the first one it cannot find.
 * Callers set the texts through the public fields and can place further content inside
 * flContainer.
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

/** Binds lay_idle_details_summary_card_item. */
public final class LayIdleDetailsSummaryCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The ConstraintLayout inside the card that holds the text views; exposed so callers can reach
   * it directly, e.g. to handle clicks.
   */
  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final TextView tvIdleNo;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStartDateTime;

  @NonNull
  public final TextView tvEndDateTime;

  /**
   * A separate CardView found among the root's descendants; the lookup does not test the root
   * itself, so this field refers to a different view from getRoot.
   */
  @NonNull
  public final CardView cardView;

  /**
   * An empty container as far as this binding is concerned; whatever is added to it at runtime is
   * not tracked here.
   */
  @NonNull
  public final FrameLayout flContainer;

  private LayIdleDetailsSummaryCardItemBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull TextView tvIdleNo, @NonNull TextView tvDuration, @NonNull TextView tvLocation, @NonNull TextView tvStartDateTime, @NonNull TextView tvEndDateTime, @NonNull CardView cardView, @NonNull FrameLayout flContainer) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.tvIdleNo = tvIdleNo;
    this.tvDuration = tvDuration;
    this.tvLocation = tvLocation;
    this.tvStartDateTime = tvStartDateTime;
    this.tvEndDateTime = tvEndDateTime;
    this.cardView = cardView;
    this.flContainer = flContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayIdleDetailsSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayIdleDetailsSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters during inflation; attaching is then done by
    // addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lay_idle_details_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayIdleDetailsSummaryCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is stored before its lookup so that, after a break, the error can name exactly the
      // child that was not found.
      id = R.id.constraintCard;
      ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.tvIdleNo;
      TextView tvIdleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvIdleNo == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLocation;
      TextView tvLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tvStartDateTime;
      TextView tvStartDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDateTime == null) {
        break missingId;
      }

      id = R.id.tvEndDateTime;
      TextView tvEndDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDateTime == null) {
        break missingId;
      }

      id = R.id.cardView;
      // Assigned from the generic lookup, so a view with this id that is not a CardView throws
      // ClassCastException instead of the missing-view error.
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      // The root must be a CardView for this cast; a layout whose root has another type fails here
      // even when all eight children exist.
      return new LayIdleDetailsSummaryCardItemBinding((CardView) rootView, constraintCard, tvIdleNo, tvDuration, tvLocation, tvStartDateTime, tvEndDateTime, cardView, flContainer);
    }
    // Converts the id left by the break into its resource name for the message; with only
    // tvLocation absent, the message ends in id/tvLocation and the later lookups are skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
