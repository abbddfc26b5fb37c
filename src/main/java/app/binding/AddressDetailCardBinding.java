/*
 * Binds address_detail_card, whose root is a CardView, to a ConstraintLayout, five TextViews, an
 * ImageView and a FrameLayout found below that root. Either inflate overload inflates the layout
 * without attaching it, adds it to parent only when asked, and passes the root to bind. bind
 * resolves the eight children by id in field order and stops at the first one missing. It builds
 * the binding only once all eight are found, so every public field is non-null on a returned
 * object.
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
 * Binds address_detail_card: a POI visit card, whose map opens below the dates.
 */
public final class AddressDetailCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Set only by bind from the view found under R.id.constraintCard, a view below the CardView root
   * and not the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintCard;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvStartDate;

  @NonNull
  public final TextView tvEndDate;

  @NonNull
  public final ImageView ivExpand;

  /**
   * Required like the other children: a layout with no view under R.id.mapContainer makes bind
   * throw, even though the binding only keeps a reference to the frame.
   */
  @NonNull
  public final FrameLayout mapContainer;

  private AddressDetailCardBinding(@NonNull CardView rootView, @NonNull ConstraintLayout constraintCard, @NonNull TextView tvTitle, @NonNull TextView tvDuration, @NonNull TextView tvLocation, @NonNull TextView tvStartDate, @NonNull TextView tvEndDate, @NonNull ImageView ivExpand, @NonNull FrameLayout mapContainer) {
    this.rootView = rootView;
    this.constraintCard = constraintCard;
    this.tvTitle = tvTitle;
    this.tvDuration = tvDuration;
    this.tvLocation = tvLocation;
    this.tvStartDate = tvStartDate;
    this.tvEndDate = tvEndDate;
    this.ivExpand = ivExpand;
    this.mapContainer = mapContainer;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddressDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached card, with a null parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddressDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view the card's own root; a true flag
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.address_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddressDetailCardBinding bind(@NonNull View rootView) {
    int id;
    // With eight lookups in a row, a missing tvStartDate, for example, stops the block after four
    // finds. The exception then names tvStartDate even if tvEndDate, ivExpand or mapContainer are
    // missing too.
    missingId: {
      id = R.id.constraintCard;
      ConstraintLayout constraintCard = ViewBindings.findChildViewById(rootView, id);
      if (constraintCard == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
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

      id = R.id.tvStartDate;
      TextView tvStartDate = ViewBindings.findChildViewById(rootView, id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvEndDate;
      TextView tvEndDate = ViewBindings.findChildViewById(rootView, id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      ImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      // The cast to CardView throws ClassCastException if bind gets a root of another type.
      return new AddressDetailCardBinding((CardView) rootView, constraintCard, tvTitle, tvDuration, tvLocation, tvStartDate, tvEndDate, ivExpand, mapContainer);
    }
    // Reached only through a break; getResourceName turns the int id of the failed lookup into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
