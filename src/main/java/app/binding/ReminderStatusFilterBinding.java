/*
 * Binds the reminder status filter screen: a search view, a radio group, five filter radio
 * buttons, a list view for filter entries, and two included panels wrapped in their own bindings.
 * bind looks up the views by id in order, hands each included panel to that panel's bind, and
 * builds the binding only when all are found. The first missing id is reported in an exception.
 * The inflate overloads produce the tree and feed its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.SearchView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomRadioButton;
import com.welratec.report.overview.widget.BaseRecyclerView;

public final class ReminderStatusFilterBinding implements ViewBinding {
  private final LinearLayout rootView;

  /**
   * Nested binding for the included panelNoData layout; the panel's own child views are reached
   * through it rather than through this class.
   */
  public final NoDataPanelBinding noDataPanel;

  public final ToolbarBinding toolbarPanel;

  public final CustomRadioButton branchRadio;

  public final CustomRadioButton companyRadio;

  public final CustomRadioButton maintenanceRadio;

  public final CustomRadioButton statusRadio;

  public final CustomRadioButton vehicleRadio;

  public final BaseRecyclerView filterList;

  public final RadioGroup filterGroup;

  public final SearchView searchView;

  private ReminderStatusFilterBinding(LinearLayout rootView, AppBarLayout appBarLayout,
      FrameLayout fContainer, LinearLayout mainContainer, NoDataPanelBinding noDataPanel,
      ToolbarBinding toolbarPanel, CustomRadioButton branchRadio, CustomRadioButton companyRadio,
      CustomRadioButton maintenanceRadio, CustomRadioButton statusRadio,
      CustomRadioButton vehicleRadio, BaseRecyclerView filterList, RadioGroup filterGroup,
      SearchView searchView) {
    this.rootView = rootView;
    this.noDataPanel = noDataPanel;
    this.toolbarPanel = toolbarPanel;
    this.branchRadio = branchRadio;
    this.companyRadio = companyRadio;
    this.maintenanceRadio = maintenanceRadio;
    this.statusRadio = statusRadio;
    this.vehicleRadio = vehicleRadio;
    this.filterList = filterList;
    this.filterGroup = filterGroup;
    this.searchView = searchView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, leaving the root unattached and without parent-derived layout
   * params.
   */
  public static ReminderStatusFilterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ReminderStatusFilterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout params only. Attachment, when requested, is done by addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_fragment_reminder_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ReminderStatusFilterBinding bind(View rootView) {
    // id tracks the view being looked up so a missing one can be named in the error.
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

      // mainContainer is the root itself, cast rather than looked up, so id is not updated and no
      // missing-view check applies. A root that is not a LinearLayout throws ClassCastException
      // here, before later lookups run.
      LinearLayout mainContainer = (LinearLayout) rootView;

      id = R.id.panelNoData;
      // Looked up as a plain View because it wraps an included layout. Only after its presence is
      // confirmed is it handed to NoDataPanelBinding.bind.
      View panelNoData = ViewBindings.findChildViewById(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      // Any exception from NoDataPanelBinding.bind passes straight out of this method and bypasses
      // the missing-id message below.
      NoDataPanelBinding noDataPanel = NoDataPanelBinding.bind(panelNoData);

      id = R.id.panelToolbar;
      View panelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelToolbar == null) {
        break missingId;
      }
      // Same pattern as the no-data panel: presence is checked here, and the inner views are bound
      // by ToolbarBinding.bind.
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

      id = R.id.rbMaintenance;
      CustomRadioButton maintenanceRadio = ViewBindings.findChildViewById(rootView, id);
      if (maintenanceRadio == null) {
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

      id = R.id.recyclerFilter;
      BaseRecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      // filterGroup is looked up separately from the five radio buttons, so each of them has its
      // own required id.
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

      return new ReminderStatusFilterBinding((LinearLayout) rootView, appBarLayout, fContainer,
          mainContainer, noDataPanel, toolbarPanel, branchRadio, companyRadio, maintenanceRadio,
          statusRadio, vehicleRadio, filterList, filterGroup, searchView);
    }
    // Worked case: if panelToolbar is absent, id is R.id.panelToolbar and the message ends with
    // <package>:id/panelToolbar. The radio buttons after it are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
