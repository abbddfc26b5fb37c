/*
 * Binds the fuel detail card's chart, its text view and its list to typed fields. inflate creates
 * the layout, and bind looks up the three children in order and constructs the binding once all
 * exist. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import welratec.jalsavo.widget.chart.BaseScatterChart;

/**
 * Binds activity_fuel_detail_card: the fuel fill/drain cards of one vehicle, the level chart with its empty label above the day cards.
 */
public final class ActivityFuelDetailCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * BaseScatterChart comes from a separate widget package; bind only locates it and gives it no
   * data.
   */
  @NonNull
  public final BaseScatterChart graphChart;

  /**
   * Typed as AppCompatTextView, so bind requires the view under this ID to be one.
   */
  @NonNull
  public final AppCompatTextView graphInfoLayout;

  /**
   * Gets no adapter or layout manager from bind; the caller supplies them.
   */
  @NonNull
  public final RecyclerView fuelDetailList;

  private ActivityFuelDetailCardBinding(@NonNull LinearLayout rootView, @NonNull BaseScatterChart graphChart, @NonNull AppCompatTextView graphInfoLayout, @NonNull RecyclerView fuelDetailList) {
    this.rootView = rootView;
    this.graphChart = graphChart;
    this.graphInfoLayout = graphInfoLayout;
    this.fuelDetailList = fuelDetailList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFuelDetailCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFuelDetailCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the root detached while still using the parent, if given, for
    // LayoutParams.
    View root = inflater.inflate(R.layout.activity_fuel_detail_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFuelDetailCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.graphChart;
      BaseScatterChart graphChart = ViewBindings.findChildViewById(rootView, id);
      if (graphChart == null) {
        break missingId;
      }

      id = R.id.graphInfoLayout;
      AppCompatTextView graphInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (graphInfoLayout == null) {
        break missingId;
      }

      id = R.id.fuelDetailList;
      RecyclerView fuelDetailList = ViewBindings.findChildViewById(rootView, id);
      if (fuelDetailList == null) {
        break missingId;
      }

      return new ActivityFuelDetailCardBinding((LinearLayout) rootView, graphChart, graphInfoLayout, fuelDetailList);
    }
    // Example: if graphChart is found but graphInfoLayout is not, id holds R.id.graphInfoLayout
    // and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
