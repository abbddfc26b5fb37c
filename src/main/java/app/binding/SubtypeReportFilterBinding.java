/*
 * Binds the filter_fragment_subtype_report layout, whose root is a LinearLayout holding a toolbar,
 * a search view, radio buttons, a RadioGroup, a filter recycler and a no-data panel. Both inflate
 * overloads inflate the layout and call bind. bind looks up each required child in a fixed order
 * and wraps the toolbar and no-data panels in their own bindings. If a child is missing, it throws
 * naming the first missing id. The branch, company and vehicle radio buttons are exposed as
 * fields, along with the RadioGroup from rgGrpFilter.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.overview.widget.BaseRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SubtypeReportFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding created from the panelNoData view by NoDataPanelBinding.bind.
   */
  @NonNull
  public final NoDataPanelBinding noDataPanel;

  @NonNull
  public final ToolbarBinding toolbarPanel;

  @NonNull
  public final CustomRadioButton branchRadio;

  @NonNull
  public final CustomRadioButton companyRadio;

  @NonNull
  public final CustomRadioButton vehicleRadio;

  @NonNull
  public final BaseRecyclerView filterRecycler;

  @NonNull
  public final RadioGroup filterGroup;

  /**
   * SearchView from the appcompat library. It is looked up last in bind, so it is reported missing
   * only when every other required view is present.
   */
  @NonNull
  public final SearchView searchView;

  /**
   * Parameter order matches the argument list at the end of bind. Six parameters share the
   * CustomRadioButton type, so a swapped argument would compile and bind the wrong button to a
   * field.
   */
  private SubtypeReportFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout container,
      @NonNull LinearLayout filterLayout, @NonNull NoDataPanelBinding noDataPanel,
      @NonNull ToolbarBinding toolbarPanel, @NonNull CustomRadioButton branchRadio,
      @NonNull CustomRadioButton companyRadio, @NonNull CustomRadioButton rbExpenseCategory,
      @NonNull CustomRadioButton rbExpenseType, @NonNull CustomRadioButton rbSubType,
      @NonNull CustomRadioButton vehicleRadio, @NonNull BaseRecyclerView filterRecycler,
      @NonNull RadioGroup filterGroup, @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.noDataPanel = noDataPanel;
    this.toolbarPanel = toolbarPanel;
    this.branchRadio = branchRadio;
    this.companyRadio = companyRadio;
    this.vehicleRadio = vehicleRadio;
    this.filterRecycler = filterRecycler;
    this.filterGroup = filterGroup;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SubtypeReportFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SubtypeReportFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that layout params can still come from parent. The root is added only
    // when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.filter_fragment_subtype_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SubtypeReportFilterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.f_container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root itself is taken as filterLayout with no lookup, so id is not updated here. If the
      // root were not a LinearLayout, this cast would throw ClassCastException instead of the
      // missing-view error.
      LinearLayout filterLayout = (LinearLayout) rootView;

      id = R.id.panelNoData;
      View panelNoData = ViewBindings.findChildViewById(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      // The nested binding is built as soon as its panel is found, before the later lookups run.
      NoDataPanelBinding binding_noDataPanel = NoDataPanelBinding.bind(panelNoData);

      id = R.id.panelToolbar;
      View panelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarPanel = ToolbarBinding.bind(panelToolbar);

      // The six radio buttons are checked in this order, so when several are absent rbBranch is
      // named first.
      id = R.id.rbBranch;
      CustomRadioButton branchRadio = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (branchRadio == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      CustomRadioButton companyRadio = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (companyRadio == null) {
        break missingId;
      }

      id = R.id.rbExpenseCategory;
      CustomRadioButton rbExpenseCategory = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbExpenseCategory == null) {
        break missingId;
      }

      id = R.id.rbExpenseType;
      CustomRadioButton rbExpenseType = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbExpenseType == null) {
        break missingId;
      }

      id = R.id.rbSubType;
      CustomRadioButton rbSubType = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbSubType == null) {
        break missingId;
      }

      id = R.id.rbVehicle;
      CustomRadioButton vehicleRadio = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (vehicleRadio == null) {
        break missingId;
      }

      id = R.id.recyclerFilter;
      BaseRecyclerView filterRecycler = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (filterRecycler == null) {
        break missingId;
      }

      id = R.id.rgGrpFilter;
      RadioGroup filterGroup = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new SubtypeReportFilterBinding((LinearLayout) rootView, appBarLayout, container,
          filterLayout, binding_noDataPanel, binding_toolbarPanel, branchRadio, companyRadio,
          rbExpenseCategory, rbExpenseType, rbSubType, vehicleRadio, filterRecycler, filterGroup,
          searchView);
    }
    // For example, with rbSubType missing, id equals R.id.rbSubType at the break and the message
    // ends with id/rbSubType.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
