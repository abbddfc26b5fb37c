/*
 * Binds dialog_alert_type, a LinearLayout root holding an included toolbar, a RadioGroup, three
 * RadioButtons, a SearchView, an included loading layout and a RecyclerView. Two fields are nested
 * bindings rather than views: bind finds each include's root by id and passes it to
 * ToolbarBinding.bind or LoadingLayoutBinding.bind. The inflate overloads inflate the layout
 * detached, attach it only on request and then call bind. bind checks the eight ids in field order
 * and throws on the first one missing.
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

/** Binds dialog_alert_type: the alert type, company and branch tabs of the alert filter. */
public final class AlertTypeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding built from the view under R.id.toolbarLayout, not a view itself; the
   * toolbar's own children are reached through it.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The field names differ from the ids here: typeRadio, companyRadio and branchRadio come from
   * R.id.rbType, R.id.rbCompany and R.id.rbBranch.
   */
  @NonNull
  public final RadioButton typeRadio;

  @NonNull
  public final RadioButton companyRadio;

  @NonNull
  public final RadioButton branchRadio;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final LoadingLayoutBinding loadingLayout;

  @NonNull
  public final RecyclerView recyclerView;

  private AlertTypeBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarLayout, @NonNull RadioGroup radioGroup, @NonNull RadioButton typeRadio, @NonNull RadioButton companyRadio, @NonNull RadioButton branchRadio, @NonNull SearchView searchView, @NonNull LoadingLayoutBinding loadingLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarLayout = toolbarLayout;
    this.radioGroup = radioGroup;
    this.typeRadio = typeRadio;
    this.companyRadio = companyRadio;
    this.branchRadio = branchRadio;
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
  public static AlertTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlertTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the returned view is the dialog's own root; a true flag needs a non-null parent,
    // or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_alert_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlertTypeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbarLayout;
      // Only the presence of the include's root is checked here; what its inner views need is left
      // to ToolbarBinding.bind, which runs before any later lookup.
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

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      // Same pattern as the toolbar: a null root breaks out with id at R.id.loadingLayout, and
      // otherwise the view is wrapped by LoadingLayoutBinding.bind before the lookups go on.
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

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new AlertTypeBinding((LinearLayout) rootView, toolbarLayout, radioGroup, typeRadio, companyRadio, branchRadio, searchView, loadingLayout, recyclerView);
    }
    // id here is whichever lookup failed. For example, with searchView absent the message ends in
    // id/searchView, and the loading layout and the recycler view are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
