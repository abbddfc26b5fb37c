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

import x3.a_2;
import x3.b_2;

/**
 * Binds the expense filter screen, with two included panels bound through their own binding
 * classes. bind requires a LinearLayout root.
 */
public final class FilterFragmentExpenseBinding implements a_2 {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoDataPanelBinding panelNoData;

  @NonNull
  public final ToolbarBinding panelToolbar;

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
    View root = inflater.inflate(R.layout.filter_fragment_expense, parent, false);
    // When attachToParent is true, parent must be non-null. Otherwise the caller must add the
    // returned root itself.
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
      id = R.ViewIds.appBarLayout5;
      AppBarLayout appBarLayout = (AppBarLayout) b_2.a(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.ViewIds.f_container;
      FrameLayout fContainer = (FrameLayout) b_2.a(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      // The root serves as linearLayout without a lookup, so this step cannot break out. The root
      // must be a LinearLayout or the cast throws.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.ViewIds.panelNoData;
      View panelNoData = b_2.a(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      // Bound only after the include root was found, so the nested bind never receives null.
      NoDataPanelBinding binding_panelNoData = NoDataPanelBinding.bind(panelNoData);

      id = R.ViewIds.panelToolbar;
      View panelToolbar = b_2.a(rootView, id);
      if (panelToolbar == null) {
        break missingId;
      }
      // Same rule as the no-data panel. The toolbar include is checked before any radio button.
      ToolbarBinding binding_panelToolbar = ToolbarBinding.bind(panelToolbar);

      // The radio buttons are checked in the order branch, company, vehicle, and the first missing
      // one is the one reported.
      id = R.ViewIds.rbBranch;
      CustomRadioButton rbBranch = (CustomRadioButton) b_2.a(rootView, id);
      if (rbBranch == null) {
        break missingId;
      }

      id = R.ViewIds.rbCompany;
      CustomRadioButton rbCompany = (CustomRadioButton) b_2.a(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.ViewIds.rbVehicle;
      CustomRadioButton rbVehicle = (CustomRadioButton) b_2.a(rootView, id);
      if (rbVehicle == null) {
        break missingId;
      }

      id = R.ViewIds.recyclerFilter;
      BaseRecyclerView recyclerFilter = (BaseRecyclerView) b_2.a(rootView, id);
      if (recyclerFilter == null) {
        break missingId;
      }

      id = R.ViewIds.rgGrpFilter;
      RadioGroup rgGrpFilter = (RadioGroup) b_2.a(rootView, id);
      if (rgGrpFilter == null) {
        break missingId;
      }

      id = R.ViewIds.searchView;
      SearchView searchView = (SearchView) b_2.a(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FilterFragmentExpenseBinding((LinearLayout) rootView, appBarLayout, fContainer,
          linearLayout, binding_panelNoData, binding_panelToolbar, rbBranch, rbCompany, rbVehicle,
          recyclerFilter, rgGrpFilter, searchView);
    }
    // id holds the id that failed. Since the root step assigns none, the root itself can never be
    // reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
