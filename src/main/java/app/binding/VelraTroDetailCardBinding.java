/*
 * Inflates velra_tro_detail_card or wraps its CardView root, holding six TextViews for the event,
 * its date, who made it, the vehicle number, the mileage and a description. bind searches the six
 * in that order and stops at the first missing one with a NullPointerException naming it. Only a
 * complete set yields a binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds velra_tro_detail_card: one tire event.
 */
public final class VelraTroDetailCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView event;

  @NonNull
  public final TextView eventDate;

  @NonNull
  public final TextView eventBy;

  @NonNull
  public final TextView vehicleNo;

  /**
   * A plain TextView like the rest, so any number shown must already be formatted as text by the
   * caller.
   */
  @NonNull
  public final TextView mileage;

  @NonNull
  public final TextView description;

  private VelraTroDetailCardBinding(@NonNull CardView rootView, @NonNull TextView event, @NonNull TextView eventDate, @NonNull TextView eventBy, @NonNull TextView vehicleNo, @NonNull TextView mileage, @NonNull TextView description) {
    this.rootView = rootView;
    this.event = event;
    this.eventDate = eventDate;
    this.eventBy = eventBy;
    this.vehicleNo = vehicleNo;
    this.mileage = mileage;
    this.description = description;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static VelraTroDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VelraTroDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater, so bind always receives the card and not the
    // parent. Attaching needs a non-null parent.
    View root = inflater.inflate(R.layout.velra_tro_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VelraTroDetailCardBinding bind(@NonNull View rootView) {
    // For example, if eventDate is missing, event is found first and the message then names
    // eventDate. The remaining four are not searched.
    int id;
    missingId: {
      id = R.id.event;
      TextView event = ViewBindings.findChildViewById(rootView, id);
      if (event == null) {
        break missingId;
      }

      id = R.id.eventDate;
      TextView eventDate = ViewBindings.findChildViewById(rootView, id);
      if (eventDate == null) {
        break missingId;
      }

      id = R.id.eventBy;
      TextView eventBy = ViewBindings.findChildViewById(rootView, id);
      if (eventBy == null) {
        break missingId;
      }

      id = R.id.vehicleNo;
      TextView vehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleNo == null) {
        break missingId;
      }

      id = R.id.mileage;
      TextView mileage = ViewBindings.findChildViewById(rootView, id);
      if (mileage == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView; anything else throws a ClassCastException
      // after all six lookups.
      return new VelraTroDetailCardBinding((CardView) rootView, event, eventDate, eventBy, vehicleNo, mileage, description);
    }
    // Resolving the name can itself throw Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
