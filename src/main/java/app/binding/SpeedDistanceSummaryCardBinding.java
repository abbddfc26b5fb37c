/*
 * Binds a speed and distance summary card: a ConstraintLayout root holding a bar chart, distance,
 * driver and vehicle text views and a no-data message. inflate creates the card layout and passes
 * its root to bind. bind looks up twelve child ids in order and requires each; the first missing
 * one is named in a NullPointerException. Only the chart and four text views are kept in public
 * fields. The container, card, inner layout, labels and divider must exist but are not exposed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.welratec.manager.R;

import welratec.jalsavo.widget.chart.BaseBarChart;

public final class SpeedDistanceSummaryCardBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound from the inactiveChart id; no id named chart is looked up.
   */
  public final BaseBarChart chart;

  public final AppCompatTextView tvInactiveDistance;

  public final AppCompatTextView tvInactiveDriverName;

  /**
   * A plain TextView, unlike the AppCompatTextView fields, so only TextView methods are available
   * on it without a cast.
   */
  public final TextView tvNoData;

  public final AppCompatTextView tvVehicleNumber;

  private SpeedDistanceSummaryCardBinding(ConstraintLayout rootView, FrameLayout chartContainer,
      CardView cvTripCard, BaseBarChart chart, ConstraintLayout laySpeedDistance,
      TextView tvDistanceLabel, AppCompatTextView tvInactiveDistance,
      AppCompatTextView tvInactiveDriverName, AppCompatTextView tvKmsLabel, TextView tvNoData,
      TextView tvSpeedLabel, AppCompatTextView tvVehicleNumber, View viewBottomDivider) {
    this.rootView = rootView;
    this.chart = chart;
    this.tvInactiveDistance = tvInactiveDistance;
    this.tvInactiveDriverName = tvInactiveDriverName;
    this.tvNoData = tvNoData;
    this.tvVehicleNumber = tvVehicleNumber;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static SpeedDistanceSummaryCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params from it.
    // Attachment happens only through addView when attachToParent is true, which then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.lay_speed_distance_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SpeedDistanceSummaryCardBinding bind(View rootView) {
    int id;
    // id tracks the current lookup so a break names the missing view. Because chartContainer is
    // checked before inactiveChart, a layout missing both reports chartContainer.
    missingId: {
      id = R.id.chartContainer;
      FrameLayout chartContainer = ViewBindings.findChildViewById(rootView, id);
      if (chartContainer == null) {
        break missingId;
      }

      id = R.id.cvTripCard;
      CardView cvTripCard = ViewBindings.findChildViewById(rootView, id);
      if (cvTripCard == null) {
        break missingId;
      }

      // findChildViewById searches every view below the root, not only direct children, so how
      // these views are nested inside the card does not affect the lookup.
      id = R.id.inactiveChart;
      BaseBarChart chart = ViewBindings.findChildViewById(rootView, id);
      if (chart == null) {
        break missingId;
      }

      id = R.id.laySpeedDistance;
      ConstraintLayout laySpeedDistance = ViewBindings.findChildViewById(rootView, id);
      if (laySpeedDistance == null) {
        break missingId;
      }

      id = R.id.tvDistanceLabel;
      TextView tvDistanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDistanceLabel == null) {
        break missingId;
      }

      id = R.id.tvInactiveDistance;
      AppCompatTextView tvInactiveDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveDistance == null) {
        break missingId;
      }

      id = R.id.tvInactiveDriverName;
      AppCompatTextView tvInactiveDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvInactiveDriverName == null) {
        break missingId;
      }

      id = R.id.tvKmsLabel;
      AppCompatTextView tvKmsLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvKmsLabel == null) {
        break missingId;
      }

      id = R.id.tvNoData;
      TextView tvNoData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoData == null) {
        break missingId;
      }

      id = R.id.tvSpeedLabel;
      TextView tvSpeedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeedLabel == null) {
        break missingId;
      }

      id = R.id.tvVehicleNumber;
      AppCompatTextView tvVehicleNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleNumber == null) {
        break missingId;
      }

      id = R.id.viewBottomDivider;
      View viewBottomDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomDivider == null) {
        break missingId;
      }

      // The root itself only has to be a ConstraintLayout; otherwise this cast throws
      // ClassCastException after all twelve lookups pass.
      return new SpeedDistanceSummaryCardBinding((ConstraintLayout) rootView, chartContainer,
          cvTripCard, chart, laySpeedDistance, tvDistanceLabel, tvInactiveDistance,
          tvInactiveDriverName, tvKmsLabel, tvNoData, tvSpeedLabel, tvVehicleNumber,
          viewBottomDivider);
    }
    // getResourceName gives the full package:id/entry form of the first missing id for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
