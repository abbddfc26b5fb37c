/*
 * Binds the views of the fuel graph layout to typed fields, so callers reach the chart, the four
 * check boxes, the port spinner, the axis labels and the ignition panel without doing their own
 * lookups. The inflate overloads create the view tree and hand its root to bind. bind looks up
 * each required child by id in a fixed order and builds the binding only when all of them are
 * found. A binding holds nothing beyond these references, which are final and set once in the
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.CombinedChart;
import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;

import welratec.jalsavo.widget.CustomCheckBox;
import welratec.jalsavo.widget.DashboardLabelTextView;
import welratec.jalsavo.widget.VerticalTextView;

public final class FuelDrainGraphBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final CustomCheckBox chkFuelAlgorithm;

  public final CustomCheckBox chkFuelRawData;

  public final CustomCheckBox chkIgnition;

  public final CustomCheckBox chkSpeed;

  public final AppCompatImageView arrowImage;

  /**
   * Chart view looked up under the lineChartFuelDrain id, so the field name and the layout id
   * differ when tracing it in the layout.
   */
  public final CombinedChart lineChart;

  public final ConstraintLayout ignitionPanel;

  public final AppCompatSpinner portSpinner;

  public final DashboardLabelTextView graphXLabel;

  public final VerticalTextView graphYLabel;

  public final VerticalTextView graphYLabelIgnition;
  public final VerticalTextView graphYLabelRight;

  private FuelDrainGraphBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      CustomCheckBox chkFuelAlgorithm, CustomCheckBox chkFuelRawData, CustomCheckBox chkIgnition,
      CustomCheckBox chkSpeed, Guideline guideline, AppCompatImageView arrowImage, View line1,
      CombinedChart lineChart, ConstraintLayout ignitionPanel, AppCompatSpinner portSpinner,
      DashboardLabelTextView graphXLabel, VerticalTextView graphYLabel,
      VerticalTextView graphYLabelIgnition, VerticalTextView graphYLabelRight) {
    this.rootView = rootView;
    this.chkFuelAlgorithm = chkFuelAlgorithm;
    this.chkFuelRawData = chkFuelRawData;
    this.chkIgnition = chkIgnition;
    this.chkSpeed = chkSpeed;
    this.arrowImage = arrowImage;
    this.lineChart = lineChart;
    this.ignitionPanel = ignitionPanel;
    this.portSpinner = portSpinner;
    this.graphXLabel = graphXLabel;
    this.graphYLabel = graphYLabel;
    this.graphYLabelIgnition = graphYLabelIgnition;
    this.graphYLabelRight = graphYLabelRight;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is returned unattached and its layout attributes are not
   * turned into layout params until a caller adds it to a container.
   */
  public static FuelDrainGraphBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FuelDrainGraphBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params from the parent while
    // still returning the inflated root, which bind needs. Attaching afterwards with addView keeps
    // that root as the returned view. When attachToParent is true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_fuel_fill_drain_graph, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the required children in the order written and stops at the first one that is absent. A
   * call that returns gives a binding whose view fields are all non-null.
   */
  public static FuelDrainGraphBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
    int id;
    // Each failed lookup leaves the labeled block with id still set to the view it sought, so the
    // code after the block knows which one was missing. Reaching the return inside the block means
    // every lookup succeeded.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.chkFuelAlgorithm;
      CustomCheckBox chkFuelAlgorithm = ViewBindings.findChildViewById(rootView, id);
      if (chkFuelAlgorithm == null) {
        break missingId;
      }

      id = R.id.chkFuelRawData;
      CustomCheckBox chkFuelRawData = ViewBindings.findChildViewById(rootView, id);
      if (chkFuelRawData == null) {
        break missingId;
      }

      id = R.id.chkIgnition;
      CustomCheckBox chkIgnition = ViewBindings.findChildViewById(rootView, id);
      if (chkIgnition == null) {
        break missingId;
      }

      id = R.id.chkSpeed;
      CustomCheckBox chkSpeed = ViewBindings.findChildViewById(rootView, id);
      if (chkSpeed == null) {
        break missingId;
      }

      // The binding keeps no field for the guideline or line1, yet bind still requires both, so
      // removing either from the layout makes bind throw.
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ivSpinnerArrow;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lineChartFuelDrain;
      CombinedChart lineChart = ViewBindings.findChildViewById(rootView, id);
      if (lineChart == null) {
        break missingId;
      }

      id = R.id.panelIgnition;
      ConstraintLayout ignitionPanel = ViewBindings.findChildViewById(rootView, id);
      if (ignitionPanel == null) {
        break missingId;
      }

      id = R.id.spPortSelection;
      AppCompatSpinner portSpinner = ViewBindings.findChildViewById(rootView, id);
      if (portSpinner == null) {
        break missingId;
      }

      id = R.id.tvGraphXLabel;
      DashboardLabelTextView graphXLabel = ViewBindings.findChildViewById(rootView, id);
      if (graphXLabel == null) {
        break missingId;
      }

      id = R.id.tvGraphYLabel;
      VerticalTextView graphYLabel = ViewBindings.findChildViewById(rootView, id);
      if (graphYLabel == null) {
        break missingId;
      }

      id = R.id.tvGraphYLabelIgnition;
      VerticalTextView graphYLabelIgnition = ViewBindings.findChildViewById(rootView, id);
      if (graphYLabelIgnition == null) {
        break missingId;
      }

      id = R.id.tvGraphYLabelRight;
      VerticalTextView graphYLabelRight = ViewBindings.findChildViewById(rootView, id);
      if (graphYLabelRight == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FuelDrainGraphBinding((ConstraintLayout) rootView, appBarLayout,
          chkFuelAlgorithm, chkFuelRawData, chkIgnition, chkSpeed, guideline, arrowImage, line1,
          lineChart, ignitionPanel, portSpinner, graphXLabel, graphYLabel, graphYLabelIgnition,
          graphYLabelRight);
    }
    // Worked case: if chkIgnition is missing, id equals R.id.chkIgnition and getResourceName turns
    // it into a name of the form <package>:id/chkIgnition. The message then reads "Missing
    // required view with ID: <package>:id/chkIgnition".
    String missingId = rootView.getResources().getResourceName(id);
    // The absence is reported as a NullPointerException instead of returning null, so callers
    // never receive a partly bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
