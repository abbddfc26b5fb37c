/*
 * Binds dialog_job_filter into final typed fields: a toolbar include, a radio group with a single
 * button held as a field, a search view, a loading include and a recycler view. inflate produces
 * the layout and hands its root to bind. bind checks six ids in order and either builds the
 * binding or throws a NullPointerException that names the first missing id.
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
 * Binds dialog_job_filter: the town, zone, ward and job status tabs, a search box, a progress and the list.
 */
public final class DialogJobFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * The only button of radioGroup held here; any others must be found through radioGroup.
   */
  @NonNull
  public final RadioButton rbTown;

  @NonNull
  public final SearchView searchView;

  /**
   * Binding of the included loading layout, created from the include's root in bind.
   */
  @NonNull
  public final LoadingLayoutBinding progressInclude;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogJobFilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarInclude, @NonNull RadioGroup radioGroup, @NonNull RadioButton rbTown, @NonNull SearchView searchView, @NonNull LoadingLayoutBinding progressInclude, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.radioGroup = radioGroup;
    this.rbTown = rbTown;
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
  public static DialogJobFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogJobFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_job_filter, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogJobFilterBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when more than one view is
      // missing.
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

      id = R.id.rbTown;
      // A view with id rbTown of a class other than RadioButton throws ClassCastException here
      // rather than giving null.
      RadioButton rbTown = ViewBindings.findChildViewById(rootView, id);
      if (rbTown == null) {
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

      // The root cast runs last, after every lookup has passed.
      return new DialogJobFilterBinding((LinearLayout) rootView, toolbarInclude, radioGroup, rbTown, searchView, progressInclude, recyclerView);
    }
    // Example: if progressInclude is absent, id is R.id.progressInclude at the break, and the
    // message ends in id/progressInclude.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
