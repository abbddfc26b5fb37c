/*
 * Binds the lay_dialog_add_data layout into typed fields: a search view, a recycler, an add button
 * and a nested toolbar binding. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each required child by id in a fixed order. It then either builds the
 * binding or throws with the name of the first id it could not find. Callers reach the views
 * through the public final fields and reach the root through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.welratec.manager.R;
import com.welratec.report.overview.widget.BaseRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AddDataDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts the passed view to ConstraintLayout only after every
   * lookup succeeds, so a layout with another root type fails with ClassCastException rather than
   * the missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addButton;

  /**
   * Nested binding built by ToolbarBinding.bind from the panelToolbar view, not the raw panel view
   * itself.
   */
  @NonNull
  public final ToolbarBinding toolbarPanel;

  @NonNull
  public final BaseRecyclerView dataRecycler;

  @NonNull
  public final SearchView searchDataView;

  private AddDataDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull AppCompatButton addButton,
      @NonNull ToolbarBinding toolbarPanel, @NonNull BaseRecyclerView dataRecycler,
      @NonNull SearchView searchDataView, @NonNull View view) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.toolbarPanel = toolbarPanel;
    this.dataRecycler = dataRecycler;
    this.searchDataView = searchDataView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddDataDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddDataDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // happens separately below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.lay_dialog_add_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddDataDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id always holds the id currently being looked up, so after a break it names the view that
    // was missing. For example, if btnAdd is absent, the lookups stop there and the message ends
    // with the resource name in the form package:id/btnAdd.
    missingId: {
      id = R.id.appBarLayout5;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAdd;
      AppCompatButton addButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.panelToolbar;
      View panelToolbar = ViewBindings.findChildViewById(rootView, id);
      if (panelToolbar == null) {
        break missingId;
      }
      ToolbarBinding binding_toolbarPanel = ToolbarBinding.bind(panelToolbar);

      id = R.id.rvData;
      BaseRecyclerView dataRecycler = (BaseRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (dataRecycler == null) {
        break missingId;
      }

      id = R.id.searchDataDialog;
      SearchView searchDataView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchDataView == null) {
        break missingId;
      }

      id = R.id.view9;
      View view9 = ViewBindings.findChildViewById(rootView, id);
      if (view9 == null) {
        break missingId;
      }

      return new AddDataDialogBinding((ConstraintLayout) rootView, appBarLayout, addButton,
          binding_toolbarPanel, dataRecycler, searchDataView, view9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
