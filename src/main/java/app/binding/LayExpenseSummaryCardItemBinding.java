/*
 * Holds the views of a per-vehicle expense summary card: the vehicle name, two amount texts and a
 * PieChart from the MPAndroidChart library. A binding is made by inflating the card layout or by
 * calling bind on an existing card root. bind checks the four children in order and builds the
 * instance only after all are found. Callers read the public fields to set text and chart data,
 * and getRoot returns the card itself for placing in a list or container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.github.mikephil.charting.charts.PieChart;

import com.welratec.manager.R;

/**
 * Binds lay_expense_summary_card_item: a vehicle's expense card with its avoidable and unavoidable costs and their donut chart.
 */
public final class LayExpenseSummaryCardItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final TextView tvValueAvoid;

  @NonNull
  public final TextView tvValueUnAvoid;

  @NonNull
  public final PieChart pnlGraph;

  private LayExpenseSummaryCardItemBinding(@NonNull LinearLayout rootView, @NonNull TextView tvVehicleName, @NonNull TextView tvValueAvoid, @NonNull TextView tvValueUnAvoid, @NonNull PieChart pnlGraph) {
    this.rootView = rootView;
    this.tvVehicleName = tvVehicleName;
    this.tvValueAvoid = tvValueAvoid;
    this.tvValueUnAvoid = tvValueUnAvoid;
    this.pnlGraph = pnlGraph;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayExpenseSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout parameters and is not attached
    // anywhere, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayExpenseSummaryCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lay_expense_summary_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayExpenseSummaryCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvVehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.tvValueAvoid;
      TextView tvValueAvoid = ViewBindings.findChildViewById(rootView, id);
      if (tvValueAvoid == null) {
        break missingId;
      }

      id = R.id.tvValueUnAvoid;
      TextView tvValueUnAvoid = ViewBindings.findChildViewById(rootView, id);
      if (tvValueUnAvoid == null) {
        break missingId;
      }

      id = R.id.pnlGraph;
      // The generic lookup is assigned straight to PieChart, so a view with this id but of another
      // class throws ClassCastException here rather than being reported as missing.
      PieChart pnlGraph = ViewBindings.findChildViewById(rootView, id);
      if (pnlGraph == null) {
        break missingId;
      }

      return new LayExpenseSummaryCardItemBinding((LinearLayout) rootView, tvVehicleName, tvValueAvoid, tvValueUnAvoid, pnlGraph);
    }
    // Turns the numeric id left by the break into its resource name, of the form
    // package:type/entry, so the message names the absent child; for example, it ends in
    // id/pnlGraph when only the chart is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
