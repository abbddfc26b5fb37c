/*
 * Gives typed access to the five TextViews of lay_address_summary_card under a CardView root,
 * created through inflate or bind. bind resolves the views in field order. It either returns a
 * binding with all five set, or throws a NullPointerException naming the first id it could not
 * find.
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
 * Binds lay_address_summary_card: a POI visit summary card: vehicle, POI, its type, visits and driver.
 */
public final class LayAddressSummaryCardBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView tvVehicleNumber;

  @NonNull
  public final TextView tvPoiName;

  @NonNull
  public final TextView tvPoiType;

  @NonNull
  public final TextView tvVisited;

  @NonNull
  public final TextView tvDriverName;

  /**
   * Private: only bind calls it, after every view has been found, so no field can be null.
   */
  private LayAddressSummaryCardBinding(@NonNull CardView rootView, @NonNull TextView tvVehicleNumber, @NonNull TextView tvPoiName, @NonNull TextView tvPoiType, @NonNull TextView tvVisited, @NonNull TextView tvDriverName) {
    this.rootView = rootView;
    this.tvVehicleNumber = tvVehicleNumber;
    this.tvPoiName = tvPoiName;
    this.tvPoiType = tvPoiType;
    this.tvVisited = tvVisited;
    this.tvDriverName = tvDriverName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView passed to bind, not a copy or a new view.
    return rootView;
  }

  @NonNull
  public static LayAddressSummaryCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null. The inflater itself never attaches; the
   * manual addView keeps the inflated card, not the parent, as the value passed to bind.
   */
  @NonNull
  public static LayAddressSummaryCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_address_summary_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayAddressSummaryCardBinding bind(@NonNull View rootView) {
    // Ends up holding the id of the last lookup attempted. For example, if tvPoiType is absent, id
    // ends as R.id.tvPoiType, and tvVisited and tvDriverName are not looked up.
    int id;
    missingId: {
      id = R.id.tvVehicleNumber;
      TextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.tvPoiName;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      id = R.id.tvPoiType;
      TextView tvPoiType = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiType == null) {
        break missingId;
      }

      id = R.id.tvVisited;
      TextView tvVisited = ViewBindings.findChildViewById(rootView, id);
      if (tvVisited == null) {
        break missingId;
      }

      id = R.id.tvDriverName;
      TextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      // The cast requires the bound root to be a CardView; any other root type throws
      // ClassCastException here.
      return new LayAddressSummaryCardBinding((CardView) rootView, tvVehicleNumber, tvPoiName, tvPoiType, tvVisited, tvDriverName);
    }
    // Runs only after a break; it converts the failing id to its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
