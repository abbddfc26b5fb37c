/*
 * Binds the filter_fragment_expense layout: a LinearLayout root holding an app bar, a frame
 * container, included toolbar and no-data panels, three CustomRadioButton choices in a RadioGroup,
 * a SearchView and a BaseRecyclerView. bind resolves each child in a fixed order and wraps the two
 * included panels in their own binding classes. The first missing id stops construction with an
 * exception naming it. The app bar, the frame container and the root passed as linearLayout must
 * be present but get no field.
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

public final class FilterFragmentExpenseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding for the included no-data panel, built by NoDataPanelBinding.bind from the view found
   * under R.id.panelNoData, so its children are reached through this object.
   */
  @NonNull
  public final NoDataPanelBinding panelNoData;

  @NonNull
  public final ToolbarBinding panelToolbar;

  @NonNull
  public final CustomRadioButton rbBranch;

  @NonNull
  public final CustomRadioButton rbCompany;

  @NonNull
  public final CustomRadioButton rbVehicle;

  @NonNull
  public final BaseRecyclerView recyclerFilter;

  @NonNull
  public final RadioGroup rgGrpFilter;

  @NonNull
  public final SearchView searchView;

  private FilterFragmentExpenseBinding(@NonNull LinearLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout fContainer,
      @NonNull LinearLayout linearLayout, @NonNull NoDataPanelBinding panelNoData,
      @NonNull ToolbarBinding panelToolbar, @NonNull CustomRadioButton rbBranch,
      @NonNull CustomRadioButton rbCompany, @NonNull CustomRadioButton rbVehicle,
      @NonNull BaseRecyclerView recyclerFilter, @NonNull RadioGroup rgGrpFilter,
      @NonNull SearchView searchView) {
    this.rootView = rootView;
    this.panelNoData = panelNoData;
    this.panelToolbar = panelToolbar;
    this.rbBranch = rbBranch;
    this.rbCompany = rbCompany;
    this.rbVehicle = rbVehicle;
    this.recyclerFilter = recyclerFilter;
    this.rgGrpFilter = rgGrpFilter;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterFragmentExpenseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterFragmentExpenseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the value returned is the layout root that bind expects; addView
    // attaches it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.filter_fragment_expense, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterFragmentExpenseBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // This layout's app bar id is appBarLayout5, and f_container keeps its underscore; a missing
      // one makes the error name that exact id.
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.f_container;
      FrameLayout fContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      // Not a lookup: the root itself is passed as linearLayout, and id still holds
      // R.id.f_container here, so a failing cast raises ClassCastException, not the missing-view
      // error.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.panelNoData;
      View panelNoData = ViewBindings.findChildViewById(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      // The included panel is first checked to exist under its id, then handed to
      // NoDataPanelBinding.bind; the binding stores the wrapper, not the raw view.
      NoDataPanelBinding binding_panelNoData = NoDataPanelBinding.bind(panelNoData);

      id = R.id.panelToolbar;
      View panelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelToolbar == null) {
        break missingId;
      }
      // Same pattern for the toolbar panel: panelToolbar holds a ToolbarBinding built from the
      // found view.
      ToolbarBinding binding_panelToolbar = ToolbarBinding.bind(panelToolbar);

      id = R.id.rbBranch;
      // The three radio buttons are looked up from the root, not through rgGrpFilter, so each
      // needs its own id in the layout.
      CustomRadioButton rbBranch = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbBranch == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      CustomRadioButton rbCompany = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbVehicle;
      CustomRadioButton rbVehicle = (CustomRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbVehicle == null) {
        break missingId;
      }

      id = R.id.recyclerFilter;
      BaseRecyclerView recyclerFilter = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilter == null) {
        break missingId;
      }

      id = R.id.rgGrpFilter;
      RadioGroup rgGrpFilter = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgGrpFilter == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FilterFragmentExpenseBinding((LinearLayout) rootView, appBarLayout, fContainer,
          linearLayout, binding_panelNoData, binding_panelToolbar, rbBranch, rbCompany, rbVehicle,
          recyclerFilter, rgGrpFilter, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
