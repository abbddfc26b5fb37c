/*
 * Gives typed access to the system log filter screen. It exposes a toolbar and a no-data panel
 * (each wrapped in its own binding), four radio buttons, a radio group, a filter list, and a
 * search view with its container. Inflation builds the layout and hands its root to bind, which
 * looks up each required child in a fixed order and throws a NullPointerException naming the first
 * missing id. The root is cast to LinearLayout and serves as both the root and the panel argument.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.overview.widget.BaseRecyclerView;

public final class SystemLogFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomRadioButton branchRadio;

  @NonNull
  public final CustomRadioButton companyRadio;

  @NonNull
  public final RadioGroup filterGroup;

  @NonNull
  public final BaseRecyclerView filterList;

  @NonNull
  public final NoDataPanelBinding noDataPanel;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View searchViewContainer;

  @NonNull
  public final CustomRadioButton statusRadio;

  @NonNull
  public final ToolbarBinding toolbarPanel;

  @NonNull
  public final CustomRadioButton vehicleRadio;

  /**
   * The fields are declared in a different order from these parameters, and bind passes arguments
   * by position. Reordering either side can swap two radio buttons of the same type without a
   * compile error.
   */
  private SystemLogFilterBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout fContainer,
      @NonNull LinearLayout panel, @NonNull NoDataPanelBinding noDataPanel,
      @NonNull ToolbarBinding toolbarPanel, @NonNull CustomRadioButton branchRadio,
      @NonNull CustomRadioButton companyRadio, @NonNull CustomRadioButton statusRadio,
      @NonNull CustomRadioButton vehicleRadio, @NonNull BaseRecyclerView filterList,
      @NonNull RadioGroup filterGroup, @NonNull SearchView searchView,
      @NonNull View searchViewContainer) {
    this.rootView = rootView;
    this.branchRadio = branchRadio;
    this.companyRadio = companyRadio;
    this.filterGroup = filterGroup;
    this.filterList = filterList;
    this.noDataPanel = noDataPanel;
    this.searchView = searchView;
    this.searchViewContainer = searchViewContainer;
    this.statusRadio = statusRadio;
    this.toolbarPanel = toolbarPanel;
    this.vehicleRadio = vehicleRadio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemLogFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemLogFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, with the parent giving only layout
    // parameters. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.filter_fragment_system_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemLogFilterBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.f_container;
      FrameLayout fContainer = ViewBindings.findChildViewById(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      // Casting here, after the app bar and container lookups, means a root that is not a
      // LinearLayout throws ClassCastException only once those two are found.
      LinearLayout panel = (LinearLayout) rootView;

      id = R.id.panelNoData;
      View panelNoData = ViewBindings.findChildViewById(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      // The nested bindings wrap the found panel views, so toolbarPanel and noDataPanel give typed
      // access to views inside those panels. Each is built immediately, even if a later id proves
      // missing.
      NoDataPanelBinding noDataPanel = NoDataPanelBinding.bind(panelNoData);

      id = R.id.panelToolbar;
      View panelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelToolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarPanel = ToolbarBinding.bind(panelToolbar);

      id = R.id.rbBranch;
      CustomRadioButton branchRadio = ViewBindings.findChildViewById(rootView, id);
      if (branchRadio == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      CustomRadioButton companyRadio = ViewBindings.findChildViewById(rootView, id);
      if (companyRadio == null) {
        break missingId;
      }

      id = R.id.rbStatus;
      CustomRadioButton statusRadio = ViewBindings.findChildViewById(rootView, id);
      if (statusRadio == null) {
        break missingId;
      }

      id = R.id.rbVehicle;
      CustomRadioButton vehicleRadio = ViewBindings.findChildViewById(rootView, id);
      if (vehicleRadio == null) {
        break missingId;
      }

      // With the four radio buttons found but recyclerFilter absent, the break leaves id at
      // recyclerFilter, and getResourceName turns it into the name shown in the exception.
      id = R.id.recyclerFilter;
      BaseRecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.rgGrpFilter;
      RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view_searchview;
      View viewSearchview = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchview == null) {
        break missingId;
      }

      // The view found as view_searchview is passed last and stored as searchViewContainer. panel
      // appears twice because the root doubles as the panel.
      return new SystemLogFilterBinding(panel, appBarLayout, fContainer, panel,
          noDataPanel, toolbarPanel, branchRadio, companyRadio, statusRadio, vehicleRadio,
          filterList, filterGroup, searchView, viewSearchview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
