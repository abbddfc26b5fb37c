/*
 * Connects the branch, company and rent-status filter screen to typed views. bind looks up ten
 * child ids under a LinearLayout root, turns two included panels into their own nested bindings,
 * and throws with the name of the first id it cannot find. inflate builds
 * R.layout.filter_fragment_branch_rent_status and passes the result to bind; the one-argument
 * inflate builds it detached. The app bar, the frame container and the rent-status radio button
 * must exist but are not kept as fields.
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

public final class FilterBranchRentStatusBinding implements ViewBinding {
  private final LinearLayout root;

  /**
   * Nested binding for the included no-data panel, built by NoDataPanelBinding.bind from the view
   * found under the panelNoData id.
   */
  public final NoDataPanelBinding panelNoData;

  /**
   * Nested binding for the included toolbar, built the same way from the view found under
   * panelToolbar.
   */
  public final ToolbarBinding panelToolbar;

  public final CustomRadioButton rbBranch;

  public final CustomRadioButton rbCompany;

  public final BaseRecyclerView recyclerFilter;

  public final RadioGroup rgGrpFilter;

  public final SearchView searchView;

  /**
   * root and root2 are both the root view bind received; only root is stored, and appBarLayout5,
   * fContainer and rbRentStatus are not kept.
   */
  private FilterBranchRentStatusBinding(LinearLayout root, AppBarLayout appBarLayout5,
      FrameLayout fContainer, LinearLayout root2, NoDataPanelBinding panelNoData,
      ToolbarBinding panelToolbar, CustomRadioButton rbBranch, CustomRadioButton rbCompany,
      CustomRadioButton rbRentStatus, BaseRecyclerView recyclerFilter, RadioGroup rgGrpFilter,
      SearchView searchView) {
    this.root = root;
    this.panelNoData = panelNoData;
    this.panelToolbar = panelToolbar;
    this.rbBranch = rbBranch;
    this.rbCompany = rbCompany;
    this.recyclerFilter = recyclerFilter;
    this.rgGrpFilter = rgGrpFilter;
    this.searchView = searchView;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static FilterBranchRentStatusBinding bind(View rootView) {
    // On the first missing child view, break out and report its id.
    int id;
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout5 = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout5 == null) {
        break missingId;
      }

      id = R.id.f_container;
      FrameLayout fContainer = ViewBindings.findChildViewById(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      // The cast happens here, after two lookups, so a root that is not a LinearLayout passes the
      // first two checks and then fails with ClassCastException instead of the missing-id
      // exception.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.panelNoData;
      // Looked up as a plain View because only its nested binding is kept; the next call builds
      // that binding from it.
      View panelNoData = ViewBindings.findChildViewById(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      NoDataPanelBinding binding_panelNoData = NoDataPanelBinding.bind(panelNoData);

      id = R.id.panelToolbar;
      View panelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_panelToolbar = ToolbarBinding.bind(panelToolbar);

      id = R.id.rbBranch;
      CustomRadioButton rbBranch = ViewBindings.findChildViewById(rootView, id);
      if (rbBranch == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      CustomRadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      // Must be present for bind to succeed even though no field keeps it; code holding this
      // binding can reach it only through rgGrpFilter.
      id = R.id.rbRentStatus;
      CustomRadioButton rbRentStatus = ViewBindings.findChildViewById(rootView, id);
      if (rbRentStatus == null) {
        break missingId;
      }

      id = R.id.recyclerFilter;
      BaseRecyclerView recyclerFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilter == null) {
        break missingId;
      }

      id = R.id.rgGrpFilter;
      RadioGroup rgGrpFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgGrpFilter == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      return new FilterBranchRentStatusBinding((LinearLayout) rootView, appBarLayout5, fContainer,
          root, binding_panelNoData, binding_panelToolbar, rbBranch, rbCompany, rbRentStatus,
          recyclerFilter, rgGrpFilter, searchView);
    }
    // If searchView is the only id absent, all nine earlier lookups pass and the message names the
    // searchView id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public static FilterBranchRentStatusBinding inflate(LayoutInflater inflater) {
    // Passes a null parent, so the root is inflated without parent layout params and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  public static FilterBranchRentStatusBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attach stays false here and is done by addView below, so the method returns the inflated
    // root, not parent; attachToParent true with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.filter_fragment_branch_rent_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
