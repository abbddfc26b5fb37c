/*
 * Gives typed access to the views of the filter_fragment_device_type layout, including wrapped
 * bindings for the included no-data and toolbar panels. inflate creates the layout and passes its
 * root to bind, which looks up each child by ID in a fixed order. bind wraps the two panel views
 * in their own bindings along the way and builds the binding only if every lookup succeeds.
 * Otherwise it throws naming the first absent ID.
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

public final class DeviceTypeFilterBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final NoDataPanelBinding panelNoData;

  public final ToolbarBinding panelToolbar;

  public final CustomRadioButton rbCompany;

  public final BaseRecyclerView recyclerFilter;

  public final RadioGroup rgGrpFilter;

  public final SearchView searchView;

  private DeviceTypeFilterBinding2(LinearLayout rootView,
      AppBarLayout llLayout, FrameLayout fContainer,
      LinearLayout linearLayout2, NoDataPanelBinding panelNoData,
      ToolbarBinding panelToolbar, CustomRadioButton rbCompany,
      CustomRadioButton rbDeviceType, BaseRecyclerView recyclerFilter,
      RadioGroup rgGrpFilter, SearchView searchView) {
    this.rootView = rootView;
    this.panelNoData = panelNoData;
    this.panelToolbar = panelToolbar;
    this.rbCompany = rbCompany;
    this.recyclerFilter = recyclerFilter;
    this.rgGrpFilter = rgGrpFilter;
    this.searchView = searchView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params until a container adds it.
   */
  public static DeviceTypeFilterBinding2 inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DeviceTypeFilterBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so the returned root is the inflated view itself.
    // A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.filter_fragment_device_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DeviceTypeFilterBinding2 bind(View rootView) {
    int id;
    missingId: {
      // Lookup order decides which ID is named when several are absent, because the first failure
      // ends the block.
      id = R.id.appBarLayout5;
      AppBarLayout llLayout = ViewBindings.findChildViewById(rootView, id);
      if (llLayout == null) {
        break missingId;
      }

      id = R.id.f_container;
      FrameLayout fContainer = ViewBindings.findChildViewById(rootView, id);
      if (fContainer == null) {
        break missingId;
      }

      // linearLayout2 is the root itself, cast, so it and getRoot return the same object; the cast
      // throws ClassCastException if the layout root is no longer a LinearLayout.
      LinearLayout linearLayout2 = (LinearLayout) rootView;

      id = R.id.panelNoData;
      // An included layout is fetched as a plain View and only then wrapped, so this lookup cannot
      // fail by type.
      View panelNoData = ViewBindings.findChildViewById(rootView, id);
      if (panelNoData == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a view missing inside the included
      // panel throws from NoDataPanelBinding.bind before later IDs here are checked.
      NoDataPanelBinding binding_panelNoData = NoDataPanelBinding.bind(panelNoData);

      id = R.id.panelToolbar;
      View panelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_panelToolbar = ToolbarBinding.bind(panelToolbar);

      id = R.id.rbCompany;
      CustomRadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbDeviceType;
      CustomRadioButton rbDeviceType = ViewBindings.findChildViewById(rootView, id);
      if (rbDeviceType == null) {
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

      return new DeviceTypeFilterBinding2((LinearLayout) rootView, llLayout, fContainer, linearLayout2,
          binding_panelNoData, binding_panelToolbar, rbCompany, rbDeviceType, recyclerFilter,
          rgGrpFilter, searchView);
    }
    // id still holds the failed lookup's ID, giving a name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
