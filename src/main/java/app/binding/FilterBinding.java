/*
 * Resolves the filter dialog's views into one object: the toolbar and no-data panel come back as
 * nested bindings, and the radio group, two radio buttons, search view and list as plain views.
 * bind walks the ids in a fixed order and, for the two included layouts, first checks that the
 * included root exists and then binds it through its own binding class. The first missing id stops
 * the walk and is reported by resource name. inflate only inflates, optionally attaches, and calls
 * bind.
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
 * Binds dialog_adas_event_filter: the ADAS event filter, its toolbar, the company, branch, driver and ADAS event tabs with the count of events chosen, search, list and no-data panel.
 */
public final class FilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Nested binding for the included toolbar, built from the view with the toolbarLayout id.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioGroup rgFilter;

  @NonNull
  public final CustomRadioButton defaultRadioButton;

  /**
   * Bound to the view with the rbADASEvent id.
   */
  @NonNull
  public final CustomRadioButton adasEventLabel;

  @NonNull
  public final SearchView searchView;

  /**
   * Nested binding for the included no-data panel, found by the noDataLayout id.
   */
  @NonNull
  public final NoDataPanelBinding noDataLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private FilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull RadioGroup rgFilter, @NonNull CustomRadioButton defaultRadioButton, @NonNull CustomRadioButton adasEventLabel, @NonNull SearchView searchView, @NonNull NoDataPanelBinding noDataLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.rgFilter = rgFilter;
    this.defaultRadioButton = defaultRadioButton;
    this.adasEventLabel = adasEventLabel;
    this.searchView = searchView;
    this.noDataLayout = noDataLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_adas_event_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // The include is first found as a plain View so that a missing include is reported under its
      // own id before ToolbarBinding.bind is called.
      View toolbarLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout_ == null) {
        break missingId;
      }
      // Runs only after the null check, so ToolbarBinding.bind never receives null.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayout_);

      id = R.id.rgFilter;
      RadioGroup rgFilter = ViewBindings.findChildViewById(rootView, id);
      if (rgFilter == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      // Looks up the rbCompany id but stores the button as defaultRadioButton, so code using this
      // binding reaches the company button by that field name.
      CustomRadioButton defaultRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultRadioButton == null) {
        break missingId;
      }

      id = R.id.rbADASEvent;
      CustomRadioButton adasEventLabel = ViewBindings.findChildViewById(rootView, id);
      if (adasEventLabel == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.noDataLayout;
      View noDataLayout_ = ViewBindings.findChildViewById(rootView, id);
      if (noDataLayout_ == null) {
        break missingId;
      }
      // Same pattern as the toolbar: the include root was checked above, and only then wrapped by
      // NoDataPanelBinding.bind.
      NoDataPanelBinding noDataLayout = NoDataPanelBinding.bind(noDataLayout_);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The order of arguments must match the constructor; both nested bindings go in as binding
      // objects, not raw views.
      return new FilterBinding((LinearLayout) rootView, toolbarLayout, rgFilter, defaultRadioButton, adasEventLabel, searchView, noDataLayout, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
