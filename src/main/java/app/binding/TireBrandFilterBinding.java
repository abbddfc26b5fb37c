/*
 * Inflates tire_brand_filter or wraps its root, exposing the root LinearLayout, a search box, a
 * radio group with three buttons, a list and two nested bindings for included panels. bind looks
 * the views up in a fixed order and stops at the first one missing, so the exception names the
 * earliest missing id in that order. The two included panels are found as plain views and handed
 * to their own bind methods. Their inner views are therefore reached through panelToolbar and
 * panelNoData, not as fields of this class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds tire_brand_filter: the tire filter: company, branch and tire brand tabs over one list.
 */
public final class TireBrandFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding of the included toolbar panel rather than a view; its root is the view found under
   * the panelToolbar id.
   */
  @NonNull
  public final ToolbarBinding panelToolbar;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RadioGroup rgGrpFilter;

  @NonNull
  public final RadioButton rbCompany;

  @NonNull
  public final RadioButton rbBranch;

  @NonNull
  public final RadioButton rbTireBrand;

  @NonNull
  public final NoDataPanelBinding panelNoData;

  @NonNull
  public final RecyclerView recyclerFilter;

  private TireBrandFilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding panelToolbar, @NonNull SearchView searchView, @NonNull RadioGroup rgGrpFilter, @NonNull RadioButton rbCompany, @NonNull RadioButton rbBranch, @NonNull RadioButton rbTireBrand, @NonNull NoDataPanelBinding panelNoData, @NonNull RecyclerView recyclerFilter) {
    this.rootView = rootView;
    this.panelToolbar = panelToolbar;
    this.searchView = searchView;
    this.rgGrpFilter = rgGrpFilter;
    this.rbCompany = rbCompany;
    this.rbBranch = rbBranch;
    this.rbTireBrand = rbTireBrand;
    this.panelNoData = panelNoData;
    this.recyclerFilter = recyclerFilter;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TireBrandFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TireBrandFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout's root. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tire_brand_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TireBrandFilterBinding bind(@NonNull View rootView) {
    int id;
    // At any break, id holds the id being searched for at that moment, which is what the message
    // after the block reports. A break skips the return, so the code after the block runs only on
    // a miss.
    missingId: {
      id = R.id.panelToolbar;
      View panelToolbarView = ViewBindings.findChildViewById(rootView, id);
      if (panelToolbarView == null) {
        break missingId;
      }
      // ToolbarBinding.bind runs before searchView is looked up, so if it throws, none of the
      // later views are searched.
      ToolbarBinding panelToolbar = ToolbarBinding.bind(panelToolbarView);

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.rgGrpFilter;
      RadioGroup rgGrpFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgGrpFilter == null) {
        break missingId;
      }

      // The three buttons are searched from the root by their own ids, not through rgGrpFilter, so
      // bind only needs them somewhere under the root.
      id = R.id.rbCompany;
      RadioButton rbCompany = ViewBindings.findChildViewById(rootView, id);
      if (rbCompany == null) {
        break missingId;
      }

      id = R.id.rbBranch;
      RadioButton rbBranch = ViewBindings.findChildViewById(rootView, id);
      if (rbBranch == null) {
        break missingId;
      }

      id = R.id.rbTireBrand;
      RadioButton rbTireBrand = ViewBindings.findChildViewById(rootView, id);
      if (rbTireBrand == null) {
        break missingId;
      }

      id = R.id.panelNoData;
      View panelNoDataView = ViewBindings.findChildViewById(rootView, id);
      if (panelNoDataView == null) {
        break missingId;
      }
      // The no-data panel is bound the same way as the toolbar, from the view found under its
      // include id.
      NoDataPanelBinding panelNoData = NoDataPanelBinding.bind(panelNoDataView);

      id = R.id.recyclerFilter;
      RecyclerView recyclerFilter = ViewBindings.findChildViewById(rootView, id);
      if (recyclerFilter == null) {
        break missingId;
      }

      return new TireBrandFilterBinding((LinearLayout) rootView, panelToolbar, searchView, rgGrpFilter, rbCompany, rbBranch, rbTireBrand, panelNoData, recyclerFilter);
    }
    // getResourceName itself throws Resources.NotFoundException if the id has no name, so that
    // case ends without this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
