/*
 * Binds dialog_lock_status_filter even though the class is named PoiFilterDialog, and the name
 * does not end in Binding. It exposes a toolbar include, a radio group with three buttons, a
 * search view, a loading include and a list. bind checks all eight slots in order. Each include's
 * root is bound through that include's own binding class the moment it is found. bind builds the
 * object only when every slot is present; otherwise it throws with the missing ID's name.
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
 * Binds dialog_lock_status_filter: the company, branch and lock status tabs, a search box, a progress and the list.
 */
public final class PoiFilterDialog implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The field names differ from the layout IDs, which are rbCompany, rbBranch and rbStatus.
   * Lookups go by ID, so renaming a field does not affect binding.
   */
  @NonNull
  public final RadioButton companyRadio;

  @NonNull
  public final RadioButton branchRadio;

  @NonNull
  public final RadioButton statusRadio;

  @NonNull
  public final SearchView searchView;

  /**
   * A nested binding created from the included loading layout's root, not a single view.
   */
  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private, so only bind, having found all eight parts, builds instances.
   */
  private PoiFilterDialog(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull RadioGroup radioGroup, @NonNull RadioButton companyRadio, @NonNull RadioButton branchRadio, @NonNull RadioButton statusRadio, @NonNull SearchView searchView, @NonNull LoadingLayoutBinding loadingLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.radioGroup = radioGroup;
    this.companyRadio = companyRadio;
    this.branchRadio = branchRadio;
    this.statusRadio = statusRadio;
    this.searchView = searchView;
    this.loadingLayout = loadingLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoiFilterDialog inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoiFilterDialog inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false lets inflate return the dialog root rather than the parent passed for
    // layout params.
    View root = inflater.inflate(R.layout.dialog_lock_status_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoiFilterDialog bind(@NonNull View rootView) {
    // The last ID assigned before a break is the one reported in the exception.
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // Found as a plain View because the toolbar is an include. Its children are bound by
      // ToolbarBinding.bind on the following line, before the radio group is checked.
      View toolbarLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayoutView == null) {
        break missingId;
      }
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(toolbarLayoutView);

      id = R.id.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // The radio buttons are looked up from the dialog root, not from within the radio group. So
      // they only need to exist somewhere under the root to bind.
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

      id = R.id.rbStatus;
      RadioButton statusRadio = ViewBindings.findChildViewById(rootView, id);
      if (statusRadio == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // The loading include is bound as soon as it is found. Any failure within
      // LoadingLayoutBinding.bind therefore comes before the list is checked.
      View loadingLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayoutView == null) {
        break missingId;
      }
      LoadingLayoutBinding loadingLayout = LoadingLayoutBinding.bind(loadingLayoutView);

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root passed in must be a LinearLayout, or this cast throws ClassCastException.
      return new PoiFilterDialog((LinearLayout) rootView, toolbarLayout, radioGroup, companyRadio, branchRadio, statusRadio, searchView, loadingLayout, recyclerView);
    }
    // Only a break from the block reaches here. The message names the one missing ID, not all of
    // them.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
