/*
 * Keeps typed references to the views of dialog_eco_driving_filter: a toolbar include, a radio
 * group with one button held as a field, a search view, a list and a no-data include. inflate
 * creates the layout and passes its root to bind. bind checks each required id in turn and either
 * builds the binding or throws a NullPointerException naming the first id it could not find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;
import com.welratec.report.detail.widget.CustomRadioButton;

/**
 * Binds dialog_eco_driving_filter: the eco-driving filter, its toolbar, the company, branch, driver and rating tabs, search, list and no-data panel.
 */
public final class DialogEcoDrivingFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarPanel;

  @NonNull
  public final RadioGroup filterGroup;

  /**
   * Bound from id rbCompany and typed as CustomRadioButton; any other button in filterGroup has no
   * field here and must be reached through filterGroup.
   */
  @NonNull
  public final CustomRadioButton defaultRadio;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final RecyclerView filterList;

  /**
   * A binding for an included layout rather than a plain view, created from the include's root in
   * bind.
   */
  @NonNull
  public final NoDataPanelBinding noDataPanel;

  private DialogEcoDrivingFilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarPanel, @NonNull RadioGroup filterGroup, @NonNull CustomRadioButton defaultRadio, @NonNull SearchView searchView, @NonNull RecyclerView filterList, @NonNull NoDataPanelBinding noDataPanel) {
    this.rootView = rootView;
    this.toolbarPanel = toolbarPanel;
    this.filterGroup = filterGroup;
    this.defaultRadio = defaultRadio;
    this.searchView = searchView;
    this.filterList = filterList;
    this.noDataPanel = noDataPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEcoDrivingFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no parent-derived layout params and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEcoDrivingFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_eco_driving_filter, parent, false);
    // Calling with attachToParent true and a null parent fails on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEcoDrivingFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup order fixes which id is named in the error when several views are missing at
      // once.
      id = R.id.toolbarPanel;
      View toolbarPanel_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbarPanel_ == null) {
        break missingId;
      }
      ToolbarBinding toolbarPanel = ToolbarBinding.bind(toolbarPanel_);

      id = R.id.filterGroup;
      RadioGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      // The generic lookup takes its type from the assignment, so a view with this id of another
      // class throws ClassCastException instead of yielding null.
      CustomRadioButton defaultRadio = ViewBindings.findChildViewById(rootView, id);
      if (defaultRadio == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.filterList;
      RecyclerView filterList = ViewBindings.findChildViewById(rootView, id);
      if (filterList == null) {
        break missingId;
      }

      id = R.id.noDataPanel;
      View noDataPanel_ = ViewBindings.findChildViewById(rootView, id);
      if (noDataPanel_ == null) {
        break missingId;
      }
      NoDataPanelBinding noDataPanel = NoDataPanelBinding.bind(noDataPanel_);

      // Reached only when all six lookups returned non-null views.
      return new DialogEcoDrivingFilterBinding((LinearLayout) rootView, toolbarPanel, filterGroup, defaultRadio, searchView, filterList, noDataPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
