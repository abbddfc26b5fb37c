/*
 * Binds an already inflated CoordinatorLayout panel that contains an AppBarLayout, a
 * CollapsingToolbarLayout, a search view, a toggle group with two buttons, two recycler views and
 * an empty-state include. bind looks up thirteen child ids in a fixed order, wraps no_data_view
 * with EmptyStateBinding, and takes the coordinator from the root itself. Seven of the views are
 * exposed as public fields. The first id not found ends bind with a NullPointerException that
 * names it. There is no inflate method, so callers supply the inflated root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.welratec.manager.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ReportDetailPanelBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Found under panelBottomSheet.
   */
  @NonNull
  public final CollapsingToolbarLayout bottomSheet;

  /**
   * The root view itself rather than a child, so this and getRoot return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Wraps the view found under no_data_view through EmptyStateBinding.
   */
  @NonNull
  public final EmptyStateBinding noDataView;

  @NonNull
  public final RecyclerView rvItem;

  @NonNull
  public final SearchView searchView;

  /**
   * Found under rb_group.
   */
  @NonNull
  public final MaterialButtonToggleGroup radioGroup;

  /**
   * Found under panelUpper.
   */
  @NonNull
  public final AppBarLayout upperPanel;

  private ReportDetailPanelBinding(@NonNull CoordinatorLayout rootView, @NonNull View line,
      @NonNull View line1, @NonNull View line2, @NonNull EmptyStateBinding noDataView,
      @NonNull CollapsingToolbarLayout bottomSheet, @NonNull CoordinatorLayout coordinator,
      @NonNull AppBarLayout upperPanel, @NonNull MaterialButtonToggleGroup radioGroup,
      @NonNull MaterialButton rbJob, @NonNull MaterialButton rbVehicle,
      @NonNull RecyclerView rvItem, @NonNull RecyclerView rvStatus,
      @NonNull SearchView searchView, @NonNull View viewArrow) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.coordinator = coordinator;
    this.noDataView = noDataView;
    this.rvItem = rvItem;
    this.searchView = searchView;
    this.radioGroup = radioGroup;
    this.upperPanel = upperPanel;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReportDetailPanelBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Example: if line and line1 exist but line2 does not, id holds R.id.line2 at the break and no
    // later view is looked up.
    missingId: {
      // id is set before the lookup so that a miss reports line.
      id = R.id.line;View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.line1;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.line2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.no_data_view;
      View noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }
      // Built right after the include is found and before the panelBottomSheet lookup.
      EmptyStateBinding binding_noDataView = EmptyStateBinding.bind(noDataView);

      id = R.id.panelBottomSheet;
      CollapsingToolbarLayout bottomSheet = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // findChildViewById searches only the root's children, so the root is taken by cast, and a
      // non-CoordinatorLayout root fails here with ClassCastException.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = R.id.panelUpper;
      AppBarLayout upperPanel = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (upperPanel == null) {
        break missingId;
      }

      id = R.id.rb_group;
      MaterialButtonToggleGroup rbGp = (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (rbGp == null) {
        break missingId;
      }

      id = R.id.rb_job;
      MaterialButton rbJob = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (rbJob == null) {
        break missingId;
      }

      id = R.id.rb_vehicle;
      MaterialButton rbVehicle = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (rbVehicle == null) {
        break missingId;
      }

      id = R.id.rvItem;
      RecyclerView rvItem = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvItem == null) {
        break missingId;
      }

      id = R.id.rvStatus;
      RecyclerView rvStatus = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvStatus == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.viewArrow;
      View viewArrow = ViewBindings.findChildViewById(rootView, id);
      if (viewArrow == null) {
        break missingId;
      }

      // Arguments are positional, and the noDataView slot takes the EmptyStateBinding rather than
      // the raw view.
      return new ReportDetailPanelBinding((CoordinatorLayout) rootView, line, line1, line2,
          binding_noDataView, bottomSheet, coordinator, upperPanel, rbGp, rbJob, rbVehicle, rvItem,
          rvStatus, searchView, viewArrow);
    }
    // Reached only by a break, with id holding the first of the thirteen ids not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
