/*
 * Collects the vehicle-model filter dialog's views: a nested toolbar binding, a radio group with
 * four radio buttons, a search view, a nested no-data binding and a BaseRecyclerView list. inflate
 * inflates the layout unattached, adds it to the parent when attachToParent is true, and calls
 * bind. bind resolves each id in a fixed order, wraps the two included layouts in their own
 * binding classes after checking they exist, and throws a NullPointerException naming the first
 * missing id. Every field is final and set once in the private constructor.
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

/** Binds filter_dialog_vehicle_model: app.ui.FilterDialog's company, branch, vehicle model and rent status tabs. */
public final class FilterBinding2 implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding over the include with the toolbarLayout id.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final CustomRadioButton rbCompany;

  @NonNull
  public final CustomRadioButton rbBranch;

  @NonNull
  public final CustomRadioButton rbVehicleModel;

  @NonNull
  public final CustomRadioButton rbRentStatus;

  @NonNull
  public final SearchView searchView;

  /**
   * Nested binding for the include with the layoutNoData id; the field keeps that id's name,
   * unlike noDataLayout in FilterBinding.
   */
  @NonNull
  public final NoDataPanelBinding layoutNoData;

  /**
   * Typed as BaseRecyclerView, so the view with the recyclerView id in this layout must be that
   * class or a subclass, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BaseRecyclerView recyclerView;

  private FilterBinding2(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull RadioGroup radioGroup, @NonNull CustomRadioButton rbCompany, @NonNull CustomRadioButton rbBranch, @NonNull CustomRadioButton rbVehicleModel, @NonNull CustomRadioButton rbRentStatus, @NonNull SearchView searchView, @NonNull NoDataPanelBinding layoutNoData, @NonNull BaseRecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.radioGroup = radioGroup;
    this.rbCompany = rbCompany;
    this.rbBranch = rbBranch;
    this.rbVehicleModel = rbVehicleModel;
    this.rbRentStatus = rbRentStatus;
    this.searchView = searchView;
    this.layoutNoData = layoutNoData;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding2 inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so this call gives the dialog root no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the dialog root; a manual addView follows only
    // on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.filter_dialog_vehicle_model, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // Checked as a plain View first so that a missing include is reported with its own id.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The four radio buttons are checked in the order company, branch, vehicle model, rent
      // status; if both branch and rent status are absent, the error names rbBranch.
      id = R.id.rbCompany;
      CustomRadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbBranch;
      CustomRadioButton rbBranch = ViewBindings.findChildViewById(rootView, id);
      if (rbBranch == null) {
        break missingId;
      }

      id = R.id.rbVehicleModel;
      CustomRadioButton rbVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (rbVehicleModel == null) {
        break missingId;
      }

      id = R.id.rbRentStatus;
      CustomRadioButton rbRentStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbRentStatus == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.layoutNoData;
      View layoutNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoDataView == null) {
        break missingId;
      }
      // Runs after the null check, so NoDataPanelBinding.bind only gets the found include root.
      NoDataPanelBinding layoutNoData = NoDataPanelBinding.bind(layoutNoDataView);

      id = R.id.recyclerView;
      BaseRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout, and the argument order matches the constructor.
      return new FilterBinding2((LinearLayout) rootView, toolbarLayout, radioGroup, rbCompany, rbBranch, rbVehicleModel, rbRentStatus, searchView, layoutNoData, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
