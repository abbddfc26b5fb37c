/*
 * Holds typed references to the views of dialog_alert_type_filter so callers look each one up only
 * once. Both inflate overloads build the view tree and pass its root to bind. bind searches the
 * tree for every required child in a fixed order and constructs the binding only when all of them
 * are found. The first id that cannot be found stops the search and is reported in a
 * NullPointerException. Two children are include roots, wrapped in ToolbarBinding and
 * LoadingLayoutBinding, so their inner views are reached through those objects.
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

/** Binds dialog_alert_type_filter. */
public final class DialogAlertTypeFilterBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot; its LinearLayout type relies on the
   * cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Looked up by the id rbType, so the layout's id and this field name differ.
   */
  @NonNull
  public final RadioButton typeRadio;

  @NonNull
  public final RadioButton companyRadio;

  @NonNull
  public final RadioButton branchRadio;

  /**
   * Looked up by the id rbVehicle, not by a name matching this field.
   */
  @NonNull
  public final RadioButton objectRadio;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LoadingLayoutBinding progressInclude;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogAlertTypeFilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarInclude, @NonNull RadioGroup radioGroup, @NonNull RadioButton typeRadio, @NonNull RadioButton companyRadio, @NonNull RadioButton branchRadio, @NonNull RadioButton objectRadio, @NonNull SearchView searchView, @NonNull LoadingLayoutBinding progressInclude, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.radioGroup = radioGroup;
    this.typeRadio = typeRadio;
    this.companyRadio = companyRadio;
    this.branchRadio = branchRadio;
    this.objectRadio = objectRadio;
    this.searchView = searchView;
    this.progressInclude = progressInclude;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAlertTypeFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAlertTypeFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the inflated root itself, while a non-null
    // parent still supplies its layout params; attaching is done by hand below.
    View root = inflater.inflate(R.layout.dialog_alert_type_filter, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAlertTypeFilterBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a break leaves this block, id names the first
    // missing view.
    missingId: {
      id = R.id.toolbarInclude;
      View toolbarIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarIncludeView == null) {
        break missingId;
      }
      ToolbarBinding toolbarInclude = ToolbarBinding.bind(toolbarIncludeView);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.rbType;
      RadioButton typeRadio = ViewBindings.findChildViewById(rootView, id);
      if (typeRadio == null) {
        break missingId;
      }

      id = R.id.rbCompany;
      RadioButton companyRadio = ViewBindings.findChildViewById(rootView, id);
      if (companyRadio == null) {
        break missingId;
      }

      id = R.id.rbBranch;
      RadioButton branchRadio = ViewBindings.findChildViewById(rootView, id);
      if (branchRadio == null) {
        break missingId;
      }

      id = R.id.rbVehicle;
      RadioButton objectRadio = ViewBindings.findChildViewById(rootView, id);
      if (objectRadio == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.progressInclude;
      View progressIncludeView = ViewBindings.findChildViewById(rootView, id);
      if (progressIncludeView == null) {
        break missingId;
      }
      LoadingLayoutBinding progressInclude = LoadingLayoutBinding.bind(progressIncludeView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root of another class throws
      // ClassCastException here instead of the missing-view error.
      return new DialogAlertTypeFilterBinding((LinearLayout) rootView, toolbarInclude, radioGroup, typeRadio, companyRadio, branchRadio, objectRadio, searchView, progressInclude, recyclerView);
    }
    // Example: if rbBranch is absent, the block breaks with id equal to R.id.rbBranch, and the
    // message ends in id/rbBranch.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
