/*
 * Keeps typed references to the views of dialog_status_filter: a toolbar include, a radio group
 * with one button held as a field, a search view, a hint text, a loading include and a recycler
 * view. inflate creates the tree and passes its root to bind. bind looks up seven ids in a fixed
 * order and builds the binding when all are found. Otherwise it throws a NullPointerException
 * naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welratec.manager.R;

/**
 * Binds dialog_status_filter: the object and status tabs, a search box with its hint, a progress and the list.
 */
public final class DialogStatusFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarBinding toolbarInclude;

  @NonNull
  public final RadioGroup radioGroup;

  /**
   * Bound from id rbObject, so the field and id names differ.
   */
  @NonNull
  public final RadioButton objectRadio;

  @NonNull
  public final SearchView searchView;

  /**
   * A TextView of its own, found by id filterHint; it is not part of searchView.
   */
  @NonNull
  public final TextView filterHint;

  @NonNull
  public final LoadingLayoutBinding progressInclude;

  @NonNull
  public final RecyclerView recyclerView;

  private DialogStatusFilterBinding(@NonNull LinearLayout rootView, @NonNull ToolbarBinding toolbarInclude, @NonNull RadioGroup radioGroup, @NonNull RadioButton objectRadio, @NonNull SearchView searchView, @NonNull TextView filterHint, @NonNull LoadingLayoutBinding progressInclude, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.toolbarInclude = toolbarInclude;
    this.radioGroup = radioGroup;
    this.objectRadio = objectRadio;
    this.searchView = searchView;
    this.filterHint = filterHint;
    this.progressInclude = progressInclude;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStatusFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStatusFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so the inflated layout, not parent, is what bind receives.
    View root = inflater.inflate(R.layout.dialog_status_filter, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStatusFilterBinding bind(@NonNull View rootView) {
    int id;
    // Every break from this block carries the failing id in id to the code after it.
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

      id = R.id.rbObject;
      RadioButton objectRadio = ViewBindings.findChildViewById(rootView, id);
      if (objectRadio == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.filterHint;
      // A matching id on a view that is not a TextView throws ClassCastException here instead of
      // the missing-view error.
      TextView filterHint = ViewBindings.findChildViewById(rootView, id);
      if (filterHint == null) {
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

      // Reached only when all seven lookups found their views.
      return new DialogStatusFilterBinding((LinearLayout) rootView, toolbarInclude, radioGroup, objectRadio, searchView, filterHint, progressInclude, recyclerView);
    }
    // Example: if filterHint is missing, the break happens with id set to R.id.filterHint, and the
    // message ends in id/filterHint.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
