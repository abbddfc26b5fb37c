/*
 * Maps the vehicle-category filter dialog onto fields whose names differ from their ids:
 * toolbarPanel from panelToolbar, filterGroup from rgGrpFilter, the four radio fields from
 * rbCompany, rbBranch, rbVehicle and rbVehicleCategory, noDataPanel from panelNoData and
 * filterList from recyclerFilter. inflate inflates the layout unattached, attaches on request and
 * calls bind. bind looks each id up in that order, turns the two included layouts into nested
 * bindings after a null check, and throws on the first missing id with its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.overview.widget.BaseRecyclerView;

/** Binds filter_dialog_vehicle_category. */
public final class FilterDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar found by the panelToolbar id.
   */
  @NonNull
  public final ToolbarBinding toolbarPanel;

  @NonNull
  public final RadioGroup filterGroup;

  @NonNull
  public final CustomRadioButton companyRadio;

  @NonNull
  public final CustomRadioButton branchRadio;

  @NonNull
  public final CustomRadioButton vehicleRadio;

  @NonNull
  public final CustomRadioButton vehicleCategoryRadio;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final NoDataPanelBinding noDataPanel;

  /**
   * Typed as BaseRecyclerView; the view with the recyclerFilter id must be of that type, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BaseRecyclerView filterList;

  private FilterDialogBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarPanel, @NonNull RadioGroup filterGroup, @NonNull CustomRadioButton companyRadio, @NonNull CustomRadioButton branchRadio, @NonNull CustomRadioButton vehicleRadio, @NonNull CustomRadioButton vehicleCategoryRadio, @NonNull SearchView searchView, @NonNull NoDataPanelBinding noDataPanel, @NonNull BaseRecyclerView filterList) {
    this.rootView = rootView;
    this.toolbarPanel = toolbarPanel;
    this.filterGroup = filterGroup;
    this.companyRadio = companyRadio;
    this.branchRadio = branchRadio;
    this.vehicleRadio = vehicleRadio;
    this.vehicleCategoryRadio = vehicleCategoryRadio;
    this.searchView = searchView;
    this.noDataPanel = noDataPanel;
    this.filterList = filterList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent is used to build the root's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the inflated root, which bind needs; when
    // attachToParent is true, the root is added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_dialog_vehicle_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each id is assigned before its lookup, so after a break id is the one that was not found;
    // for example, a missing rbVehicle gives a message ending in id/rbVehicle.
    missingId: {
      id = R.id.panelToolbar;
      View toolbarPanelView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPanelView == null) {
        break missingId;
      }
      // Built only after the null check, so ToolbarBinding.bind gets the found include root.
      ToolbarBinding toolbarPanel = ToolbarBinding.bind(toolbarPanelView);

      id = R.id.rgGrpFilter;
      RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      CustomRadioButton companyRadio = ViewBindings.findChildViewById(rootView, id);
      if (companyRadio == null) {
        break missingId;
      }

      id = R.id.rbBranch;
      CustomRadioButton branchRadio = ViewBindings.findChildViewById(rootView, id);
      if (branchRadio == null) {
        break missingId;
      }

      id = R.id.rbVehicle;
      CustomRadioButton vehicleRadio = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRadio == null) {
        break missingId;
      }

      id = R.id.rbVehicleCategory;
      CustomRadioButton vehicleCategoryRadio = ViewBindings.findChildViewById(rootView, id);
      if (vehicleCategoryRadio == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.panelNoData;
      View noDataPanelView = ViewBindings.findChildViewById(rootView, id);
      if (noDataPanelView == null) {
        break missingId;
      }
      // Same pattern for the no-data include: it is checked as a View, then wrapped by
      // NoDataPanelBinding.bind.
      NoDataPanelBinding noDataPanel = NoDataPanelBinding.bind(noDataPanelView);

      id = R.id.recyclerFilter;
      BaseRecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout, and the argument order follows the
      // constructor.
      return new FilterDialogBinding((LinearLayout) rootView, toolbarPanel, filterGroup, companyRadio, branchRadio, vehicleRadio, vehicleCategoryRadio, searchView, noDataPanel, filterList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
