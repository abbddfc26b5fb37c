/*
 * Wraps a geofence_summary_card_item tree whose root is a CardView, exposing four TextViews with
 * the ids tvVehicleNo, tvGeofenceName, tvTotalVisit and tvDriverName. Callers get a binding from
 * either inflate overload or from bind on an existing tree. All paths end in bind, which looks up
 * the four views in that order and throws with the name of the first absent id.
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
 * Binds geofence_summary_card_item: a geofence visit summary card: vehicle, geofence, visits and driver.
 */
public final class GeofenceSummaryCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvVehicleNo;

  @NonNull
  public final TextView tvGeofenceName;

  @NonNull
  public final TextView tvTotalVisit;

  @NonNull
  public final TextView tvDriverName;

  private GeofenceSummaryCardItemBinding(@NonNull CardView rootView, @NonNull TextView tvVehicleNo, @NonNull TextView tvGeofenceName, @NonNull TextView tvTotalVisit, @NonNull TextView tvDriverName) {
    this.rootView = rootView;
    this.tvVehicleNo = tvVehicleNo;
    this.tvGeofenceName = tvGeofenceName;
    this.tvTotalVisit = tvTotalVisit;
    this.tvDriverName = tvDriverName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The call returns the CardView root because attach is false. If it were true, the parent
    // would be returned and the cast in bind would fail.
    View root = inflater.inflate(R.layout.geofence_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceSummaryCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvVehicleNo;
      TextView tvVehicleNo = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNo == null) {
        break missingId;
      }

      id = R.id.tvGeofenceName;
      TextView tvGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceName == null) {
        break missingId;
      }

      id = R.id.tvTotalVisit;
      TextView tvTotalVisit = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalVisit == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      return new GeofenceSummaryCardItemBinding((CardView) rootView, tvVehicleNo, tvGeofenceName, tvTotalVisit, tvDriverName);
    }
    // getResourceName gives the full package:id/name string, so the message identifies the view
    // even though only its int id was kept.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
