/*
 * Wraps the inflated activity_vehicle_cost_card_details layout, a LinearLayout root holding three
 * BaseBarHorizontalChart views, in an object whose fields point straight at those charts. Callers
 * either use one of the two inflate methods, which both end in bind, or pass a root they already
 * inflated to bind. bind looks up each chart by id in a fixed order. It then either returns a
 * binding with all three charts set or throws, so a returned instance never holds a null chart.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import welratec.jalsavo.widget.chart.BaseBarHorizontalChart;

/**
 * Binds activity_vehicle_cost_card_details: a vehicle's cost over the last three periods, per distance, per day and per hour of work.
 */
public final class ActivityVehicleCostCardDetailsBinding implements ViewBinding {
  /**
   * Root handed to bind and returned by getRoot; it is the same object that the inflate methods
   * may have added to a parent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseBarHorizontalChart barChartDistanceDetail;

  @NonNull
  public final BaseBarHorizontalChart barChartPerDayDetail;

  @NonNull
  public final BaseBarHorizontalChart barChartPerHoursDetail;

  private ActivityVehicleCostCardDetailsBinding(@NonNull LinearLayout rootView, @NonNull BaseBarHorizontalChart barChartDistanceDetail, @NonNull BaseBarHorizontalChart barChartPerDayDetail, @NonNull BaseBarHorizontalChart barChartPerHoursDetail) {
    this.rootView = rootView;
    this.barChartDistanceDetail = barChartDistanceDetail;
    this.barChartPerDayDetail = barChartPerDayDetail;
    this.barChartPerHoursDetail = barChartPerHoursDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVehicleCostCardDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVehicleCostCardDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not handed to the inflater, because passing false makes inflate return the
    // layout's own root rather than parent, and bind needs that root; the attach is then done by
    // hand. A true flag with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_vehicle_cost_card_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVehicleCostCardDetailsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so a failed lookup breaks out with id naming the first
    // missing view. For example, with barChartPerDayDetail absent the message ends in
    // id/barChartPerDayDetail, and barChartPerHoursDetail is never searched.
    missingId: {
      id = R.id.barChartDistanceDetail;
      BaseBarHorizontalChart barChartDistanceDetail = ViewBindings.findChildViewById(rootView, id);
      if (barChartDistanceDetail == null) {
        break missingId;
      }

      id = R.id.barChartPerDayDetail;
      BaseBarHorizontalChart barChartPerDayDetail = ViewBindings.findChildViewById(rootView, id);
      if (barChartPerDayDetail == null) {
        break missingId;
      }

      id = R.id.barChartPerHoursDetail;
      BaseBarHorizontalChart barChartPerHoursDetail = ViewBindings.findChildViewById(rootView, id);
      if (barChartPerHoursDetail == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view; the cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new ActivityVehicleCostCardDetailsBinding((LinearLayout) rootView, barChartDistanceDetail, barChartPerDayDetail, barChartPerHoursDetail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
